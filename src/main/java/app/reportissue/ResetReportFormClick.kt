/*
 * Back click handler for the two-step report form: on step two it restores the step-one views and
 * title, and on any other step it leaves the screen with the back animation.
 */
package app.reportissue

import android.view.View
import app.extensions.goBackWithAnimation
import app.extensions.hide
import app.extensions.show
import com.fenrimex.android.R
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import kotlin.jvm.internal.Lambda

class ResetReportFormClick(private val activity: ReportIssueActivity) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        activity.binding.run {
            // The title text is the only step marker, so this must match the string
            // ValidateReportFormClick sets.
            when (titleText.text) {
                activity.getString(R.string.process_report_2) -> {
                    grIssue1.show()
                    imgRemove.show()
                    grIssue2.hide()
                    titleText.text = activity.getString(R.string.process_report_1)
                }
                else -> activity.goBackWithAnimation()
            }
        }
    }
}

/*
 * Moves the report form from step one to step two when the car info, third and fifth fields are
 * all non-empty: it hides the first group and remove button, shows the second group and sets the
 * step-two title that ResetReportFormClick checks. Otherwise a fill-in toast appears and the step
 * stays.
 */
package app.reportissue

import android.view.View
import android.widget.Toast
import app.extensions.hide
import app.extensions.show
import com.fenrimex.android.R
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import kotlin.jvm.internal.Lambda

class ValidateReportFormClick(
    private val activity: ReportIssueActivity
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        activity.binding.run {
            // Only emptiness is tested, so text of just spaces counts as filled.
            if (edtCarInfo.text.toString().isNotEmpty() &&
                thirdInput.text.toString().isNotEmpty() &&
                fifthInput.text.toString().isNotEmpty()
            ) {
                grIssue1.hide()
                imgRemove.hide()
                grIssue2.show()
                titleText.text = activity.getString(R.string.process_report_2)
            } else
                Toast.makeText(
                    activity,
                    activity.getString(R.string.please_fill_your_information),
                    Toast.LENGTH_SHORT
                ).show()
        }
    }
}

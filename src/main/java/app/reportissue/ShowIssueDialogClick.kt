/*
 * Click handler that ignores the clicked view and shows a new FindVinDialogFragment on the
 * activity's fragment manager, tagged with that class's name.
 */
package app.reportissue

import android.view.View
import com.fenrimex.android.ui.setting.issue.FindVinDialogFragment
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import kotlin.jvm.internal.Lambda

class ShowIssueDialogClick(private val activity: ReportIssueActivity) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        FindVinDialogFragment().show(
            activity.supportFragmentManager,
            FindVinDialogFragment::class.java.name
        )
    }
}

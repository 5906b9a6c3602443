/*
 * Click callback that opens ReportIssueActivity from the hosting activity; requireActivity throws
 * if the fragment is not attached.
 */
package brandselect

import android.view.View
import com.fenrimex.android.ui.garage.select.LoginCarFragment
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import app.extensions.startActivity

class ReportIssueClickListener(
    private val fragment: LoginCarFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().startActivity(
            ReportIssueActivity::class.java
        )
    }
}

/*
 * Shows FindVinDialogFragment in the key fragment's child fragment manager, tagged with the
 * dialog's class name.
 */
package app.keyfragment

import android.view.View
import com.fenrimex.android.ui.setting.issue.FindVinDialogFragment

class ReportIssueClick(val keyFragment: KeyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        FindVinDialogFragment().show(keyFragment.childFragmentManager, FindVinDialogFragment::class.java.name)
    }
}

/*
 * Click handler that opens the how-it-works dialog as a child of the invite fragment.
 */
package app.manageaccess.callbacks

import android.view.View
import com.fenrimex.android.ui.manageAccess.view.InviteMemberFragment

internal class ShowInfoDialog(
    private val fragment: InviteMemberFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The dialog's class name serves as its fragment tag.
        HowItWorksDialogFragment().show(
            fragment.childFragmentManager,
            HowItWorksDialogFragment::class.java.name
        )
    }
}

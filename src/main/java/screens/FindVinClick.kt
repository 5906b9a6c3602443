/*
 * A new dialog instance is created on each click and shown with the VIN check fragment's child
 * manager, so it belongs to that fragment, not to the activity.
 */
package screens

import android.view.View
import com.fenrimex.android.ui.service.history.VinCheckFragment
import com.fenrimex.android.ui.setting.issue.FindVinDialogFragment

/**
 * Click handler that opens the "where to find the VIN" dialog.
 */
class FindVinClick(val fragment: VinCheckFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // The class name is the tag, so the dialog can be found again by that tag.
        FindVinDialogFragment().show(fragment.childFragmentManager, FindVinDialogFragment::class.java.name)
    }
}

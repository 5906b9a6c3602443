package servicecreate

import android.view.View

/**
 * Requires the parent fragment to be a EventSheetFragment; any other parent
 * throws ClassCastException.
 */
class CloseClickListener(val fragment: SelectServiceDialogFragment): (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.parentFragment as EventSheetFragment).dismissSheet()
    }
}

package servicecreate

import android.view.View

/**
 * Requires the parent fragment to be a ServiceRecordCreateBaseDialogFragment; any other parent
 * throws ClassCastException.
 */
class CloseClickListener(val fragment: SelectServiceDialogFragment): (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.parentFragment as ServiceRecordCreateBaseDialogFragment).onCloseClicked()
    }
}

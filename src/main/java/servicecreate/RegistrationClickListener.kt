package servicecreate

import android.view.View
import dorribex.ServiceRecordType

/**
 * Reports REGISTRATION to the parent; the cast throws unless the parent is a
 * ServiceRecordCreateBaseDialogFragment.
 */
class RegistrationClickListener(val fragment: SelectServiceDialogFragment): (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.parentFragment as ServiceRecordCreateBaseDialogFragment).onRecordTypeSelected(ServiceRecordType.REGISTRATION)
    }
}

package servicecreate

import android.view.View
import app.maintenance.ServiceType

/**
 * Reports INSPECTION to the parent; the cast throws unless the parent is a
 * EventSheetFragment.
 */
class InspectionClickListener(val fragment: SelectServiceDialogFragment): (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.parentFragment as EventSheetFragment).showForServiceType(ServiceType.INSPECTION)
    }
}

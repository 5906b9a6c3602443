/*
 * Builds the service record edit dialog with the type's value and the fragment's vehicle as
 * arguments, then shows it through the detail fragment's child manager.
 */
package app.servicedetail

import android.os.Bundle
import app.maintenance.ServiceType
import com.fenrimex.android.ui.service.detail.ServiceDetailFragment
import dorribex.ServiceRecordEditDialog

/** Opens the editor for a new service record of the chosen type. */
class OpenServiceTypeAction(private val fragment: ServiceDetailFragment) : (ServiceType) -> Unit {
    override fun invoke(serviceType: ServiceType) {
        val str = serviceType.value
        val vehicle = fragment.vehicle
        val newInstance = ServiceRecordEditDialog()
        val bundle = Bundle()
        bundle.putString("service_type", str)
        bundle.putParcelable("vehicle", vehicle)
        // The record key is stored as an explicit null, matching the new-record case.
        bundle.putParcelable("service_record", null)
        newInstance.arguments = bundle
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        newInstance.show(fragment.childFragmentManager, ServiceRecordEditDialog::class.java.simpleName)
    }
}

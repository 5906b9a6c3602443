/*
 * Click handler that shows ServiceOptionFragment as a dialog with the fragment's vehicle under
 * "ArgVehicle"; when the vehicle is null the click is ignored.
 */
package app.servicedetail

import android.os.Bundle
import android.view.View
import com.fenrimex.android.ui.service.detail.ServiceDetailFragment

class ShowVehicleDialogAction(private val fragment: ServiceDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val vehicle = fragment.vehicle
        if (vehicle != null) {
            vehicle.toString()
            val serviceOptionFragment = ServiceOptionFragment()
            val bundle = Bundle()
            bundle.putParcelable("ArgVehicle", vehicle)
            serviceOptionFragment.arguments = bundle
            serviceOptionFragment.show(fragment.childFragmentManager, ServiceOptionFragment::class.java.name)
        }
    }
}

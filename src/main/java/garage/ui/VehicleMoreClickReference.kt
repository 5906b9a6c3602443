/*
 * Opens the more-options dialog for a tapped vehicle, first recording that vehicle as the garage's
 * selection.
 */
package garage.ui

import app.models.Vehicle
import com.fenrimex.android.ui.garage.GarageFragment

class VehicleMoreClickReference(
    private val fragment: GarageFragment
) : (Vehicle) -> Unit {
    override fun invoke(vehicle: Vehicle) {

        // The dialog's buttons read this selection from their parent fragment.
        fragment.selectedVehicle = vehicle

        // Show the more-options dialog
        MoreDialogFragment().show(
            fragment.childFragmentManager,
            MoreDialogFragment::class.java.simpleName
        )
    }
}

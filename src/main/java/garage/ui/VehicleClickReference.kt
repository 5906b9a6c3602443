package garage.ui

import app.models.Vehicle
import com.fenrimex.android.ui.garage.GarageFragment
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData

class VehicleClickReference(
    private val fragment: GarageFragment
) : (Vehicle) -> Unit {
    override fun invoke(vehicle: Vehicle) {

        // Update the LiveData
        SelectedVehicleLiveData.instance.select()

        // Update repository
        fragment.viewModel.save(vehicle)


        // Clear the old list and add all vehicles
        fragment.vehicles.clear()
        // The list is refilled after the save so it reflects the repository. Row 0, which the
        // adapter marks as selected, is then scrolled into view.
        fragment.vehicles.addAll(fragment.viewModel.sortedVehicles)

        // Notify the adapter that the data has changed
        fragment.binding.recyclerViewGarage.adapter?.notifyDataSetChanged()
        fragment.binding.recyclerViewGarage.scrollToPosition(0)
    }
}

package com.fenrimex.android.ui.garage

import app.ui.fragment.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.models.Vehicle

/**
 * Vehicles are compared by id against the selected vehicle; sortedWith is stable, so others keep
 * their stored order.
 */
@HiltViewModel
class GarageViewModel @Inject constructor() : BaseViewModel() {

    // The currently selected vehicle is listed first
    val sortedVehicles:List<Vehicle>
        get() = vehicleStorage.vehicles.sortedWith { t, t2 -> compareValues(t2.id == vehicleStorage.selectedVehicle?.id, t.id == vehicleStorage.selectedVehicle?.id) }

    /** Makes [vehicle] the selected car (the garage's tap on a row). */
    fun save(vehicle: Vehicle) {
        vehicleStorage.selectVehicle(vehicle.id)
    }

    /** Takes [vehicle] out of the garage (the more menu's Disconnect). */
    fun delete(vehicle: Vehicle) {
        vehicleStorage.deleteVehicle(vehicle.id)
    }

}

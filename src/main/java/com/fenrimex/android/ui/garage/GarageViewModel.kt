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

}

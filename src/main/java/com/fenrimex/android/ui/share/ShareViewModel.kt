package com.fenrimex.android.ui.share

import app.models.Vehicle
import app.ui.fragment.BaseViewModel

class ShareViewModel : BaseViewModel() {
    // The selected vehicle comes first.
    fun sortedItems(): List<Vehicle> {
        // compareValues orders false before true, so swapping b and a puts the match first;
        // sortedWith is stable, so other vehicles keep their order.
        return vehicleStorage.vehicles.sortedWith { a, b -> compareValues(b.id == vehicleStorage.selectedVehicle?.id, a.id == vehicleStorage.selectedVehicle?.id) }
    }
}

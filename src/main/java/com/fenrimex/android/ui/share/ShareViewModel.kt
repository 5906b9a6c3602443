package com.fenrimex.android.ui.share

import app.extensions.OperationResult
import app.models.Vehicle
import app.network.flow.CountShareVehiclesFlow
import app.ui.fragment.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.request.ShareRequest

class ShareViewModel : BaseViewModel() {
    // The selected vehicle comes first.
    fun sortedItems(): List<Vehicle> {
        // compareValues orders false before true, so swapping b and a puts the match first;
        // sortedWith is stable, so other vehicles keep their order.
        return vehicleStorage.vehicles.sortedWith { a, b -> compareValues(b.id == vehicleStorage.selectedVehicle?.id, a.id == vehicleStorage.selectedVehicle?.id) }
    }

    /** The members each car of [request] is shared with (digital-keys/count-share). */
    fun countShare(request: ShareRequest): Flow<OperationResult<Any?>> =
        flow(CountShareVehiclesFlow(networkRepository, request))
}

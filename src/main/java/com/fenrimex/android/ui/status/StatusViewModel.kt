/*
 * Backs the Status tab with two sources. loadStatusFlow builds a fresh flow on each read, runs the
 * mock-up request and stores the first VehicleInfo of its list; a success whose data is not a
 * list, or whose first entry is not a VehicleInfo, stores nothing. refreshStatus asks for the
 * selected car's status with a token and hands the answer to setVehicleInfo. Both pass through
 * BaseViewModel's loading and error handling.
 */
package com.fenrimex.android.ui.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.extensions.OperationResult
import app.extensions.onSuccess
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.models.VehicleInfo
import app.network.flow.MockUpCarNewFlow
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import response.BaseRemoteResponse

/**
 * View model of the Status tab: the selected car's status from the brand's server, or for the demo
 * car from the server's mock-up.
 */
class StatusViewModel : BaseViewModel() {

    /** Whether the selected car's brand has a valid token, read now (a new LiveData each time). */
    val loginStatus: LiveData<Boolean>
        get() = MutableLiveData(isTokenValid(selectedVehicle?.make))

    /** The demo car's status (mockups/new); the first entry is kept as its car's stored status. */
    val loadStatusFlow: Flow<OperationResult<*>>
        get() = flow(MockUpCarNewFlow(networkRepository))
            .onEach { result ->
                ((result as? OperationResult.Success)?.value as? BaseRemoteResponse<*>)
                    ?.data?.let { it as? List<*> }?.firstOrNull()?.let { it as? VehicleInfo }
                    ?.let { vehicleStorage.saveVehicleInfo(it) }
            }
            .withLoading(this)
            .withErrorHandling(this)

    /**
     * Asks the brand's server for the selected car's status with [token]; the answer is kept and
     * the selected-car signal is posted, which shows it.
     */
    fun refreshStatus(token: String?) {
        // A missing selected car sends a null id; the request is tied to viewModelScope and ends
        // with it.
        fetchVehicleInfo(token, selectedVehicle?.id)
            .withLoading(this)
            .withErrorHandling(this)
            .onSuccess { response ->
                setVehicleInfo((response as? BaseRemoteResponse<*>)?.data as? VehicleInfo) {
                    // A body whose data is not a VehicleInfo reaches setVehicleInfo as null; the
                    // signal is posted only from the block handed to setVehicleInfo.
                    SelectedVehicleLiveData.instance.select()
                }
            }
            .launchIn(viewModelScope)
    }
}

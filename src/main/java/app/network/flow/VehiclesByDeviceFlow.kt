/*
 * Fetches the cars registered for one device id and hands the reply, or the error, to a collector
 * as exactly one OperationResult. Like the reminder flows, it is a collector function that a
 * caller passes to flow { }.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

/** The cars this device entered for the Service tab (GET vehicles?deviceId=...). */
class VehiclesByDeviceFlow(private val repository: NetworkRepository, private val deviceId: String) :
    suspend (FlowCollector<OperationResult<Any?>>) -> Unit {
    /**
     * Emits directly, with no inner flow, so each invoke sends one request.
     */
    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>) {
        try {
            // The reply from getVehicles is emitted as it is, without a type check.
            collector.emit(OperationResult.Success(repository.remoteDataSource.getVehicles(deviceId)))
        } catch (a: ApiError) {
            // An ApiError is passed on unchanged. It must be caught before the general catch.
            collector.emit(OperationResult.Failure(a))
        } catch (e: Exception) {
            e.printStackTrace()
            // Other exceptions are logged to standard error and converted with toApiError.
            collector.emit(OperationResult.Failure(e.toApiError()))
        }
    }
}

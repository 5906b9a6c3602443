/*
 * Sends a lock-state change for one vehicle to the remote data source and hands the single result
 * to a FlowCollector as an OperationResult.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class LockVehicleFlow(
    private val repository: NetworkRepository,
    private val vehicleId: String?,
    private val lockState: String?,
) : suspend (FlowCollector<OperationResult<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<*>>) {
        try {
            // vehicleId and lockState may be null and are passed straight through without any
            // check here.
            val response = repository.remoteDataSource.lockVehicle(vehicleId, lockState)
            collector.emit(OperationResult.Success(response))
        } catch (error: ApiError) {
            collector.emit(OperationResult.Failure(error))
        } catch (error: Exception) {
            error.printStackTrace()
            collector.emit(OperationResult.Failure(error.toApiError()))
        }
    }

}

/*
 * Deletes the vehicle with the given ID through the remote data source when invoked with a
 * collector, and emits one OperationResult: Success with the call's result, or Failure.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class DeleteVehicleFlow(
    private val repository: NetworkRepository,
    private val vehicleId: String,
) : suspend (FlowCollector<OperationResult<Any>>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<OperationResult<Any>>) {
        try {
            flow.emit(
                OperationResult.Success(repository.remoteDataSource.deleteVehicle(vehicleId))
            )
        } catch (e: ApiError) {
            // An ApiError from the data source is forwarded as it is, without logging or
            // conversion.
            flow.emit(OperationResult.Failure(e))
        } catch (e: Exception) {
            e.printStackTrace()
            flow.emit(OperationResult.Failure(e.toApiError()))
        }
    }

}

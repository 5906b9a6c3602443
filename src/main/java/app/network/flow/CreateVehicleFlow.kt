/*
 * Makes one remote create-vehicle call when invoked with a collector, and emits a single
 * OperationResult: Success with the call's return value, or Failure with the error.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector
import network.request.VehicleRequest

class CreateVehicleFlow(
    private val repository: NetworkRepository,
    private val vehicle: VehicleRequest,
) : suspend (FlowCollector<OperationResult<Any>>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<OperationResult<Any>>) {
        try {
            flow.emit(
                OperationResult.Success(repository.remoteDataSource.createVehicle(vehicle))
            )
        } catch (e: ApiError) {
            flow.emit(OperationResult.Failure(e))
        } catch (e: Exception) {
            // An exception that is not an ApiError is printed, then converted with toApiError
            // before it is emitted as Failure.
            e.printStackTrace()
            flow.emit(OperationResult.Failure(e.toApiError()))
        }
    }
}

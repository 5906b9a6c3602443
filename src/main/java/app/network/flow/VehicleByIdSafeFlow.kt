/*
 * Loads one vehicle by its id from the repository's remote data source. It emits the outcome to
 * the supplied collector as Success with the result, or as Failure when the call throws.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class VehicleByIdSafeFlow(
    private val repository: NetworkRepository,
    private val vehicleId: String,
) : suspend (FlowCollector<OperationResult<Any>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<Any>>) {
        try {
            val result = repository
                .remoteDataSource
                .getVehicleById(vehicleId)
            collector.emit(OperationResult.Success(result))
        } catch (ex: ApiError) {
            collector.emit(OperationResult.Failure(ex))
        } catch (ex: Exception) {
            // Errors other than ApiError are printed, then mapped through toApiError so they also
            // reach the collector as a Failure.
            ex.printStackTrace()
            collector.emit(OperationResult.Failure(ex.toApiError()))
        }
    }
}

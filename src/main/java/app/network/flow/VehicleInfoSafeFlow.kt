/*
 * Requests vehicle info for the given vehicle, type code and region from the repository's remote
 * data source. It turns the call's outcome into an OperationResult emitted to the collector, so
 * callers handle success and errors as values.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class VehicleInfoSafeFlow(
    private val repository: NetworkRepository,
    private val vehicleId: String,
    private val typeCode: String,
    private val regionCode: String,
) : suspend (FlowCollector<OperationResult<Any>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<Any>>) {
        try {
            val result = repository
                .remoteDataSource
                .getVehicleInfo(vehicleId, typeCode, regionCode)
            collector.emit(OperationResult.Success(result))
        } catch (ex: ApiError) {
            collector.emit(OperationResult.Failure(ex))
        } catch (ex: Exception) {
            ex.printStackTrace()
            collector.emit(OperationResult.Failure(ex.toApiError()))
        }
    }
}

/*
 * Fetches the vehicles for a brand from the remote data source and emits the outcome once to the
 * given FlowCollector, wrapped as an OperationResult Success or Failure.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class GetVehiclesByBrandFlow(
    private val repository: NetworkRepository,
    private val brand: String?,
    private val authToken: String?
) : suspend (FlowCollector<OperationResult<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<*>>) {
        try {
            // A null brand or authToken is forwarded as is; this class does no check of its own.
            val response = repository.remoteDataSource.getVehiclesByBrand(brand, authToken)
            collector.emit(OperationResult.Success(response))
        } catch (error: ApiError) {
            collector.emit(OperationResult.Failure(error))
        } catch (error: Exception) {
            error.printStackTrace()
            collector.emit(OperationResult.Failure(error.toApiError()))
        }
    }
}

/*
 * Checks one VIN through the remote data source and emits exactly one Success or one Failure; its
 * suspend-function-of-FlowCollector shape lets it be passed where a flow body is expected.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class CheckVinFlow(
    private val repository: NetworkRepository,
    private val vin: String
) : suspend (FlowCollector<OperationResult<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<*>>) {
        try {
            val response = repository.remoteDataSource.checkVIN(vin)
            collector.emit(OperationResult.Success(response))
        } catch (error: ApiError) {
            collector.emit(OperationResult.Failure(error))
        } catch (error: Exception) {
            error.printStackTrace()
            // Failure always holds an ApiError, so callers handle one error type.
            collector.emit(OperationResult.Failure(error.toApiError()))
        }
    }
}

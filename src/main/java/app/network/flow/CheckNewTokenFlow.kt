/*
 * Runs one new-token check against the remote data source and reports it to a FlowCollector as a
 * single OperationResult: Success carrying the response, or Failure carrying an ApiError.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class CheckNewTokenFlow(
    private val repository: NetworkRepository,
    private val token: String
) : suspend (FlowCollector<OperationResult<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<*>>) {
        try {
            val response = repository.remoteDataSource.checkNewToken(token)
            collector.emit(OperationResult.Success(response))
        } catch (error: ApiError) {
            // An ApiError reaches the collector unchanged; only other exceptions go through
            // toApiError.
            collector.emit(OperationResult.Failure(error))
        } catch (error: Exception) {
            error.printStackTrace()
            collector.emit(OperationResult.Failure(error.toApiError()))
        }
    }
}

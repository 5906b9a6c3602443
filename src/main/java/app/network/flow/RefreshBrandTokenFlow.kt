/*
 * Calls the remote data source's brand token refresh with the given brand and refresh token, and
 * emits one OperationResult to a FlowCollector: Success with the response, or Failure.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class RefreshBrandTokenFlow(
    private val repository: NetworkRepository,
    private val brand: String,
    private val refreshToken: String
) : suspend (FlowCollector<OperationResult<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<*>>) {
        // Each invoke makes its own remote call, and nothing is cached between calls.
        try {
            val response = repository.remoteDataSource.refreshBrandToken(brand, refreshToken)
            collector.emit(OperationResult.Success(response))
        } catch (error: ApiError) {
            collector.emit(OperationResult.Failure(error))
        } catch (error: Exception) {
            error.printStackTrace()
            collector.emit(OperationResult.Failure(error.toApiError()))
        }
    }
}

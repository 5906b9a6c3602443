/*
 * Sends one update for the service record with the given id through the repository's remote data
 * source and emits the outcome: Success with the untyped response, or Failure with an ApiError, so
 * callers receive errors as values.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector
import network.request.ServiceRecordUpdateRequest

class UpdateServiceRecordFlow(
    private val repository: NetworkRepository,
    private val serviceRecordId: String,
    private val request: ServiceRecordUpdateRequest
) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<OperationResult<Any?>>
    ) {
        try {
            val result = repository.remoteDataSource.updateServiceRecord(serviceRecordId, request)
            collector.emit(OperationResult.Success(result))
        } catch (error: ApiError ) {
            collector.emit(OperationResult.Failure(error))
        } catch (exception: Exception) {
            // Non-API exceptions are printed, then mapped with toApiError, so the collector gets
            // the same Failure type as for API errors.
            exception.printStackTrace()
            collector.emit(OperationResult.Failure(exception.toApiError()))
        }
    }
}

/*
 * Runs one create-service-record request through the repository's remote data source and emits the
 * outcome to the collector: a Success holding the raw response, or a Failure holding an ApiError.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector
import network.request.ServiceRecordCreateRequest

class CreateServiceRecordFlow(
    private val repository: NetworkRepository,
    private val request: ServiceRecordCreateRequest
) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<OperationResult<Any?>>
    ) {
        try {
            val result = repository.remoteDataSource.createServiceRecord(request)
            collector.emit(OperationResult.Success(result))
        } catch (error: ApiError ) {
            // ApiError is caught before Exception, so API errors pass through unchanged while
            // other exceptions are first converted with toApiError.
            collector.emit(OperationResult.Failure(error))
        } catch (exception: Exception) {
            exception.printStackTrace()
            collector.emit(OperationResult.Failure(exception.toApiError()))
        }
    }
}

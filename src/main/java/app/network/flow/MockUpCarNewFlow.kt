/*
 * Requests a mock-up new car from the remote data source, needing nothing but the repository, and
 * emits one OperationResult to the collector.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class MockUpCarNewFlow(
    private val repository: NetworkRepository
) : suspend (FlowCollector<OperationResult<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<*>>) {
        try {
            val response = repository.remoteDataSource.mockUpCarNew()
            collector.emit(OperationResult.Success(response))
        } catch (error: ApiError) {
            collector.emit(OperationResult.Failure(error))
        } catch (error: Exception) {
            // Exceptions other than ApiError have their stack trace printed and are then
            // converted, so Failure still carries an ApiError.
            error.printStackTrace()
            collector.emit(OperationResult.Failure(error.toApiError()))
        }
    }

}

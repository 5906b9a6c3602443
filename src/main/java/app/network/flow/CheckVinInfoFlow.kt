/*
 * Looks up vin through the repository's remote data source and hands the collector passed to
 * invoke one OperationResult: Success with the untyped response, or Failure carrying an ApiError.
 */
package app.network.flow

import app.extensions.OperationResult
import app.extensions.toApiError
import app.api.ApiError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class CheckVinInfoFlow(private val repository: NetworkRepository, private val vin : String) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {

    /**
     * Each invoke runs the call anew, because the flow is built and collected inside it.
     */
    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>) = flow<OperationResult<Any?>> {

        try {
            val response = repository.remoteDataSource.checkVINInfo(vin)
            emit(OperationResult.Success(response))

        } catch (e: ApiError) {

            emit(OperationResult.Failure(e))

        } catch (e: Exception) {
            e.printStackTrace()
            // emit generic error
            emit(OperationResult.Failure(e.toApiError()))
        }

    }.collect(collector)
}

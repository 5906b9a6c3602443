/*
 * Runs the repository's remote checkRecall call for one VIN and turns the reply or the error into
 * an OperationResult for the collector. The class itself is the collector function, so a caller
 * passes an instance to flow { } and gets a cold flow that repeats the request on every collect.
 */
package app.network.flow

import app.extensions.OperationResult
import app.extensions.toApiError
import app.api.ApiError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Fetches recall info for vin; exactly one Success or Failure is emitted per collect.
 */
internal class CheckRecallFlow(private val repository: NetworkRepository,private val vin : String) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {

    /**
     * A fresh inner flow is built and collected into the given collector on each call, so every
     * invoke sends the request again.
     */
    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>) = flow<OperationResult<Any?>> {

        try {
            // The reply is passed on without type checks, which is why the result is typed Any?.
            val response = repository.remoteDataSource.checkRecall(vin)
            emit(OperationResult.Success(response))

        } catch (e: ApiError) {

            // An ApiError goes out unchanged. Only other exceptions are converted with toApiError.
            emit(OperationResult.Failure(e))

        } catch (e: Exception) {
            // Errors never reach the collector as exceptions, only as Failure values.
            e.printStackTrace()
            // emit generic error
            emit(OperationResult.Failure(e.toApiError()))
        }

    }.collect(collector)
}

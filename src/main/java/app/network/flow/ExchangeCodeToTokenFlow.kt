/*
 * Exchanges a code for a token through the remote data source and delivers the outcome to a flow
 * collector as a single OperationResult, with whatever the call returns wrapped in Success.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * code and carId are forwarded in that order to getExchangeCodeToToken.
 */
class ExchangeCodeToTokenFlow(private val repository: NetworkRepository,
                              private val code: String?,
                              private val carId: String?) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {
    /**
     * Each call to invoke issues a new exchange request, because nothing is cached between calls.
     */
    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>)  {

            try {
                // code and carId may be null and are passed on without a check.
                collector.emit(OperationResult.Success(repository.remoteDataSource.getExchangeCodeToToken(code,carId)))
            }catch (a: ApiError){
                collector.emit(OperationResult.Failure(a))
            }catch (e: Exception){
                e.printStackTrace()
                collector.emit(OperationResult.Failure(e.toApiError()))
            }

    }
}

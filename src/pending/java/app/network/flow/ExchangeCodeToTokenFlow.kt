package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * accessToken and method are forwarded in that order to getExchangeCodeToToken.
 */
class ExchangeCodeToTokenFlow(private val repository: NetworkRepository,
                              private val accessToken: String,
                              private val method: String){
    suspend operator fun invoke(collector: FlowCollector<OperationResult<Any?>>)  {

            try {
                collector.emit(OperationResult.Success(repository.api.getExchangeCodeToToken(accessToken,method)))
            }catch (a: ApiError){
                collector.emit(OperationResult.Failure(a))
            }catch (e: Exception){
                e.printStackTrace()
                collector.emit(OperationResult.Failure(e.toApiError()))
            }

    }
}

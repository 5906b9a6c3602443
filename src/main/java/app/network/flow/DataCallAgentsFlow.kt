/*
 * Requests the data call agents from the remote data source and reports the outcome to a flow
 * collector as a single OperationResult.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class DataCallAgentsFlow(private val repository: NetworkRepository) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>){

            try {
                collector.emit(OperationResult.Success(repository.remoteDataSource.getDataCallAgents()))
            }catch (a: ApiError){
                collector.emit(OperationResult.Failure(a))
            }catch (e: Exception){
                // Other exceptions are printed to the error stream before conversion, unlike an
                // ApiError, which is emitted without being logged.
                e.printStackTrace()
                collector.emit(OperationResult.Failure(e.toApiError()))
            }

    }
}

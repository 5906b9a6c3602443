/*
 * Looks up compatibility data for one id through the remote data source and emits one
 * OperationResult to the collector per invoke: Success on return, Failure on error.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class CompatibleWithIdFlow(private val repository: NetworkRepository,private val id: String) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>)  {

            try {
                collector.emit(OperationResult.Success(repository.remoteDataSource.getCompatibleWithID(id)))
            }catch (a: ApiError){
                // ApiError is matched before the general Exception clause, so it reaches the
                // collector as thrown rather than going through toApiError.
                collector.emit(OperationResult.Failure(a))
            }catch (e: Exception){
                e.printStackTrace()
                collector.emit(OperationResult.Failure(e.toApiError()))
            }

    }
}

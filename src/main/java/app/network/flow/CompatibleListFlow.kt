/*
 * Fetches the compatible list from the remote data source and hands it to a flow collector as one
 * OperationResult: Success with the payload, or Failure with an error.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class CompatibleListFlow(private val repository: NetworkRepository) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>){

            try {
                collector.emit(OperationResult.Success(repository.remoteDataSource.getCompatibleList()))
            }catch (a: ApiError){
                collector.emit(OperationResult.Failure(a))
            }catch (e: Exception){
                e.printStackTrace()
                // Any other exception is printed, then passed through toApiError so it can be
                // emitted as a Failure like an ApiError.
                collector.emit(OperationResult.Failure(e.toApiError()))
            }

    }
}

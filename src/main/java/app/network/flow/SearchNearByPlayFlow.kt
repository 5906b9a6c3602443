/*
 * Searches for query within area through the repository's remote data source and emits the result
 * into the collector handed to invoke as a Success or Failure OperationResult.
 */
package app.network.flow

import app.extensions.OperationResult
import app.extensions.toApiError
import app.api.ApiError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class SearchNearByPlayFlow(private val repository: NetworkRepository, private val query : String,private val area : String) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>) = flow<OperationResult<Any?>> {

        try {
            val response = repository.remoteDataSource.searchNearByPlay(query,area)
            emit(OperationResult.Success(response))

        } catch (e: ApiError) {

            emit(OperationResult.Failure(e))

        } catch (e: Exception) {
            // Other exceptions are printed, then mapped by toApiError into a Failure like the one
            // above.
            e.printStackTrace()
            // emit generic error
            emit(OperationResult.Failure(e.toApiError()))
        }

    }.collect(collector)
}

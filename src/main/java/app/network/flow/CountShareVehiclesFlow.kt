/*
 * Runs the share-vehicle count request for body against the repository's remote data source and
 * wraps its outcome as an OperationResult for the caller's collector.
 */
package app.network.flow

import app.extensions.OperationResult
import app.extensions.toApiError
import app.api.ApiError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import network.request.ShareRequest

/**
 * Counts share vehicles for body; each collect makes a fresh call and emits once.
 */
internal class CountShareVehiclesFlow(private val repository: NetworkRepository, private val body: ShareRequest) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>) = flow<OperationResult<Any?>> {

        try {
            val response = repository.remoteDataSource.countShareVehicles(body)
            emit(OperationResult.Success(response))

        } catch (e: ApiError) {

            // An ApiError is matched before the general clause, so it is passed on as is instead
            // of being rebuilt by toApiError.
            emit(OperationResult.Failure(e))

        } catch (e: Exception) {
            e.printStackTrace()
            // emit generic error
            emit(OperationResult.Failure(e.toApiError()))
        }

    }.collect(collector)
}

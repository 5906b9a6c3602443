package app.network.flow

import app.extensions.OperationResult
import app.extensions.toApiError
import app.models.ApiError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import network.request.ShareRequest

/**
 * Counts share vehicles for request; each collect makes a fresh call and emits once.
 */
internal class CountShareVehiclesFlow(private val repository: NetworkRepository, private val request: ShareRequest) {

    suspend fun collect(collector: FlowCollector<OperationResult<Any?>>) = flow<OperationResult<Any?>> {

        try {
            val response = repository.remoteDataSource.countShareVehicles(request)
            emit(OperationResult.Success(response))

        } catch (e: ApiError) {

            emit(OperationResult.Failure(e))

        } catch (e: Exception) {
            // Unexpected exceptions are logged, then wrapped via toApiError so the flow emits
            // Failure instead of throwing.
            e.printStackTrace()
            // emit generic error
            emit(OperationResult.Failure(e.toApiError()))
        }

    }.collect(collector)
}

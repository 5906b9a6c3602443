package app.network.flow

import app.extensions.OperationResult
import app.extensions.toApiError
import app.models.ApiError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Revokes access for accountId on vin; the request runs once per collect, so collecting twice
 * sends it twice.
 */
internal class RevokeAccessFlow(private val repository: NetworkRepository, private val vin : String,private val accountId : String) {

    suspend fun collect(collector: FlowCollector<OperationResult<Any?>>) = flow<OperationResult<Any?>> {

        try {
            val response = repository.remoteDataSource.revokeAccess(vin,accountId)
            emit(OperationResult.Success(response))

        } catch (e: ApiError) {

            emit(OperationResult.Failure(e))

        } catch (e: Exception) {
            // Non-API exceptions are logged and converted, so the flow completes instead of
            // throwing.
            e.printStackTrace()
            // emit generic error
            emit(OperationResult.Failure(e.toApiError()))
        }

    }.collect(collector)
}

package app.network.flow

import app.extensions.OperationResult
import app.extensions.toApiError
import app.api.ApiError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Revokes access with accessToken on vehicleId; the request runs once per collect, so collecting twice
 * sends it twice.
 */
internal class RevokeAccessFlow(private val repository: NetworkRepository, private val vehicleId : String,private val accessToken : String) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>) = flow<OperationResult<Any?>> {

        try {
            val response = repository.remoteDataSource.revokeAccess(vehicleId,accessToken)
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

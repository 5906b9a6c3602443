package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single OperationResult for one unlock request with the given access token (vehicleId)
 * and vehicle id (secret), passed on as is, without validation or trimming.
 */
class UnlockVehicleFlow(
    private val repository: NetworkRepository,
    private val vehicleId: String?,
    private val secret: String?
) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<OperationResult<Any?>>
    ) {
        try {
            val result = repository.remoteDataSource.unlockVehicle(vehicleId, secret)
            collector.emit(OperationResult.Success(result))
        } catch (error: ApiError ) {
            collector.emit(OperationResult.Failure(error))
        } catch (exception: Exception) {
            exception.printStackTrace()
            collector.emit(OperationResult.Failure(exception.toApiError()))
        }
    }
}

package app.network.flow

import app.errors.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single OperationResult for one code exchange with the given vehicleId and secret. The
 * secret is passed on as is, without validation or trimming.
 */
class UnlockVehicleFlow(
    private val repository: NetworkRepository,
    private val vehicleId: String,
    private val secret: String
) {
    suspend operator fun invoke(
        collector: FlowCollector<OperationResult<Any?>>
    ) {
        try {
            val result = repository.remoteDataSource.exchangeRemoteCode(vehicleId, secret)
            collector.emit(OperationResult.Success(result))
        } catch (error: ApiError ) {
            collector.emit(OperationResult.Failure(error))
        } catch (exception: Exception) {
            exception.printStackTrace()
            collector.emit(OperationResult.Failure(exception.toApiError()))
        }
    }
}

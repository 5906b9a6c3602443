/*
 * Creates a service reminder from a manually built request and reports the result to a collector
 * as one OperationResult. It is the ReminderManualRequest twin of CreateServiceReminderAltFlow, so
 * errors reach the caller as Failure values and never as thrown exceptions.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector
import network.request.ReminderManualRequest

/**
 * Holds the request and the repository. Each invoke calls createServiceReminder again, so
 * collecting twice sends the request twice.
 */
class CreateServiceReminderFlow(
    private val repository: NetworkRepository,
    private val manualRequest: ReminderManualRequest
) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {
    /**
     * Sends a manually built reminder request once and emits one result, so a collector never has
     * to handle a thrown error.
     */
    override suspend fun invoke(
        collector: FlowCollector<OperationResult<Any?>>
    ) {
        try {
            // The ReminderManualRequest type picks this overload of createServiceReminder.
            val result = repository.remoteDataSource.createServiceReminder(manualRequest)
            collector.emit(OperationResult.Success(result))
        } catch (error: ApiError ) {
            // An ApiError is passed through unchanged. It must be caught before the general
            // Exception catch.
            collector.emit(OperationResult.Failure(error))
        } catch (exception: Exception) {
            // Any other exception is logged to standard error and converted with toApiError into a
            // single Failure.
            exception.printStackTrace()
            collector.emit(OperationResult.Failure(exception.toApiError()))
        }
    }
}

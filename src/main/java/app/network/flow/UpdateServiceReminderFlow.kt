/*
 * Sends an update of one existing service reminder, built from a ReminderManualRequest, and
 * reports the service's reply or the error to a collector as one OperationResult. Collectors here
 * are typed OperationResult<Any>, unlike the Any? of the create flows.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector
import network.request.ReminderManualRequest

/**
 * The nullable reminderId is passed to updateServiceReminder unchanged, even when it is null.
 * Nothing is checked here.
 */
class UpdateServiceReminderFlow(
    private val repository: NetworkRepository,
    private val request: ReminderManualRequest,
    private val reminderId: String?
) : suspend (FlowCollector<OperationResult<Any>>) -> Unit {
    /**
     * Emits exactly one result: Success with the service's reply, or Failure. Because the emit
     * sits inside the try, an exception thrown while emitting Success is also caught and reported
     * as Failure.
     */
    override suspend fun invoke(flow: FlowCollector<OperationResult<Any>>) {
        // The remote call runs inside emit's argument, so nothing is emitted until the call
        // returns or throws.
        try {
            flow.emit(
                OperationResult.Success(
                    repository.remoteDataSource.updateServiceReminder(
                        request,
                        reminderId
                    )
                )
            )
        } catch (e: ApiError) {
            // ApiError is passed on unchanged; this catch must stay above the general one to keep
            // it from being converted again.
            flow.emit(OperationResult.Failure(e))
        } catch (e: Exception) {
            // Non-ApiError exceptions are logged to standard error before they are converted.
            e.printStackTrace()
            // toApiError turns the exception into the ApiError type that Failure carries, so
            // collectors see one error type.
            flow.emit(OperationResult.Failure(e.toApiError()))
        }
    }
}

/*
 * Updates an existing service reminder from a ReminderRequest and reports the outcome to a
 * collector as exactly one OperationResult. Both the remote call and the emit of Success sit
 * inside the try, so a failure in either becomes a Failure.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector
import network.request.ReminderRequest

/**
 * Each invoke sends the update again, using the request and the reminderId given here. The
 * reminderId may be null.
 */
class UpdateServiceReminderSecondFlow(
    private val repository: NetworkRepository,
    private val request: ReminderRequest,
    private val reminderId: String?
) : suspend (FlowCollector<OperationResult<Any>>) -> Unit {
    /**
     * Same flow as UpdateServiceReminderFlow, but it takes a ReminderRequest, so a different
     * updateServiceReminder overload is called with the same reminderId.
     */
    override suspend fun invoke(flow: FlowCollector<OperationResult<Any>>) {
        // Success is emitted only after updateServiceReminder returns.
        try {
            flow.emit(
                OperationResult.Success(
                    repository.remoteDataSource.updateServiceReminder(request, reminderId)
                )
            )
        } catch (e: ApiError) {
            // Listed before the general catch, so an ApiError keeps its original details.
            flow.emit(OperationResult.Failure(e))
        } catch (e: Exception) {
            // Any other exception is logged to standard error, then converted with toApiError into
            // one Failure.
            e.printStackTrace()
            flow.emit(OperationResult.Failure(e.toApiError()))
        }
    }

}

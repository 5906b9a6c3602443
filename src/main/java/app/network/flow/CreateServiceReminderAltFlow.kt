/*
 * Sends one ReminderRequest through the repository's remote data source and hands the outcome to a
 * collector as an OperationResult. Errors become Failure values, so callers never catch. Each
 * invoke sends the request again.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector
import network.request.ReminderRequest

/**
 * Same single-emission contract as CreateServiceReminderFlow, but it takes a ReminderRequest and
 * calls the ReminderRequest overload of createServiceReminder instead.
 */
class CreateServiceReminderAltFlow(
    private val repository: NetworkRepository,
    private val request: ReminderRequest
) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {
    /**
     * Emits directly into the collector, with no inner flow, so exactly one value is emitted per
     * call.
     */
    override suspend fun invoke(
        collector: FlowCollector<OperationResult<Any?>>
    ) {
        try {
            // The ReminderRequest type picks this overload of createServiceReminder. The reply is
            // emitted as it comes.
            val result = repository.remoteDataSource.createServiceReminder(request)
            collector.emit(OperationResult.Success(result))
        } catch (error: ApiError ) {
            // An ApiError is emitted as it is, keeping its own details. This catch must stay ahead
            // of the general one.
            collector.emit(OperationResult.Failure(error))
        } catch (exception: Exception) {
            // Other exceptions are printed to standard error and then converted with toApiError,
            // so the collector still gets exactly one Failure.
            exception.printStackTrace()
            collector.emit(OperationResult.Failure(exception.toApiError()))
        }
    }
}

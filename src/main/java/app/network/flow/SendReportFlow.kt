/*
 * Submits report through the repository's remote data source and turns the response or any thrown
 * exception into one OperationResult for the collector given to invoke.
 */
package app.network.flow

import app.extensions.OperationResult
import app.extensions.toApiError
import app.api.ApiError
import app.models.Report
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class SendReportFlow(private val repository: NetworkRepository, private val report: Report) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>) = flow<OperationResult<Any?>> {

        try {
            // The response is emitted untyped, as Any?, so a caller reads it back by casting it to
            // what sendReport returns.
            val response = repository.remoteDataSource.sendReport(report)
            emit(OperationResult.Success(response))

        } catch (e: ApiError) {

            emit(OperationResult.Failure(e))

        } catch (e: Exception) {
            e.printStackTrace()
            // emit generic error
            emit(OperationResult.Failure(e.toApiError()))
        }

    }.collect(collector)
}

/*
 * Fetches service records for an id, optionally with a token, and emits either the result or the
 * failure to a flow collector as one OperationResult.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class DataServiceRecordsFlow(private val repository: NetworkRepository,private val id: String,
                             private val token: String?) : suspend (FlowCollector<OperationResult<Any?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OperationResult<Any?>>) {

            try {
                // id and token are passed on unchanged, so a null token reaches
                // getDataServiceRecords as null and the data source decides how to treat it.
                collector.emit(OperationResult.Success(repository.remoteDataSource.getDataServiceRecords(id, token)))
            }catch (a: ApiError){
                collector.emit(OperationResult.Failure(a))
            }catch (e: Exception){
                e.printStackTrace()
                collector.emit(OperationResult.Failure(e.toApiError()))
            }

    }
}

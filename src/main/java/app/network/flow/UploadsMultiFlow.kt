/*
 * Sends every multipart part in one uploadsMulti call when invoked with a collector, and emits a
 * single OperationResult with the call's return value or the error.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody

class UploadsMultiFlow(
    private val repository: NetworkRepository,
    private val uploads: List<MultipartBody.Part>,
) : suspend (FlowCollector<OperationResult<Any>>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<OperationResult<Any>>) {
        try {
            flow.emit(
                OperationResult.Success(repository.remoteDataSource.uploadsMulti(uploads))
            )
        } catch (e: ApiError) {
            flow.emit(OperationResult.Failure(e))
        } catch (e: Exception) {
            // Other exceptions are printed to standard error and mapped through toApiError, so the
            // collector receives them as Failure and they are not rethrown.
            e.printStackTrace()
            flow.emit(OperationResult.Failure(e.toApiError()))
        }
    }

}

/*
 * Fetches tutorials from the repository's remote data source, using the refresh flag, language and
 * region given at construction. It reports the outcome to the collector it is invoked with as an
 * OperationResult: Success holding the fetched value, or Failure.
 */
package app.network.flow

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.toApiError
import kotlinx.coroutines.flow.FlowCollector

class TutorialsSafeFlow(
    private val repository: NetworkRepository,
    private val forceRefresh: Boolean,
    private val languageCode: String?,
    private val regionCode: String?,
) : suspend (FlowCollector<OperationResult<Any>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OperationResult<Any>>) {
        try {
            val result = repository
                .remoteDataSource
                .getTutorials(forceRefresh,languageCode,regionCode)
            collector.emit(OperationResult.Success(result))
        } catch (ex: ApiError) {
            collector.emit(OperationResult.Failure(ex))
        } catch (ex: Exception) {
            ex.printStackTrace()
            collector.emit(OperationResult.Failure(ex.toApiError()))
        }
    }
}

/*
 * Fetches topics from the platform TopicsManager and maps them into this module's Topic2 and
 * TopicsResponse types. getTopics goes through fetchTopics. That builds the platform request with
 * buildRequest, suspends until the manager's callback fires, then copies each returned topic.
 * Subclasses change only buildRequest.
 */
package app.topics2

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.os.OutcomeReceiver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("NewApi")
open class BaseTopicsClient(
    private val mTopicsManager: TopicsManager
) : TopicsProvider() {

    override suspend fun getTopics(request: TopicsRequest): TopicsResponse {
        return fetchTopics(request)
    }

    private suspend fun fetchTopics(request: TopicsRequest): TopicsResponse {
        val getTopicsRequest = buildRequest(request)

        // Bridges the callback to the coroutine: onResult resumes with the response, and onError
        // rethrows the error in the suspended caller.
        val getTopicsResponse = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            mTopicsManager.getTopics(
                getTopicsRequest,
                TopicsExecutor.executor,
                object : OutcomeReceiver<GetTopicsResponse, Exception> {
                    override fun onResult(result: GetTopicsResponse) {
                        continuation.resume(result)
                    }

                    override fun onError(error: Exception) {
                        continuation.resumeWithException(error)
                    }
                }
            )
        }
        val list = mutableListOf<Topic2>()
        // Keeps the platform order, with one Topic2 per returned topic.
        getTopicsResponse.topics.forEach {
            list.add(Topic2(it.taxonomyVersion, it.modelVersion, it.topicId))
        }
        return TopicsResponse(list)
    }

    /**
     * Forwards only adsSdkName, so shouldRecordObservation is dropped here.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest = GetTopicsRequest.Builder()
        .setAdsSdkName(request.adsSdkName)
        .build()
}

/*
 * Gets its TopicsManager from the given context. Unlike the base request builder, it also forwards
 * each TopicsRequest's shouldRecordObservation flag to the platform.
 */
package app.topics2

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("NewApi", "ClassVerificationFailure")
class ObservingTopicsClient(
    context: Context
) : BaseTopicsClient(
    mTopicsManager = context.getSystemService(TopicsManager::class.java)
) {
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}

/*
 * Gets TopicsManager from the context and keeps the base request builder, so only adsSdkName is
 * sent.
 */
package app.topics2

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("NewApi", "ClassVerificationFailure")
class TopicsClient(
    context: Context
) : BaseTopicsClient(
    mTopicsManager = context.getSystemService(TopicsManager::class.java)
)

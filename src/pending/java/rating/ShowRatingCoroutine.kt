/*
 * After a two-second delay, requests the review flow unless the shared RatingPrompt is already
 * marked requested, and hands the result to ReviewFlowListener.
 */
package rating

import android.app.Activity
import kotlinx.coroutines.delay
import m8.g_2
import m8.j_2

suspend fun showRatingCoroutine(activity: Activity) {
    delay(2000L)

    // If getInstance() returns null, nothing happens; otherwise requested is set before the
    // request starts.
    RatingPrompt.getInstance()?.run {
        if (!requested) {
            requested = true
            val applicationContext = activity.applicationContext
            // Uses the application context when present and falls back to the activity.
            val manager = g_2(j_2(applicationContext ?: activity))
            manager.requestReviewFlow().c(ReviewFlowListener(manager, activity, this))
        }
    }
}

/*
 * Continues the review flow that showRatingCoroutine starts, once the review-info request
 * completes. It either takes the task from o_2.e or starts PlayCoreDialogWrapperActivity and takes
 * the task of a new completion source. It then attaches ReportIssueCallbacks and
 * ReviewErrorListener, both bound to the owning RatingPrompt, to whichever task resulted.
 */
package rating

import android.app.Activity
import android.content.Intent
import app.reportissue.ReportIssueCallbacks
import c7.f_2
import c7.l_2
import c7.m_2
import c7.n_2
import c7.o_2
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import m8.b_2
import m8.c_2
import m8.g_2
import review.ReviewErrorListener

class ReviewFlowListener(
    private val manager: c_2,
    private val activity: Activity,
    private val owner: RatingPrompt
) : f_2<b_2> {

    override fun onComplete(task: l_2<b_2>) {
        // When p() is false, nothing is launched and no listener is attached, so the owner gets no
        // callback from this flow.
        if (task.p()) {
            val reviewInfo = task.l() as b_2
            val task1 = if (reviewInfo.k()) {
                o_2.e<Any?>(null)
            } else {
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.i())
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                val completionSource = m_2<Any?>()
                // The manager must be a g_2 or this cast throws. The receiver is built from its b
                // and from completionSource, whose task a becomes task1.
                intent.putExtra("result_receiver", m8.f_2((manager as g_2).b, completionSource))
                activity.startActivity(intent)
                completionSource.a
            }

            val listener = ReportIssueCallbacks<Any?>(owner)
            // Both listeners attach to the same task1, whichever branch produced it.
            task1.a(n_2.a, listener)

            task1.c(ReviewErrorListener<Any?>(owner))
        }
    }
}

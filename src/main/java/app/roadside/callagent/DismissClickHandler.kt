package app.roadside.callagent

import android.view.View

/**
 * Click listener that calls m() on the owning fragment, ignoring the view.
 */
class DismissClickHandler(private val fragment: CallAgentDialogFragment) : ((View) -> Unit) {
    override fun invoke(view: View) {
        fragment.m()
    }
}

package app.roadside.callagent

import android.view.View

/**
 * Click listener that dismisses the owning sheet, ignoring the view.
 */
class DismissClickHandler(private val fragment: CallAgentFragment) : ((View) -> Unit) {
    override fun invoke(view: View) {
        fragment.dismiss()
    }
}

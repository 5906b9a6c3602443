/*
 * Click handler with the same effect as CallbackClickListener: any click asks the fragment to open
 * its checklist editor.
 */
package app.servicedetail

import android.view.View

/**
 * Click listener for opening checklist editor
 */
class SecondCallbackClickListener(
    private val fragment: ServiceRecordCreateFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        openChecklistEditor()
    }

    private fun openChecklistEditor() {
        fragment.openChecklistEditor()
    }

}

/*
 * Click handler that ignores the clicked view and asks the fragment to open its checklist editor.
 */
package app.servicedetail

import android.view.View

class CallbackClickListener(
    private val fragment: ServiceRecordCreateFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        openChecklistEditor()
    }

    private fun openChecklistEditor() {
        fragment.openChecklistEditor()
    }

}

/*
 * Click handler that dismisses the parent sheet when it is an EventSheetFragment; otherwise it
 * does nothing.
 */
package app.checklist

import android.view.View
import kotlin.jvm.internal.Lambda
import servicecreate.EventSheetFragment

class DismissSheetAction(val host: ChecklistFragment) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(v: View) {
        (host.parentFragment as? EventSheetFragment)?.dismiss()
    }
}

package app.checklist

import android.view.View
import ed.q_2
import servicecreate.EventSheetFragment

class DismissSheetAction(val host: ChecklistFragment) : q_2(1), (View) -> Unit {

    override fun invoke(v: View) {
        (host.parentFragment as? EventSheetFragment)?.m()
    }
}

package app.checklist

import android.view.View
import app.models.ServiceCheckListParent
import app.servicecheck.ServiceCheckListChild
import app.servicedetail.ServiceRecordCreateFragment
import ed.q_2
import servicecreate.EventSheetFragment
import java.util.ArrayList

class ApplyChecklistAction(val host: ChecklistFragment) : q_2(1), (View) -> Unit {

    override fun invoke(v: View) {
        val sheet = host.parentFragment as? EventSheetFragment ?: return
        val parents = host.checklist

        // Flush pending transactions and take the topmost child fragment
        sheet.childFragmentManager.X()
        // An empty fragment list makes last() throw, which ends the action like a non-form
        // fragment.
        val form = try {
            sheet.childFragmentManager.fragments.last()
        } catch (e: Exception) {
            null
        } as? ServiceRecordCreateFragment ?: return

        form.checklistTemplate = parents

        val matched = ArrayList<ServiceCheckListParent>()
        parents.forEach { parent ->
            val selected = ArrayList<ServiceCheckListChild>()
            parent.items.forEach { child ->
                if (child.isSelected == true) selected.add(child)
            }
            if (selected.isNotEmpty()) {
                // This replaces the parent's item list in the shared checklist, so unselected
                // children are dropped from it too.
                parent.items = ArrayList(selected)
                matched.add(parent)
                // Save is only enabled here, never disabled, when at least one child is selected.
                form.binding2.saveButton.isEnabled = true
            }
        }
        form.checklist.clear()
        form.checklist.addAll(matched)
        form.updateChecklistVisibility()
    }
}

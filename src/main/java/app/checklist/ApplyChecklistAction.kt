package app.checklist

import android.view.View
import app.models.ServiceCheckListParent
import app.servicecheck.ServiceCheckListChild
import app.servicedetail.ServiceRecordCreateFragment
import kotlin.jvm.internal.Lambda
import servicecreate.EventSheetFragment
import java.util.ArrayList

class ApplyChecklistAction(val host: ChecklistFragment) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(v: View) {
        val sheet = host.parentFragment as? EventSheetFragment ?: return
        val parents = host.checklist

        // Close the editor (it was put on the back stack) and take the topmost child fragment: the form
        sheet.childFragmentManager.popBackStackImmediate()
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
                // A copy holds the selected children, so the template keeps the unselected ones.
                matched.add(parent.copy(items = ArrayList(selected)))
                // Save is only enabled here, never disabled, when at least one child is selected.
                form.binding.tvSave.isEnabled = true
            }
        }
        form.checklist.clear()
        form.checklist.addAll(matched)
        form.updateChecklistVisibility()
    }
}

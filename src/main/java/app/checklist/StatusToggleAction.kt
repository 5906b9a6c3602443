/*
 * Bound to a ChecklistFragment, toggles one parent row's selection, copies the new value to every
 * child item, then redraws that row.
 */
package app.checklist

import kotlin.jvm.internal.FunctionReferenceImpl

class StatusToggleAction(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChecklistFragment::class.java,
        "eventStatusClicked", "eventStatusClicked(I)V", 0),
    (Int) -> Any? {

    override fun invoke(idx: Int) {
        val fragment = boundReceiver as ChecklistFragment
        // A null flag counts as unselected, so the first tap on a fresh parent selects it and all
        // its children.
        val newVal = !(fragment.checklist[idx].isSelected ?: false)

        // Set parent selection and cascade to all children
        fragment.checklist[idx].isSelected = newVal
        fragment.checklist[idx].items.forEach { it.isSelected = newVal }

        // Refresh parent row only
        fragment.binding.recyclerViewCheckList.adapter?.notifyItemChanged(idx, false)
    }
}

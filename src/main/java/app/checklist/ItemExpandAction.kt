/*
 * Bound to a ChecklistFragment, flips one checklist row's expanded flag and asks the list adapter
 * to redraw only that row.
 */
package app.checklist

import kotlin.jvm.internal.FunctionReferenceImpl

class ItemExpandAction(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChecklistFragment::class.java,
        "eventItemClicked", "eventItemClicked(I)V", 0),
    (Int) -> Any? {

    override fun invoke(idx: Int) {
        val fragment = boundReceiver as ChecklistFragment
        // A null flag counts as collapsed, so the first tap expands.
        val wasExpanded = fragment.checklist[idx].isExpand ?: false
        fragment.checklist[idx].isExpand = !wasExpanded

        // Refresh the toggled row
        fragment.binding.recyclerViewCheckList.adapter?.notifyItemChanged(idx, false)
    }
}

package app.checklist

import ed.o_2

class ItemExpandAction(receiver: Any) :
    o_2(1, receiver, ChecklistFragment::class.java,
        "eventItemClicked", "eventItemClicked(I)V"),
    (Int) -> Unit {

    override fun invoke(idx: Int) {
        val fragment = u as ChecklistFragment
        // Null means collapsed, so the first tap expands the row.
        val wasExpanded = fragment.checklist[idx].isExpand ?: false
        fragment.checklist[idx].isExpand = !wasExpanded

        // Refresh the toggled row
        fragment.binding.recyclerView.adapter?.notifyItemChanged(idx, false)
    }
}

package app.checklist

import ed.o_2

class StatusToggleAction(receiver: Any) :
    o_2(1, receiver, ChecklistFragment::class.java,
        "eventStatusClicked", "eventStatusClicked(I)V"),
    (Int) -> Unit {

    override fun invoke(idx: Int) {
        val fragment = u as ChecklistFragment
        // Null counts as unselected, so the first tap selects the parent and every child.
        val newVal = !(fragment.checklist[idx].isSelected ?: false)

        // Set parent selection and cascade to all children
        fragment.checklist[idx].isSelected = newVal
        // Children always end up matching the parent, overwriting any mixed state.
        fragment.checklist[idx].items.forEach { it.isSelected = newVal }

        // Refresh parent row only
        fragment.binding.recyclerView.adapter?.notifyItemChanged(idx, false)
    }
}

package app.servicedetail

/** Toggles the expanded state of the clicked event item and refreshes its row. */
class ExpandToggleAction(private val fragment: ServiceRecordCreateFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val expand = fragment.checklist[position].isExpand
        // A null isExpand counts as collapsed, so the first click expands the item.
        fragment.checklist[position].isExpand = expand != true
        fragment.binding.recyclerViewCheckList.adapter?.notifyItemChanged(position, false)
    }
}

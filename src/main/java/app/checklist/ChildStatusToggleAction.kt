package app.checklist

import kotlin.jvm.internal.FunctionReferenceImpl

class ChildStatusToggleAction(receiver: Any) :
    FunctionReferenceImpl(2, receiver, ChecklistFragment::class.java,
        "eventStatusChildClicked", "eventStatusChildClicked(II)V", 0),
    (Int, Int) -> Any? {

    override fun invoke(parentIdx: Int, childIdx: Int) {
        val fragment = boundReceiver as ChecklistFragment
        // Toggle the child item
        fragment.checklist[parentIdx].items[childIdx].let {
            // A null selection is treated as unselected, so the first tap sets it to true.
            it.isSelected = !(it.isSelected ?: false)
        }

        // Update parent selection: selected unless a child is explicitly unselected
        val allChildrenSelected = fragment.checklist[parentIdx].items.find {
            it.isSelected == false
        } == null
        fragment.checklist[parentIdx].isSelected = allChildrenSelected

        // Refresh parent row only
        fragment.binding.recyclerViewCheckList.adapter?.notifyItemChanged(parentIdx, false)
    }
}

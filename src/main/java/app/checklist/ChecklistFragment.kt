/*
 * Displays a checklist passed in the fragment arguments and applies each row click by replacing
 * the changed group with an edited copy, then redrawing only that row. The adapter is given the
 * same ArrayList object, so the replaced elements are what it binds next.
 */
package app.checklist

import android.os.Bundle
import android.view.View
import app.extensions.click
import app.models.ServiceCheckListParent
import app.ui.fragment.BaseScreenFragment
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.R
import app.viewbinding.viewBinding
import com.fenrimex.android.databinding.FragmentServiceCheckListBinding

class ChecklistFragment : BaseScreenFragment(R.layout.fragment_service_check_list) {
  val binding: FragmentServiceCheckListBinding by viewBinding(FragmentServiceCheckListBinding::bind)
  var checklist: ArrayList<ServiceCheckListParent> = arrayListOf()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      tvCancel.click(DismissSheetAction(this@ChecklistFragment))
      tvAdd.click(ApplyChecklistAction(this@ChecklistFragment))
    }
    // A missing "checklist" argument leaves an empty list and an empty adapter.
    checklist = arguments?.getParcelableArrayList("checklist") ?: arrayListOf()
    binding.recyclerViewCheckList.adapter = CheckListAdapter(checklist, true).apply {
      // Flips one child's tick, with null treated as unticked, and marks the whole group selected
      // even when the flip unticks that child.
      onChildCheckChanged = { parentPosition, childPosition ->
        val updateChild = checklist[parentPosition].copy().run {
          copy(
            items = ArrayList(items).apply {
              this[childPosition] = this[childPosition].copy().run {
                copy(isSelected = this.isSelected != true)
              }
            }, isSelected = true
          )
        }
        checklist[parentPosition] = updateChild
        notifyItemChanged(parentPosition)
      }
      // Flips the group's own tick and clears every child, e.g. a ticked group with two ticked
      // children becomes unticked with both children unticked.
      onItemClick = { parentPosition ->
        val updateChild = checklist[parentPosition].copy().run {
          copy(
            items = items.map { it.copy().run { copy(isSelected = false) } }
              .toCollection(ArrayList()), isSelected = this.isSelected != true
          )
        }
        checklist[parentPosition] = updateChild
        notifyItemChanged(parentPosition)
      }
      onExpandToggle = { parentPosition ->
        val updateChild = checklist[parentPosition].copy().run {
          copy(isExpand = isExpand != true)
        }
        checklist[parentPosition] = updateChild
        notifyItemChanged(parentPosition)
      }
    }
  }

  override fun getSession(): BaseViewModel? = null

  companion object
}

/*
 * Shows checklist groups in a RecyclerView, and each row holds its own nested ChildAdapter list.
 * Clicks leave through three replaceable callbacks keyed by adapter position, so the owner edits
 * the backing list and notifies the adapter; the adapter itself never changes items. The readOnly
 * flag decides whether a row shows its tick or an item count.
 */
package app.checklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.addLineDecoration
import app.extensions.click
import app.extensions.getDrawableIdentifier
import app.extensions.gone
import app.extensions.visible
import app.models.ServiceCheckListParent
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ItemServiceCheckListParentBinding

class CheckListAdapter constructor(
  private val items: MutableList<ServiceCheckListParent>, private val readOnly: Boolean
) : RecyclerView.Adapter<CheckListAdapter.ViewHolder>() {

  /**
   * Each callback starts as a no-op object, so a click before the owner assigns one does nothing
   * instead of failing.
   */
  var onChildCheckChanged: (parentPosition: Int, childPosition: Int) -> Unit =
    DefaultChildCheckListener
  var onItemClick: (Int) -> Unit = DefaultItemClickListener
  var onExpandToggle: (Int) -> Unit = DefaultExpandToggle

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(item = items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ItemServiceCheckListParentBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    ).run(block = this::ViewHolder)

  override fun getItemCount(): Int = items.size

  inner class ViewHolder(
    private val binding: ItemServiceCheckListParentBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    init {
      binding.imgStatus.click { onItemClick(layoutPosition) }
      binding.viewRoot.click { onExpandToggle(layoutPosition) }
    }

    fun bind(item: ServiceCheckListParent) {
      val draw =
        if (item.isSelected == true) R.drawable.ic_ticked else R.drawable.ic_un_tick
      binding.imgStatus.setImageResource(draw)
      binding.tvService.text = item.group
      // The resource name is built from the group's icon field, e.g. icon "oil" gives "ic_oil".
      val icon = itemView.context.getDrawableIdentifier("ic_${item.icon}")
      try {
        binding.tvService.setCompoundDrawablesWithIntrinsicBounds(
          ContextCompat.getDrawable(itemView.context, icon), null,
          null, null
        )
      } catch (e: Exception) {
        // The group icon may not exist; the text is shown without it.
      }
      // The if-expression both toggles the child list and yields the arrow drawable id that apply
      // receives as this: expanded shows ic_down_new, while collapsed or null shows ic_next.
      if (item.isExpand == true) {
        visible(binding.recyclerViewChild)
        R.drawable.ic_down_new
      } else {
        gone(binding.recyclerViewChild)
        R.drawable.ic_next
      }.apply {
        binding.tvTotalChild.setCompoundDrawablesWithIntrinsicBounds(
          null, null,
          ContextCompat.getDrawable(itemView.context, this), null
        )
      }
      // A fresh child adapter is built on every bind; it shares the group's items list and this
      // adapter's readOnly flag.
      val adapter = ChildAdapter(item.items, readOnly).apply {
        onItemClick = ChildClickListener(this@CheckListAdapter, this@ViewHolder)
      }
      binding.recyclerViewChild.addLineDecoration()
      binding.recyclerViewChild.adapter = adapter
      // The divider is dropped only under the last row while that row is collapsed; a null
      // isExpand on the last row fails the check, so that row keeps its line.
      if (layoutPosition == items.size - 1 && items.last().isExpand == false) {
        gone(binding.viewLine)
      } else {
        visible(binding.viewLine)
      }
      // With readOnly true the count is cleared and the tick shown; otherwise a count such as "3
      // items" or "1 item" replaces the tick, and 0 gives "0 item".
      if (readOnly) {
        binding.tvTotalChild.text = ""
        visible(binding.imgStatus)
      } else {
        binding.tvTotalChild.text =
          "${item.items.size} ${if (item.items.size > 1) "items" else "item"}"
        gone(binding.imgStatus)
      }
    }
  }

  private object DefaultChildCheckListener : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {

    }
  }

  private object DefaultItemClickListener : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
  }

  private object DefaultExpandToggle : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }

  }
}

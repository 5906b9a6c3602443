/*
 * Lists one group's checklist entries as rows of a name plus a tick icon, nested inside a
 * CheckListAdapter row. A tick click is reported through onItemClick with the row's position. The
 * adapter never changes its items, so state changes and redraws are left to its owner.
 */
package app.checklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.click
import app.extensions.gone
import app.extensions.visible
import app.servicecheck.ServiceCheckListChild
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ItemServiceCheckListChildBinding

class ChildAdapter
constructor(
  private val items: MutableList<ServiceCheckListChild>,
  private val readOnly: Boolean
) : RecyclerView.Adapter<ChildAdapter.ViewHolder>() {

  // Starts as a no-op, so taps made before a listener is set are ignored.
  var onItemClick: (Int) -> Unit = DefaultItemClickListener

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(item = items[position], readOnly)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ItemServiceCheckListChildBinding.inflate(
      LayoutInflater.from(parent.context), parent,
      false
    ).run(block = this::ViewHolder)

  override fun getItemCount(): Int = items.size

  inner class ViewHolder(private val binding: ItemServiceCheckListChildBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
      binding.imgStatus.click { onItemClick(layoutPosition) }
    }

    fun bind(item: ServiceCheckListChild, readOnly: Boolean) {
      val draw =
        if (item.isSelected == true) R.drawable.ic_ticked else R.drawable.ic_un_tick
      binding.imgStatus.setImageResource(draw)
      binding.tvService.text = item.name
      // The tick is visible only when readOnly is true; otherwise it is removed from the layout,
      // leaving just the name.
      if (readOnly) {
        visible(binding.imgStatus)
      } else {
        gone(binding.imgStatus)
      }
    }
  }

  private object DefaultItemClickListener : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
  }
}

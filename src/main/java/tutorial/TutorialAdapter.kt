/*
 * RecyclerView adapter showing each tutorial's title in a label row and passing row taps to a
 * replaceable callback, which does nothing by default.
 */
package tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelDividerBinding
import app.extensions.setOnClick
import app.models.Tutorial

class TutorialAdapter(val items: List<Tutorial>): RecyclerView.Adapter<TutorialAdapter.ViewHolder>() {

    var onItemClick: (Tutorial) -> Unit = EmptyClickHandler

    inner class ViewHolder(val binding: LabelDividerBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClick {
                // Resolved at tap time by layout position, since the listener is attached only
                // once per holder.
                onItemClick(items[this.layoutPosition])
            }
        }
    }

    /**
     * Every position gets its own view type, so a holder is only recycled for the same position.
     */
    override fun getItemViewType(position: Int) = position
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LabelDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.textView.text = items[position].title
    }

}

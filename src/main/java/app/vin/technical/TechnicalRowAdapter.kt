/*
 * Renders a flat list of TechnicalRow items as section titles and key/value rows, choosing the
 * view type by whether a row has a title. Title rows show only their title. Key/value rows show
 * the key and value, take a rounded or square background from their position flags, and show a
 * bottom divider only inside a group.
 */
package app.vin.technical

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearTextBinding
import app.binding.SimpleTextBinding
import app.models.TechnicalRow
import com.fenrimex.android.R

class TechnicalRowAdapter(private val items: List<TechnicalRow>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: (Int) -> Unit = {}
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = SimpleTextBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_vin_technical_parent, parent, false) as TextView
                )
                ParentViewHolder(binding)
            }
            else -> {
                val binding = LinearTextBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_vin_technical_child, parent, false)
                )
                ChildViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ParentViewHolder) {
            val item = items[position]
            holder.binding.rootView.text = item.title
        }

        if (holder is ChildViewHolder) {
            val item = items[position]
            holder.binding.secondText.text = item.value
            holder.binding.firstText.text = item.key
            // Only middle rows that have hasLineBottom set get a divider, because single rows and
            // bottom rows close their group without a line.
            holder.binding.divider.visibility = if (item.hasLineBottom && !item.isSingle && !item.isBottom) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The flags are checked in order, so a row marked both isTop and isSingle gets the
            // top-rounded background, and a row with no flags gets no rounding.
            val resBg = when {
                item.isTop -> R.drawable.bg_item_vin_has_radius_top
                item.isBottom -> R.drawable.bg_item_vin_has_radius_bottom
                item.isSingle -> R.drawable.bg_item_vin_has_radius
                else -> R.drawable.bg_item_vin_no_radius
            }
            holder.binding.contentLayout.background = ContextCompat.getDrawable(holder.itemView.context, resBg)
        }
    }

    // 1: section title row, 2: key/value row
    override fun getItemViewType(position: Int): Int {
        // A null or empty title gives a key/value row (type 2), and any other title gives a
        // section title row (type 1), which onCreateViewHolder inflates from the parent layout.
        return if (items[position].title.isNullOrEmpty()) 2 else 1
    }

    override fun getItemCount(): Int = items.size

    inner class ParentViewHolder(val binding: SimpleTextBinding) : RecyclerView.ViewHolder(binding.firstText)
    inner class ChildViewHolder(val binding: LinearTextBinding) : RecyclerView.ViewHolder(binding.rootView)
}

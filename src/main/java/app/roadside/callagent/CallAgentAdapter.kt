/*
 * Shows a searchable list of call agents, each row giving a state name and a call number. The full
 * list comes in through the constructor, while rows are drawn from filteredItems, which starts
 * empty and is filled either by the filter or by outside code. A row click passes that row's call
 * number to onItemClick. The Filter rebuilds filteredItems from allItems by matching the query
 * against state names.
 */
package app.roadside.callagent

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualLabelBinding
import app.extensions.setClickListener
import app.models.CallAgentItem
import java.util.Locale

class CallAgentAdapter(val allItems: List<CallAgentItem>) :
    RecyclerView.Adapter<CallAgentAdapter.CallAgentViewHolder>(), Filterable {

    /**
     * Backs every position the adapter reports. publishResults replaces it with a new list, so a
     * reference held from before then points at the old rows.
     */
    var filteredItems: MutableList<CallAgentItem> = mutableListOf()

    /**
     * Starts as the no-op EmptyCallback until a real handler is assigned.
     */
    var onItemClick: (String) -> Unit = EmptyCallback

    inner class CallAgentViewHolder(val binding: DualLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setClickListener {
                // Reads the row's position at click time. A null call number is passed on as an
                // empty string.
                onItemClick(filteredItems[layoutPosition].callNumber.orEmpty())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallAgentViewHolder {
        val binding = DualLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallAgentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CallAgentViewHolder, position: Int) {
        val item = filteredItems[position]
        holder.binding.textView2.text = item.stateName
        holder.binding.textView.text = item.callNumber
    }

    override fun getItemCount(): Int = filteredItems.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val query = constraint.toString()
                // An empty query restores a copy of the full list.
                val filtered = if (query.isEmpty()) {
                    allItems.toMutableList()
                } else {
                    // Case-insensitive substring match in the default locale, so the query "tex"
                    // keeps "Texas". Items with no state name drop out whenever the query is not
                    // empty.
                    allItems.filter {
                        it.stateName?.lowercase(Locale.getDefault())
                            ?.contains(query.lowercase(Locale.getDefault())) == true
                    }.toMutableList()
                }
                return FilterResults().apply { values = filtered }
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A missing or wrongly typed result leaves the list empty.
                filteredItems = results?.values as? MutableList<CallAgentItem> ?: mutableListOf()
                notifyDataSetChanged()
            }
        }
    }

    companion object EmptyCallback : (String) -> Unit {
        override fun invoke(callNumber: String) {
            //Nothing to do here
        }
    }
}

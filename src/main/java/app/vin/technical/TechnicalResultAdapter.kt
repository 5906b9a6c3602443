/*
 * Shows each given TechnicalType as a single text row and reports taps through onItemClick. Each
 * row is inflated from item_technical, wrapped in a TwoLabelBinding and bound to the key's title.
 * The holder registers its click listener once, when it is created, and looks the key up from
 * layoutPosition at tap time.
 */
package app.vin.technical

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoLabelBinding
import app.extensions.onClick
import com.fenrimex.android.R

class TechnicalResultAdapter(private val keys: Array<TechnicalType>): RecyclerView.Adapter<TechnicalResultAdapter.ViewHolder>() {
    /**
     * Defaults to a no-op, so taps do nothing until a caller assigns a handler.
     */
    var onItemClick: (TechnicalType) -> Unit = {}
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val title = keys[position]
        holder.binding.rootView.text = title.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            TwoLabelBinding.bind(
                (LayoutInflater.from(parent.context).inflate(
                    R.layout.item_technical,
                    parent,
                    false
                )) as TextView
            )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = keys.size

    /**
     * The holder's root is firstText, but clicks are taken on rootView (the same TextView).
     */
    inner class ViewHolder(val binding: TwoLabelBinding) :
        RecyclerView.ViewHolder(binding.firstText) {
        init {
            binding.rootView.onClick {
                // The position is read at tap time rather than captured at bind time, so a
                // recycled holder reports the key it currently shows.
                onItemClick(keys[layoutPosition])
            }
        }
    }
}

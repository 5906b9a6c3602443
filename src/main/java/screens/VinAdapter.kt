/*
 * An adapter over a list of VIN strings. Each row is an item_vin TextView holding one string, and
 * tapping a row passes that string to onItemClick. The adapter keeps the caller's list reference,
 * so its row count and text always follow that list, but new rows appear only once the adapter is
 * notified.
 */
package screens

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrimex.android.R

/**
 * The VINs checked before, one row each; the list is the fragment's own, so rows it appends show
 * after a notify.
 */
class VinAdapter(private val vins: List<String>) : RecyclerView.Adapter<VinAdapter.VinViewHolder>() {

    /**
     * Does nothing by default, so it must be set before rows are tapped to have any effect.
     */
    var onItemClick: (String) -> Unit = {}

    inner class VinViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
        init {
            // The position is read at click time, so a recycled holder reports its current row.
            textView.setOnClickListener { onItemClick(vins[layoutPosition]) }
        }
    }

    /**
     * The cast requires the root of item_vin to be a TextView; any other root throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VinViewHolder =
        VinViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vin, parent, false) as TextView)

    override fun onBindViewHolder(holder: VinViewHolder, position: Int) {
        holder.textView.text = vins[position]
    }

    override fun getItemCount(): Int = vins.size
}

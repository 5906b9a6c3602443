/*
 * Shows VIN detail rows in a RecyclerView. The keys map sets the row order and gives each row's
 * label, and the items map gives the value shown beside that label.
 */
package jalnenia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBinding

class VinDetailAdapter(
    private val keys: Map<String, String>,
    private val items: Map<String, String>
) : RecyclerView.Adapter<VinDetailAdapter.VinViewHolder>() {

    inner class VinViewHolder(val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VinViewHolder, position: Int) {
        /**
         * The position indexes the keys map's iteration order, so the row count and order come
         * from keys alone. Entries that exist only in items never appear. The key list is rebuilt
         * on every bind.
         */
        val key = keys[keys.keys.toList()[position]]
        /**
         * A missing or empty value shows as "-". For example, items["x"] = "" displays "-".
         */
        val item = items[keys.keys.toList()[position]]?.takeIf { it.isNotEmpty() } ?: "-"
        holder.binding.secondText.text = key ?: ""
        holder.binding.firstText.text = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VinViewHolder {
        val binding = TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VinViewHolder(binding)
    }

    override fun getItemCount() = keys.size
}

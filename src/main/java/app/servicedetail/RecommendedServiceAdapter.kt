/*
 * Shows a list of recommended service items in a RecyclerView, inflating one
 * item_recommend_service row per item and binding its title, description and icon. Tapping a row's
 * button reports that item's service type through onServiceTypeSelected, which the owner assigns
 * after construction.
 */
package app.servicedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDetailBinding
import app.extensions.setOnClick
import app.maintenance.ServiceType
import app.models.RecommendServiceItem
import com.fenrimex.android.R

/**
 * RecyclerView adapter for displaying recommended service options
 */
class RecommendedServiceAdapter(
    val items: List<RecommendServiceItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Defaults to a no-op, so taps before the owner assigns a handler do nothing.
     */
    var onServiceTypeSelected: (ServiceType) -> Unit = {}

    inner class RecommendedServiceViewHolder(val binding: ItemDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Registered once per holder; layoutPosition is read at click time, so a recycled
            // holder reports the item it currently shows.
            binding.button.setOnClick { onServiceTypeSelected(items[layoutPosition].serviceType) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recommend_service, parent, false)

        return RecommendedServiceViewHolder(ItemDetailBinding.bind(itemView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecommendedServiceViewHolder).binding.apply {
            // Title goes to textView and description to textView2, matching the item layout's
            // order.
            val recommendedServiceItem = items[position]
            textView.text = recommendedServiceItem.title
            textView2.text = recommendedServiceItem.description
            imageView.setImageResource(recommendedServiceItem.iconResource)
        }
    }

    override fun getItemCount(): Int = items.size
}

/*
 * RecyclerView adapter for a single-choice list of billing products. Each row combines the Play
 * Billing price with the paywall config entry that has the same productId. The selected index is
 * kept in the adapter and read at bind time. A tap stores the row's position, redraws every row so
 * the highlight moves, and then reports the index through onItemSelected.
 */
package paywall

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrimex.android.databinding.ItemPaywallBinding
import app.config.AppConfig
import app.extensions.setOnClick
import com.android.billingclient.api.ProductDetails
import com.fenrimex.android.R

class ProductAdapter(private val products: List<ProductDetails>) :
    RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    /**
     * Index of the highlighted row. A value outside the product list highlights row 0 instead.
     */
    var selectedPosition: Int = 0

    var onItemSelected: ((Int) -> Unit) = { _ -> }

    @SuppressLint("NotifyDataSetChanged")
    inner class ProductViewHolder(val binding: ItemPaywallBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var productInfo: AppConfig? = null

        init {
            productInfo = AppConfig.getInstance()
            itemView.setOnClick {
                selectedPosition = layoutPosition
                notifyDataSetChanged()
                onItemSelected.invoke(layoutPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]
        val binding = holder.binding
        // With no matching config entry, the name is formatted with a null id, the suffix becomes
        // "/mo" and no description is set.
        val productConfig =
            holder.productInfo?.paywallConfig?.products?.firstOrNull { it.productId == product.productId }

        val context = holder.itemView.context

        binding.tvName.text =
            context.getString(R.string.title_name_item_paywall, productConfig?.id)

        // Only a config id equal to the localized "yearly" string gets "/year"; every other id,
        // including null, gets "/mo".
        val type =
            when (productConfig?.id) {
                context.getString(R.string.yearly) -> {
                    "/year"
                }

                else -> {
                    "/mo"
                }
            }
        binding.tvPriceYear.text = getOfferToken(product) + type

        productConfig?.let {
            binding.tvDescription.text = context.getString(
                R.string.description_item_paywall,
                formatPricePerUnit(product, it.totalUnitSale)
            )
        }

        // For example, with three products and selectedPosition 5, row 0 is shown as selected.
        val displayPosition =
            if (selectedPosition in products.indices) selectedPosition else 0

        binding.root.isSelected = displayPosition == holder.layoutPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_paywall, parent, false)
        val binding = ItemPaywallBinding.bind(view)
        return ProductViewHolder(binding)
    }

    override fun getItemCount(): Int = products.size
}

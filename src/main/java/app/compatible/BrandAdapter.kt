/*
 * Shows a list of CountryBrand entries, one name per row, and reports taps through onBrandClick.
 * Each view holder installs an ItemClickListener once, when it is created. On a tap, that listener
 * finds the row's item by position and passes it to the callback.
 */
package app.compatible

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.models.CountryBrand
import app.binding.ItemCompatibleVehicleBinding

class BrandAdapter(
    val data: List<CountryBrand>
) : RecyclerView.Adapter<BrandAdapter.BrandViewHolder>() {

    /**
     * Starts as a no-op, so taps do nothing until a caller assigns a handler.
     */
    var onBrandClick: (CountryBrand) -> Unit = {}


    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val item = data[position]

        with(holder) {
            binding.textView.text = item.name
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BrandViewHolder {
        val binding = ItemCompatibleVehicleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BrandViewHolder(binding)
    }

    inner class BrandViewHolder(
        val binding: ItemCompatibleVehicleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener(ItemClickListener(this@BrandAdapter, this))
        }
    }
}

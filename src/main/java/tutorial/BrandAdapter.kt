/*
 * Shows a mutable list of brands as rows bound to each brand's name and reports row taps through
 * onItemClick. The adapter reads the list it was given directly, so code that changes that list
 * must notify the adapter afterwards.
 */
package tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCompatibleVehicleBinding
import app.extensions.setClickListener
import app.models.Brand

class BrandAdapter(private val brands: MutableList<Brand>) : RecyclerView.Adapter<BrandAdapter.BrandViewHolder>() {
    /**
     * Defaults to a no-op, so taps made before a listener is assigned are ignored.
     */
    var onItemClick: (item: Brand) -> Unit = { _ -> }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        with(brands[position]) {
            holder.binding.textView.text = name
        }
    }

    override fun getItemCount() = brands.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val binding =
            ItemCompatibleVehicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BrandViewHolder(binding)
    }

    inner class BrandViewHolder(val binding: ItemCompatibleVehicleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setClickListener {
                // The position is read when the tap happens, not captured at bind, so the brand
                // matches the row as currently laid out.
                onItemClick(brands[layoutPosition])
            }
        }
    }
}

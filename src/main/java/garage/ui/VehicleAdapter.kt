/*
 * Shows vehicles in a RecyclerView with model, make and odometer in the given unit, and marks the
 * first row as the selected one. Taps on a row or its more button pass the vehicle at that row to
 * the callbacks, which do nothing by default. The adapter keeps the list it was given rather than
 * a copy, so changes to that list appear only after the adapter is notified.
 */
package garage.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSummaryBinding
import app.extensions.distanceUnitFor
import app.extensions.formatOneDecimal
import app.extensions.kilometersToMilesIfImperial
import app.extensions.setOnSafeClickListener
import com.fenrimex.android.R
import app.models.Vehicle

class VehicleAdapter(
    private val vehicles: List<Vehicle>,
    private var unit: String
) : RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder>() {

    /**
     * The callbacks are read when a tap happens, so replacing them after the rows are created
     * still affects the existing rows.
     */
    var onItemClick: (Vehicle) -> Unit = {}
    var onItemMoreClick: (Vehicle) -> Unit = {}

    inner class VehicleViewHolder(val binding: ItemSummaryBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.constraintLayout.setOnSafeClickListener {
                // The position is read at tap time, so the vehicle matches the row's current place
                // in the list, not its place when the holder was created.
                onItemClick(vehicles[layoutPosition])
            }

            binding.imageButton.setOnSafeClickListener {
                onItemMoreClick(vehicles[layoutPosition])
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val binding = ItemSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VehicleViewHolder(binding)
    }

    override fun getItemCount(): Int = vehicles.size

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        val vehicle = vehicles[position]
        val binding = holder.binding

        // Bind data to views
        binding.apply {
            textView.text = vehicle.model
            textView2.text = vehicle.make
            textView3.text = "${kilometersToMilesIfImperial(vehicle.odo, unit)
                ?.let(::formatOneDecimal)} ${unit.distanceUnitFor(true)}"
        }

        // Check if the current item is the first one
        if (holder.layoutPosition == 0) {
            // Row 0 is treated as the selected vehicle and gets the badge and the selected
            // background.
            binding.textView4.visibility = View.VISIBLE
            binding.constraintLayout.setBackgroundResource(R.drawable.bg_item_car_selected)
        } else {
            // Both views must be reset here, because a recycled holder may still carry the row-0
            // badge and background.
            binding.textView4.visibility = View.GONE
            binding.constraintLayout.setBackgroundResource(R.drawable.bg_item_car_none_selected)
        }
    }
}

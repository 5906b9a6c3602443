/*
 * Shows vehicles in a RecyclerView, each row giving make, model and, when shared, a share count.
 * Each inflated item_share_vehicle row is checked for its required children before being wrapped
 * in a binding. Taps on the row or its back image pass the vehicle at the holder's current
 * position to the replaceable onItemClick and onMoreClick callbacks.
 */
package app.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PriceRowBinding
import app.extensions.ViewUtils
import app.models.Vehicle
import com.fenrimex.android.R

class VehicleAdapter(val vehicles: List<Vehicle>) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	inner class VehicleViewHolder(val binding: PriceRowBinding) :
		RecyclerView.ViewHolder(binding.root) {
		init {
			ViewUtils.setOnClick(binding.container) {
				// layoutPosition is read at click time, so the vehicle matches the row as it is
				// currently laid out.
				onItemClick.invoke(vehicles[layoutPosition])
			}
			ViewUtils.setOnClick(binding.imgBack) {
				onMoreClick.invoke(vehicles[layoutPosition])
			}
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(
			R.layout.item_share_vehicle,
			parent,
			false
		)
		// Looks up each required child view; the first missing one is reported
		var missingId = R.id.btnMore
		val btnMore = view.findViewById<AppCompatImageButton>(R.id.btnMore)
		if (btnMore != null) {
			missingId = R.id.imgCar
			if (view.findViewById<AppCompatImageView>(R.id.imgCar) != null) {
				missingId = R.id.tv_model
				val tvModel = view.findViewById<AppCompatTextView>(R.id.tv_model)
				if (tvModel != null) {
					missingId = R.id.tv_name
					val tvName = view.findViewById<AppCompatTextView>(R.id.tv_name)
					if (tvName != null) {
						missingId = R.id.tvShare
						val tvShare = view.findViewById<AppCompatTextView>(R.id.tvShare)
						if (tvShare != null) {
							val layout = view as ConstraintLayout
							return VehicleViewHolder(
								PriceRowBinding(layout, btnMore, tvModel, tvName, tvShare, layout)
							)
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; missingId then names the first absent view,
		// because it is set just before each check.
		throw NullPointerException(
			"Missing required view with ID: " + view.resources.getResourceName(missingId)
		)
	}

	override fun getItemCount(): Int {
		return vehicles.size
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		val vehicle = vehicles[position]
		val binding = (viewHolder as VehicleViewHolder).binding
		binding.labelTwo.text = vehicle.make
		binding.labelOne.text = vehicle.model
		// The label shows countShare + 1, so a count of 2 displays 3. A count of 0 or less hides
		// it. Both branches set visibility, so a recycled holder never keeps the previous row's
		// state.
		if (vehicle.countShare >= 1) {
			ViewUtils.show(binding.labelThree)
			binding.labelThree.text =
				viewHolder.itemView.context.getString(R.string.item_title_share_people, vehicle.countShare + 1)
		} else {
			ViewUtils.hide(binding.labelThree)
		}
	}

	/**
	 * No-op by default; assign it before clicks arrive to receive the tapped vehicle.
	 */
	var onItemClick: (Vehicle) -> Unit = {}
	var onMoreClick: (Vehicle) -> Unit = {}
}

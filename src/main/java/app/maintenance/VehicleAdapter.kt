/*
 * Shows each VehicleService as a card with its make, its model and year, an optional odometer
 * reading, and a summary of its first service reminder or, when there are no reminders, a
 * different view group. onCreateViewHolder inflates one DetailFormBinding2 per card, and
 * onBindViewHolder fills it through bindMaintain, which uses the adapter's unit for distance
 * conversion and labels. The holder wires the click listeners once, and they call the adapter's
 * callback properties at click time.
 */
package app.maintenance

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailFormBinding2
import app.extensions.distanceUnitFor
import app.extensions.formatOneDecimal
import app.extensions.hide
import app.extensions.kilometersToMilesIfImperial
import app.extensions.reformatUtcDate
import app.extensions.setOnClick
import app.extensions.show
import app.models.VehicleService

class VehicleAdapter(
    val vehicles: ArrayList<VehicleService>, var unit: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The callbacks start as no-ops. The holder's listeners read these properties when a click
     * happens, so assigning new lambdas later also affects holders that already exist.
     */
    var onCardClick: (Int) -> Unit = {}
    var onSetUpClick: (Int) -> Unit = {}
    var onViewDetailClick: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding =
            DetailFormBinding2.inflate(LayoutInflater.from(parent.context), parent, false)

        return VehicleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VehicleViewHolder).bindMaintain(vehicles[position])
    }

    override fun getItemCount(): Int {
        return vehicles.size
    }

    @SuppressLint("SetTextI18n")
    fun VehicleViewHolder.bindMaintain(vehicle: VehicleService) {
        with(binding) {
            labelThree.setText(vehicle.make)
            labelTwo.text = vehicle.model + " " + vehicle.year
            // A null odometer counts as 0.0, so a null or zero reading hides the label and only a
            // positive value is converted, formatted and shown.
            if ((vehicle.odo ?: 0.0) > 0) {
                labelOne.show()
                labelOne.text = "${kilometersToMilesIfImperial(vehicle.odo, unit)?.let(::formatOneDecimal)} ${unit.distanceUnitFor(true)}"
            } else {
                labelOne.hide()
            }

            // Only the first reminder, at index 0, is displayed.
            if (!vehicle.serviceReminders.isNullOrEmpty()) {
                groupOne.hide()
                groupTwo.show()
                // Mileage is shown only when smartCarVehicleId is non-null and either the first
                // reminder is a MAINTENANCE type or the id is empty. For example, an id of ""
                // shows mileage, while a null id always shows the date.
                if (vehicle.smartCarVehicleId != null && (vehicle.serviceReminders[0].serviceType == ServiceType.MAINTENANCE.value || vehicle.smartCarVehicleId.isEmpty())) {
                    textView.text = " ${
                        kilometersToMilesIfImperial(
                            vehicle.serviceReminders[0].nextServiceMileage, unit
                        )?.let(::formatOneDecimal)
                    } ${unit.distanceUnitFor(true)}"
                } else {
                    // A null reminderDate sets the text to null, which clears the view.
                    textView.text =
                        vehicle.serviceReminders[0].reminderDate?.reformatUtcDate()

                }
            } else {
                groupOne.show()
                groupTwo.hide()
            }
        }
    }

    /**
     * inner lets the click listeners reach the adapter's callback properties.
     */
    inner class VehicleViewHolder(val binding: DetailFormBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClick {
                // layoutPosition is read at click time, so it reflects where the holder sits now
                // rather than where it was created.
                onCardClick(layoutPosition)
            }
            binding.buttonOne.setOnClick {
                onSetUpClick(layoutPosition)
            }
            binding.buttonTwo.setOnClick {
                onViewDetailClick(layoutPosition)
            }
        }
    }
}

/*
 * Renders service records as reminder rows, picking a title and icon from each record's service
 * type and showing either a next-service mileage or a due or overdue date. The constructor's
 * isMileageBased and unit apply to every row. Edit and mark-done buttons report the row's current
 * position through two owner-assigned callbacks.
 */
package app.servicedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenrimex.android.databinding.ItemReminderServiceBinding
import app.extensions.distanceUnitFor
import app.extensions.formatOneDecimal
import app.extensions.hide
import app.extensions.kilometersToMilesIfImperial
import app.extensions.reformatUtcDate
import app.extensions.setOnClick
import app.extensions.show
import app.maintenance.ServiceType
import app.models.ServiceRecord
import com.fenrimex.android.R
import java.util.Calendar
import java.util.Locale

/**
 * RecyclerView adapter for displaying service reminder items.
 * Shows reminders with service type icons, titles, and dates/mileage.
 */
class ReminderAdapter(
    val items: List<ServiceRecord>,
    val isMileageBased: Boolean,
    val unit: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both default to no-ops and receive an adapter position rather than a record, so the owner
     * indexes items itself.
     */
    var onEditClick: (position: Int) -> Unit = {}
    var onMaskDoneClick: (position: Int) -> Unit = {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReminderViewHolder).binding.apply {
            val item = items[position]
            val serviceType = item.serviceType

            // The record's service type string is matched against the enum values; anything other
            // than maintenance, inspection or insurance gets the registration title and icon.
            val (title, iconRes) =
                when (serviceType) {
                    ServiceType.MAINTENANCE.value ->
                        holder.itemView.context.getString(R.string.title_next_maintenance) to
                            R.drawable.ic_maintenance
                    ServiceType.INSPECTION.value ->
                        holder.itemView.context.getString(R.string.title_car_inspection) to
                            R.drawable.ic_inspection
                    ServiceType.INSURANCE.value ->
                        holder.itemView.context.getString(R.string.title_car_insurance) to
                            R.drawable.ic_insurance
                    else ->
                        holder.itemView.context.getString(R.string.title_next_registration) to
                            R.drawable.ic_registration
                }

            titleText.text = title
            serviceTypeImage.setImageResource(iconRes)

            // Mileage text appears only for maintenance records when isMileageBased is false; all
            // other rows show the reminder date.
            if (!isMileageBased && serviceType == ServiceType.MAINTENANCE.value) {
                upcomingText.show()
                dateText.hide()
                // Mileage goes through kilometersToMilesIfImperial with unit, then
                // formatOneDecimal, and is joined to the abbreviated unit label.
                val mileage = kilometersToMilesIfImperial(item.nextServiceMileage, unit)
                    ?.let(::formatOneDecimal)
                val unitLabel = unit.distanceUnitFor(abbreviated = true)
                upcomingText.text = holder.itemView.context.getString(
                    R.string.title_upcomming, "$mileage $unitLabel"
                )
            } else {
                upcomingText.hide()
                dateText.show()
                val context = holder.itemView.context
                val date = item.reminderDate

                // calendar starts at now and is replaced only by a successfully parsed date, so a
                // null reminderDate leaves it at now.
                val calendar = Calendar.getInstance()
                val sdf = java.text.SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()
                )
                date?.let { sdf.parse(it)?.let { parsed -> calendar.time = parsed } }

                // A second now is read here, so an unset calendar counts as overdue unless both
                // reads fall in the same millisecond; for example, a null date shows the overdue
                // text with an empty date.
                val isOverdue = calendar < Calendar.getInstance()
                
                val dateStr = date?.reformatUtcDate() ?: ""
                // Each branch sets background, text color and left drawable, so a recycled row
                // never keeps the other state's styling.
                val text = if (isOverdue) {
                    dateText.background = ContextCompat.getDrawable(context, R.drawable.bg_red_alpha)
                    dateText.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                    dateText.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.ic_overdue), null, null, null
                    )
                    context.getString(R.string.title_overdue, dateStr)
                } else {
                    dateText.background = ContextCompat.getDrawable(context, R.drawable.bg_orange_alpha)
                    dateText.setTextColor(ContextCompat.getColor(context, R.color.colorOrange))
                    dateText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                    context.getString(R.string.title_due_on, dateStr)
                }

                dateText.text = text
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_reminder_service, parent, false)

        return ReminderViewHolder(ItemReminderServiceBinding.bind(itemView))
    }

    override fun getItemCount(): Int = items.size

    inner class ReminderViewHolder(val binding: ItemReminderServiceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // layoutPosition is read at click time, so a recycled or moved holder reports the row
            // it shows now.
            binding.editButton.setOnClick { onEditClick(layoutPosition) }
            binding.maskDoneButton.setOnClick { onMaskDoneClick(layoutPosition) }
        }
    }
}

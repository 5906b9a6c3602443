/*
 * Writes the picked hour and minute into the fragment's shared reminderCalendar, shows the
 * formatted time and enables the add button.
 */
package dorribex

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.extensions.formatTime
import java.util.Calendar

/**
 * TimePicker dialog listener for time selection.
 */
class TimeSetListener(
    private val fragment: ServiceReminderFragment
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        // Seconds and milliseconds keep whatever values the calendar already had.
        fragment.reminderCalendar?.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        fragment.binding.tvTime.text = fragment.reminderCalendar?.formatTime()
        fragment.binding.tvAdd.isEnabled = true
    }
}

/*
 * Copies the date picked in the dialog into the fragment's shared reminderCalendar, shows it with
 * an ordinal day and enables the add button.
 */
package dorribex

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.extensions.formatDateWithOrdinal
import java.util.Calendar

/**
 * DatePicker dialog listener for date selection.
 */
class DateSetListener(
    private val fragment: ServiceReminderFragment
) : DatePickerDialog.OnDateSetListener {
    /**
     * DatePicker months are zero-based like Calendar.MONTH, so month passes through unchanged.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        fragment.reminderCalendar?.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        fragment.binding.tvDate.text = fragment.reminderCalendar?.formatDateWithOrdinal()
        fragment.binding.tvAdd.isEnabled = true
    }
}

/*
 * Opens a 24-hour time picker preset to the reminderCalendar's hour and minute, handing the result
 * to TimeSetListener; nothing opens when that calendar is null.
 */
package dorribex

import android.app.TimePickerDialog
import android.view.View
import java.util.Calendar

/**
 * Click listener for showing time picker dialog.
 */
class ShowTimePickerAction(
    private val fragment: ServiceReminderFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.reminderCalendar?.apply {
            TimePickerDialog(
                fragment.requireContext(),
                TimeSetListener(fragment),
                get(Calendar.HOUR_OF_DAY),
                get(Calendar.MINUTE),
                true
            ).show()
        }
    }
}

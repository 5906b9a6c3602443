/*
 * Opens a date picker preset to the fragment's reminderCalendar, whose choice DateSetListener
 * writes back; nothing opens when that calendar is null.
 */
package dorribex

import android.app.DatePickerDialog
import android.view.View
import java.util.Calendar

/**
 * Click listener for showing date picker dialog.
 */
class ShowDatePickerAction(
    private val fragment: ServiceReminderFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.reminderCalendar?.apply {
            // Built inside apply, so the get calls read the reminder calendar.
            DatePickerDialog(
                fragment.requireContext(),
                DateSetListener(fragment),
                get(Calendar.YEAR),
                get(Calendar.MONTH),
                get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }
}

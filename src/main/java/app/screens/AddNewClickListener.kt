/*
 * Opens the event sheet for the history screen's car with no reminder attached.
 */
package app.screens

import android.os.Bundle
import android.view.View
import com.fenrimex.android.ui.service.history.ServiceRecordHistoryFragment
import servicecreate.EventSheetFragment

/** Add new: the service-type sheet for this car (no reminder, so the user first picks the type). */
class AddNewClickListener(private val fragment: ServiceRecordHistoryFragment) : (View) -> Unit {
    /**
     * A new sheet is created on every tap.
     */
    override fun invoke(view: View) {
        val sheet = EventSheetFragment()
        // fragment.vehicle is passed as it is, even when null. Unlike OpenServiceReminderDialog,
        // no service_reminder argument is set.
        sheet.arguments = Bundle().apply { putParcelable("vehicle", fragment.vehicle) }
        // Shown on the child fragment manager, so the sheet belongs to the history fragment.
        sheet.show(fragment.childFragmentManager, EventSheetFragment::class.java.simpleName)
    }
}

package dorribex

import android.view.View

/**
 * Click listener for closing the create reminder sheet.
 */
class CreateReminderSheetClickAction(
    private val fragment: ServiceReminderFragment
) : (View) -> Unit {
    /**
     * Closing only works when hosted inside ServiceRecordEditDialog; under any other parent the
     * click does nothing.
     */
    override fun invoke(view: View) {
        (fragment.parentFragment as? ServiceRecordEditDialog)?.dismiss()
    }
}

/*
 * Listeners and callbacks that ServiceReminderFragment attaches to its editor: watchers that
 * enable the submit control, actions that open the alert and interval popup menus, and save
 * callbacks. Each one holds the fragment it was built with. All four success callbacks pass the
 * response to ServiceReminderFragment.updateServiceList, and the two error callbacks return
 * without acting.
 */
package dorribex

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.api.ApiError
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentServiceReminderBinding
import paywall.PopupMenuClickHandler
import response.ServiceResponse

/** Any edit of the next-service mileage enables the submit control. */
class NextServiceTextWatcher(private val fragment: ServiceReminderFragment) : TextWatcher {
    /**
     * Only afterTextChanged matters; the other two TextWatcher callbacks stay empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // This only enables tvAdd; nothing here disables it again, so clearing the field still
        // leaves it on.
        fragment.binding.tvAdd.isEnabled = true
    }
}

/** Any edit of the note enables the submit control. */
class NoteTextWatcher(private val fragment: ServiceReminderFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Same rule as the mileage watcher: emptying the note keeps tvAdd enabled.
        fragment.binding.tvAdd.isEnabled = true
    }
}

/** The lead time of a date reminder (1 day, 2 days or a week before); paywall.PopupMenuClickHandler keeps it as the fragment's actionId. */
class ShowAlertPickerAction(
    private val fragment: ServiceReminderFragment,
    private val binding: FragmentServiceReminderBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A new PopupMenu anchored to tvAlert is built on each click, so no menu state carries
        // over between opens.
        PopupMenu(fragment.requireContext(), binding.tvAlert).apply {
            menuInflater.inflate(R.menu.menu_reminder_alert, menu)
            setOnMenuItemClickListener(PopupMenuClickHandler(fragment))
        }.show()
    }
}

/** The repeat interval of a mileage reminder; the choice is applied by [ReminderMenuListener]. */
class ShowIntervalPickerAction(
    private val fragment: ServiceReminderFragment,
    private val binding: FragmentServiceReminderBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        PopupMenu(fragment.requireContext(), binding.tvInterval).apply {
            menuInflater.inflate(R.menu.menu_reminder_interval, menu)
            // ReminderMenuListener gets this fragment, so the chosen item is applied to it.
            setOnMenuItemClickListener(ReminderMenuListener(fragment))
        }.show()
    }
}

/** A new reminder was saved: the detail list takes it and the sheet closes. */
class CreateReminderSuccessCoroutine(private val fragment: ServiceReminderFragment) : suspend (Any?) -> Unit {
    /**
     * A response of another type becomes null through the safe cast, so updateServiceList does
     * nothing and the sheet stays open.
     */
    override suspend fun invoke(response: Any?) = ServiceReminderFragment.updateServiceList(fragment, response as? ServiceResponse)
}

/** A new mileage reminder was saved. */
class CreateReminderAltSuccessCoroutine(private val fragment: ServiceReminderFragment) : suspend (Any?) -> Unit {
    /**
     * Same body as the date-reminder callback; both end in updateServiceList.
     */
    override suspend fun invoke(response: Any?) = ServiceReminderFragment.updateServiceList(fragment, response as? ServiceResponse)
}

/** A date reminder was updated. */
class UpdateReminderSuccessCoroutine(private val fragment: ServiceReminderFragment) : suspend (Any?) -> Unit {
    /**
     * When the saved record's _id is already in the detail list, updateServiceList replaces that
     * entry instead of adding one.
     */
    override suspend fun invoke(response: Any?) = ServiceReminderFragment.updateServiceList(fragment, response as? ServiceResponse)
}

/** A mileage reminder was updated. */
class UpdateReminderAltSuccessCoroutine(private val fragment: ServiceReminderFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(response: Any?) = ServiceReminderFragment.updateServiceList(fragment, response as? ServiceResponse)
}

/** Saving a mileage reminder failed: the view model's error state already shows it. */
class CreateReminderAltErrorCoroutine : suspend (ApiError) -> Unit {
    /**
     * Returns Unit without reading the error, so the sheet stays open with the form as typed.
     */
    override suspend fun invoke(error: ApiError) = Unit
}

/** Updating a date reminder failed: the view model's error state already shows it. */
class UpdateReminderErrorCoroutine : suspend (ApiError) -> Unit {
    /**
     * Same as the mileage error callback: nothing is closed or reset.
     */
    override suspend fun invoke(error: ApiError) = Unit
}

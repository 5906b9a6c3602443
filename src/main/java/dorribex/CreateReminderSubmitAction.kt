/*
 * Turns the reminder form into a network request and launches it on the fragment's lifecycle
 * scope. A vehicle with a smartCarVehicleId and a MAINTENANCE service type gets a distance-based
 * ReminderRequest. Every other case gets a ReminderManualRequest built from reminderCalendar,
 * shifted back by the lead time chosen through actionId. In both paths a missing serviceRecord
 * means create and an existing one means update by its id, and each flow passes through the view
 * model's error handling and loading wrappers before its success or error handler.
 */
package dorribex

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.extensions.formatDate
import app.extensions.getAndroidId
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.extensions.milesToKilometersIfImperial
import app.extensions.onError
import app.extensions.onSuccess
import app.network.flow.CreateServiceReminderAltFlow
import app.network.flow.CreateServiceReminderFlow
import app.network.flow.UpdateServiceReminderFlow
import app.network.flow.UpdateServiceReminderSecondFlow
import com.fenrimex.android.R
import java.util.Calendar
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import network.request.ReminderManualRequest
import network.request.ReminderRequest

/**
 * Submit action for creating/updating reminders.
 */
class CreateReminderSubmitAction(
    private val fragment: ServiceReminderFragment
) : (View) -> Unit {
    /**
     * Reads only fragment state (calendar, actionId, binding fields, vehicle, serviceRecord), so
     * the pickers and menu must have set those before this runs.
     */
    override fun invoke(view: View) {
        // The creation timestamp is taken from the unshifted calendar, so the two timestamps
        // differ by the lead time applied below.
        val isoCreateDate =
            fragment.reminderCalendar?.timeInMillis?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                ?: ""
        // clone returns Object, so the safe cast yields a Calendar copy; with no fragment calendar
        // there is no copy and no shifted timestamp.
        val reminderCalendar = fragment.reminderCalendar?.clone() as? Calendar
        // Move the calendar back by the chosen reminder lead time
        reminderCalendar?.apply {
            // Maps the chosen lead time to a day offset, e.g. action_week_before on the 10th gives
            // the 3rd; any other id leaves the copy unchanged, so both timestamps match.
            val days = when (fragment.actionId) {
                R.id.action_default -> -1
                R.id.action_day_before_2 -> -2
                R.id.action_week_before -> -7
                else -> null
            }
            val day = get(Calendar.DAY_OF_MONTH)
            // A day below 1 relies on Calendar leniency to roll into the previous month, e.g. the
            // 1st minus 2 days lands on the second-last day of the prior month.
            days?.let { set(Calendar.DAY_OF_MONTH, day + it) }
        }
        // The shift is applied to a copy, so the fragment's calendar keeps the chosen date.
        val isoReminderEntryTime = reminderCalendar?.timeInMillis?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            ?: ""
        // An empty note is sent as a single space, not an empty string.
        val notes = fragment.binding.edtNote.text.toString().ifEmpty {
            " "
        }
        if (fragment.vehicle?.smartCarVehicleId != null) {
            // Inside the outer check only serviceType decides, so the distance request is used
            // only for MAINTENANCE on a vehicle with a smartCarVehicleId.
            if (fragment.vehicle?.smartCarVehicleId == null || fragment.serviceType == "MAINTENANCE") {
                val distance =
                    if (fragment.binding.edtNextService.text.toString().isNotEmpty()) {
                        // Commas are stripped so input like 12,000 parses as 12000.0; unparsable
                        // text gives null, which is sent as 0.0 below.
                        fragment.binding.edtNextService.text.toString().replace(",", "").toDoubleOrNull()?.let {
                            milesToKilometersIfImperial(it,
                                fragment.reminderViewModel.distanceUnit
                            )
                        }
                    } else {
                        null
                    }
                val requestBody =
                    ReminderRequest(
                        fragment.requireActivity().getAndroidId().orEmpty(),
                        fragment.vehicle?._id,
                        fragment.serviceType,
                        distance ?: 0.0,
                        fragment.maintenanceInterval,
                        fragment.binding.switchCompatAccessOdometerReading.isChecked,
                        notes
                    )
                // No existing record means create; otherwise the record's id goes to the update
                // flow.
                if (fragment.serviceRecord == null) {
                    fragment.reminderViewModel.let { viewModel ->
                        flow(CreateServiceReminderAltFlow(viewModel.networkRepository, requestBody))
                            .withErrorHandling(viewModel)
                            .withLoading(viewModel)
                            .onSuccess(CreateReminderAltSuccessCoroutine(fragment))
                            .onError(
                                CreateReminderAltErrorCoroutine()
                            ).launchIn(fragment.lifecycleScope)
                    }
                } else {
                    fragment.reminderViewModel.let { viewModel ->
                        val id = fragment.serviceRecord?._id
                        // Update errors show their message in a banner on the fragment root,
                        // unlike the create path's error coroutine.
                        viewModel.networkRepository.let { repository ->
                            flow(UpdateServiceReminderSecondFlow(
                                repository,
                                requestBody,
                                id
                            ))
                                .withErrorHandling(viewModel)
                                .withLoading(viewModel)
                                .onSuccess(UpdateReminderAltSuccessCoroutine(fragment))
                                .onError { error ->
                                    fragment.showBanner(fragment.binding.root, error.message)
                                }
                                .launchIn(fragment.lifecycleScope)
                        }
                    }
                }
                // Returning here keeps the manual request below from also being sent.
                return
            }
        }
        // The manual request carries the two ISO timestamps instead of distance, interval and the
        // odometer switch.
        val requestBody =
            ReminderManualRequest(
                fragment.requireActivity().getAndroidId().orEmpty(),
                fragment.vehicle?._id,
                fragment.serviceType,
                isoCreateDate,
                isoReminderEntryTime,
                notes
            )
        if (fragment.serviceRecord == null) {
            fragment.reminderViewModel.let { viewModel ->
                flow(CreateServiceReminderFlow(viewModel.networkRepository, requestBody))
                    .withErrorHandling(viewModel)
                    .withLoading(viewModel)
                    .onSuccess(CreateReminderSuccessCoroutine(fragment))
                    .onError {
                        // A failed manual create is only reported as a tracking event tagged with
                        // the service type; if getTrackingHelper returns null nothing is logged.
                        fragment.getTrackingHelper()?.logEventWithParam(
                            "fba_aof_service_reminder",
                            "service_type",
                            fragment.serviceType
                        )
                    }.launchIn(fragment.lifecycleScope)
            }
        } else {
            fragment.reminderViewModel.let { viewModel ->
                val id = fragment.serviceRecord?._id
                viewModel.networkRepository.let { repository ->
                    flow(UpdateServiceReminderFlow(
                        repository,
                        requestBody,
                        id
                    ))
                        .withErrorHandling(viewModel)
                        .withLoading(viewModel)
                        .onSuccess(UpdateReminderSuccessCoroutine(fragment))
                        .onError(
                            UpdateReminderErrorCoroutine()
                        ).launchIn(fragment.lifecycleScope)
                }
            }
        }
    }
}

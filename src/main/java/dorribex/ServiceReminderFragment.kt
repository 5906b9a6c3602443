/*
 * Edits one service reminder, new or existing, while hosted by ServiceRecordEditDialog.
 * onViewCreated reads the vehicle, service type and record from the arguments and sets
 * reminderCalendar from the record. It then picks between the manual date and alert views and the
 * mileage and interval views, prefills them with distances converted for the view model's distance
 * unit, and attaches the actions from ReminderFormActions. Those actions hold this fragment and
 * reach its binding and public fields, so the fragment carries the form's shared state. After a
 * save, updateServiceList writes the record into the hosting ServiceDetailFragment's list and
 * closes the sheet.
 */
package dorribex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.fenrimex.android.R
import com.fenrimex.android.ui.service.detail.ServiceDetailFragment
import com.fenrimex.android.ui.service.reminder.ReminderViewModel
import com.fenrimex.android.databinding.FragmentServiceReminderBinding
import app.extensions.distanceUnitFor
import app.extensions.formatDateWithOrdinal
import app.extensions.formatOneDecimal
import app.extensions.formatTime
import app.extensions.gone as hide
import app.extensions.kilometersToMilesIfImperial
import app.extensions.milesToKilometersIfImperial
import app.extensions.setClickListener
import app.extensions.visible as show
import app.maintenance.ServiceType
import app.ui.fragment.BaseScreenFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.models.ServiceRecord
import app.models.VehicleService
import response.ServiceResponse
import vehicle.service.LoadVehicleServiceLiveData
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBinding

class ServiceReminderFragment : BaseScreenFragment(R.layout.fragment_service_reminder) {

	/**
	 * The watchers in ReminderFormActions read this directly through fragment.binding.
	 */
	val binding by viewBinding(FragmentServiceReminderBinding::bind)

	/**
	 * Scoped to this fragment; getSession returns it, so BaseScreenFragment works with this view
	 * model.
	 */
	val reminderViewModel by viewModels<ReminderViewModel>()
	override fun getSession(): BaseViewModel {
		return reminderViewModel
	}

	/**
	 * Defaults to maintenance and is replaced from the "service_type" argument. Compared with
	 * ServiceType.MAINTENANCE.value, it sets the note's visibility and, when smartCarVehicleId is
	 * set, the choice of the mileage form.
	 */
	var serviceType: String = ServiceType.MAINTENANCE.value
	var vehicle: VehicleService? = null
	/**
	 * Null means a new reminder; a record switches the texts to "Save" and prefills the form from
	 * it.
	 */
	var serviceRecord: ServiceRecord? = null
	/**
	 * Set to the current time in onViewCreated, then to the record's reminderDate when one is
	 * present; the time and date texts are formatted from it.
	 */
	var reminderCalendar: Calendar? = null
	var actionId: Int = R.id.action_default
	/**
	 * Holds the stored, unconverted value: an edited record with an interval replaces it, while a
	 * new reminder keeps 3000 whatever the display shows.
	 */
	var maintenanceInterval: Int = 3000
	/**
	 * Only the first option is read here, as the default for a new reminder or for a record
	 * without an interval.
	 */
	var intervalOptions = listOf(3000.0, 5000.0, 10000.0, 15000.0)

	/**
	 * The four save callbacks in ReminderFormActions call this with the fragment.
	 */
	companion object {
		// Does nothing when the response or its data is null, or when this fragment is not hosted
		// inside a ServiceRecordEditDialog.
		fun updateServiceList(detailFragment: ServiceReminderFragment, response: ServiceResponse?) {
			val serviceRecord = response?.data
			if (serviceRecord != null) {
				val editFragment =
					(detailFragment.parentFragment as? ServiceRecordEditDialog)
				if (editFragment != null) {
					// Two hops up: the sheet's own parent must be a ServiceDetailFragment for its
					// list to change.
					val fragment = editFragment.parentFragment as? ServiceDetailFragment
					if (fragment != null) {

						val indexOfItem =
							fragment.serviceRecords.indexOfFirst { it._id == serviceRecord._id }
						// indexOfFirst returns -1 when no record shares the _id, so the range
						// check sends a new record to the end of the list and replaces an existing
						// one in place, keeping one entry per _id.
						if (indexOfItem in 0 until fragment.serviceRecords.size) {
							fragment.serviceRecords[indexOfItem] = serviceRecord
						} else {
							fragment.serviceRecords.add(serviceRecord)
						}

						// All three run after the list change, so each reads a list that already
						// holds the saved record.
						fragment.updateReminders()
						fragment.buildRecommendations()
						fragment.updateRecommendations()
						// Flags the detail screen for another refresh after the in-place list,
						// summary and header updates.
						fragment.dataChanged = true
					}

					// Runs whenever the parent is the edit dialog, even if that dialog is not
					// hosted in a ServiceDetailFragment, so the dialog closes even when no list
					// was updated.
					LoadVehicleServiceLiveData.getInstance().setLoaded()
					editFragment.dismiss()
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// A missing argument reads as null through the casts; a missing "service_type" falls back
		// to maintenance.
		vehicle = arguments?.getParcelable("vehicle") as VehicleService?
		serviceType = arguments?.getString("service_type") ?: ServiceType.MAINTENANCE.value
		serviceRecord = arguments?.getParcelable("service_record") as ServiceRecord?

		reminderCalendar = Calendar.getInstance()

		// With no record or no reminderDate, the calendar keeps the current time as the default
		// reminder.
		serviceRecord?.let { record ->
			reminderCalendar?.apply {
				/**
				 * The pattern quotes 'Z' as a literal, so the parsed time is read in the default
				 * time zone, not UTC. An unparseable reminderDate makes parse throw.
				 */
				val simpleDateFormat =
					SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

				record.reminderDate?.let {
					val date1: Date? = simpleDateFormat.parse(it)
					if (date1 != null) {
						time = date1
					}
				}
			}
		}

		// With no vehicle argument, none of the fields are filled, but the click actions below are
		// still attached.
		if (vehicle != null) {

			// An empty or null Smartcar id means mileage-based reminders are unavailable, so only
			// the manual date and alert views are shown.
			if (vehicle!!.smartCarVehicleId.isNullOrEmpty() || vehicle!!.smartCarVehicleId!!.isEmpty()) {// smartcar not Available
				// All six views are set in every branch, so no view's visibility depends on the
				// layout's default.
				show(binding.viewDateManual)
				show(binding.viewAlert)
				hide(binding.viewNextService)
				hide(binding.tvNextServiceDescription)
				hide(binding.tvMaintenanceInterval)
				hide(binding.viewRepeat)
			} else {
				// Only maintenance records with a Smartcar id use the next-service mileage and
				// repeat interval; every other case falls back to a manual date.
				if (serviceType == ServiceType.MAINTENANCE.value) {// smartCar available with maintenance: reminder by mileage and interval
					hide(binding.viewDateManual)
					hide(binding.viewAlert)
					show(binding.viewNextService)
					show(binding.tvNextServiceDescription)
					show(binding.tvMaintenanceInterval)
					show(binding.viewRepeat)
				} else { // smartCar available with other service record type
					show(binding.viewDateManual)
					show(binding.viewAlert)
					hide(binding.viewNextService)
					hide(binding.tvNextServiceDescription)
					hide(binding.tvMaintenanceInterval)
					hide(binding.viewRepeat)
				}
			}

			// This is independent of the smartCarVehicleId check above, so a maintenance reminder
			// without that id shows the manual date but no note.
			if (serviceType != ServiceType.MAINTENANCE.value) {
				show(binding.viewNote)
			} else {
				hide(binding.viewNote)
			}

			// Only the edit case changes these texts; a new reminder keeps the layout's own title
			// and button text.
			if (serviceRecord != null) { // Edit Reminder
				binding.tvAdd.text = "Save"
				binding.tvTitle.text = "Service Reminder"
			}

			binding.tvMake.text =
				vehicle!!.make + " " + vehicle!!.model + " " + vehicle!!.year
			binding.tvServiceType.text = serviceType

			val nextServiceUnit: String
			if (serviceRecord == null) { // New Reminder
				binding.tvTime.text = reminderCalendar?.formatTime()
				binding.tvDate.text = reminderCalendar?.formatDateWithOrdinal()

				binding.edtNote.setText("")
				binding.edtNextService.setText("")
				// distanceUnitFor(false) gives the label shared by the next-service field and the
				// interval text.
				nextServiceUnit = reminderViewModel.distanceUnit.distanceUnitFor(false)
				binding.tvNextServiceUnit.text = nextServiceUnit
				// The first option, 3000.0, is converted only for the imperial system, and 3000 is
				// used if the conversion yields null.
				val defaultInterval = milesToKilometersIfImperial(
					intervalOptions[0],
					reminderViewModel.distanceUnit
				)?.toInt() ?: 3000
				// Only the display is converted; maintenanceInterval stays at its raw 3000 for a
				// new reminder.
				binding.tvInterval.text =
					"$defaultInterval $nextServiceUnit"
			} else { // edit reminder
				// Same formatting as for a new reminder, but the calendar now holds the parsed
				// reminderDate when the record had one.
				binding.tvTime.text = reminderCalendar?.formatTime()
				binding.tvDate.text = reminderCalendar?.formatDateWithOrdinal()
				binding.edtNote.setText(serviceRecord?.note ?: "")
				// Stored mileage is converted to miles for imperial display and shown to one
				// decimal place; a null mileage leaves the field empty.
				val serviceNextKm: String? =
					serviceRecord?.nextServiceMileage?.toDouble()?.let { nextServiceMileage ->
						kilometersToMilesIfImperial(
							nextServiceMileage,
							reminderViewModel.distanceUnit
						)
					}?.formatOneDecimal()
				nextServiceUnit = reminderViewModel.distanceUnit.distanceUnitFor(false)
				binding.tvNextServiceUnit.text = nextServiceUnit
				binding.edtNextService.setText(if (serviceNextKm != null) serviceNextKm else "")
				// Uses the saved interval converted for display; if the record has none, it falls
				// back to the same default as a new reminder.
				val displayInterval = kilometersToMilesIfImperial(
					serviceRecord?.maintenanceInterval?.toDouble(),
					reminderViewModel.distanceUnit
				)?.toInt()
					?: (milesToKilometersIfImperial(
						intervalOptions[0],
						reminderViewModel.distanceUnit
					)?.toInt() ?: 3000)
				maintenanceInterval =
					serviceRecord?.maintenanceInterval?.toDouble()?.toInt() ?: maintenanceInterval
				binding.tvInterval.text =
					"$displayInterval $nextServiceUnit"
			}

			// A new reminder, or a record without the flag, leaves the switch off.
			binding.switchCompatAccessOdometerReading.isChecked =
				serviceRecord?.accessOdometerReading ?: false

			// Watchers are attached after the initial setText calls, so prefilled values do not
			// trigger them.
			binding.edtNextService.addTextChangedListener(NextServiceTextWatcher(this))
			binding.edtNote.addTextChangedListener(NoteTextWatcher(this))
		}

		// Each action is built with this fragment; the two pickers below also get binding for
		// their popup anchors.
		binding.tvCancel.setClickListener(CreateReminderSheetClickAction(this))
		binding.tvAdd.setClickListener(CreateReminderSubmitAction(this))
		binding.tvTime.setClickListener(ShowTimePickerAction(this))
		binding.tvDate.setClickListener(ShowDatePickerAction(this))
		binding.tvAlert.setClickListener(ShowAlertPickerAction(this, binding))
		binding.tvInterval.setClickListener(ShowIntervalPickerAction(this, binding))
	}
}

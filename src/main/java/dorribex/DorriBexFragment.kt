package dorribex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.fenrimex.android.R
import com.fenrimex.android.ui.service.detail.ServiceDetailFragment
import com.fenrimex.android.ui.service.reminder.ReminderViewModel
import databinding.FragmentServiceReminderBinding
import extensions.distanceUnitFor
import extensions.formatDateWithOrdinal
import extensions.formatOneDecimal
import extensions.formatTime
import extensions.hide
import extensions.kilometersToMilesIfImperial
import extensions.milesToKilometersIfImperial
import extensions.setClickListener
import extensions.show
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.models.ServiceRecord
import app.models.Vehicle2
import response.ServiceResponse
import vehicle.service.LoadVehicleServiceLiveData
import app.ui.fragment.BaseViewModel
import viewbinding.viewBinding

class DorriBexFragment : BaseFragment() {

	private val binding by viewBinding(FragmentServiceReminderBinding::bind)

	private val reminderViewModel by viewModels<ReminderViewModel>()
	override fun getViewModel(): BaseViewModel {
		return reminderViewModel
	}

	private var serviceType: String = ServiceRecordType.MAINTENANCE.value
	private var vehicle: Vehicle2? = null
	private var serviceRecord: ServiceRecord? = null
	private var reminderCalendar: Calendar? = null
	private var actionId: Int = R.id.action_default
	private var maintenanceInterval: Int = 3000
	private var intervalOptions = listOf(3000.0, 5000.0, 10000.0, 15000.0)

	companion object {
		// Does nothing when the response or its data is null, or when this fragment is not hosted
		// inside a ServiceRecordEditDialog.
		fun updateServiceList(detailFragment: DorriBexFragment, response: ServiceResponse?) {
			val serviceRecord = response?.data
			if (serviceRecord != null) {
				val editFragment =
					(detailFragment.parentFragment as? ServiceRecordEditDialog)
				if (editFragment != null) {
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

						fragment.refreshServiceList()
						fragment.refreshSummary()
						fragment.refreshHeader()
						// Flags the detail screen for another refresh after the in-place list,
						// summary and header updates.
						fragment.needsRefresh = true
					}

					// Runs whenever the parent is the edit dialog, even if that dialog is not
					// hosted in a ServiceDetailFragment, so the dialog closes even when no list
					// was updated.
					LoadVehicleServiceLiveData.getInstance().setLoaded()
					editFragment.dismissDialog()
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		vehicle = arguments?.getParcelable("vehicle") as Vehicle2?
		serviceType = arguments?.getString("service_type") ?: ServiceRecordType.MAINTENANCE.value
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
				show(binding.viewDateManual)
				show(binding.viewAlert)
				hide(binding.viewNextService)
				hide(binding.tvNextServiceDescription)
				hide(binding.tvMaintenanceInterval)
				hide(binding.viewRepeat)
			} else {
				// Only maintenance records with a Smartcar id use the next-service mileage and
				// repeat interval; every other case falls back to a manual date.
				if (serviceType == ServiceRecordType.MAINTENANCE.value) {// smartCar available with maintenance: reminder by mileage and interval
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

			if (serviceType != ServiceRecordType.MAINTENANCE.value) {
				show(binding.viewNote)
			} else {
				hide(binding.viewNote)
			}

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
				nextServiceUnit = distanceUnitFor(reminderViewModel.getUnitSystem(), false)
				binding.tvNextServiceUnit.text = nextServiceUnit
				// The first option, 3000.0, is converted only for the imperial system, and 3000 is
				// used if the conversion yields null.
				val defaultInterval = milesToKilometersIfImperial(
					intervalOptions[0],
					reminderViewModel.getUnitSystem()
				)?.toInt() ?: 3000
				binding.tvInterval.text =
					"$defaultInterval $nextServiceUnit"
			} else { // edit reminder
				binding.tvTime.text = reminderCalendar?.formatTime()
				binding.tvDate.text = reminderCalendar?.formatDateWithOrdinal()
				binding.edtNote.setText(serviceRecord?.note ?: "")
				// Stored mileage is converted to miles for imperial display and shown to one
				// decimal place; a null mileage leaves the field empty.
				val serviceNextKm: String? =
					serviceRecord?.nextServiceMileage?.toDouble()?.let { nextServiceMileage ->
						kilometersToMilesIfImperial(
							nextServiceMileage,
							reminderViewModel.getUnitSystem()
						)
					}?.formatOneDecimal()
				nextServiceUnit = distanceUnitFor(reminderViewModel.getUnitSystem(), false)
				binding.tvNextServiceUnit.text = nextServiceUnit
				binding.edtNextService.setText(if (serviceNextKm != null) serviceNextKm else "")
				// Uses the saved interval converted for display; if the record has none, it falls
				// back to the same default as a new reminder.
				maintenanceInterval = kilometersToMilesIfImperial(
					serviceRecord?.maintenanceInterval?.toDouble(),
					reminderViewModel.getUnitSystem()
				)?.toInt()
					?: (milesToKilometersIfImperial(
						intervalOptions[0],
						reminderViewModel.getUnitSystem()
					)?.toInt() ?: 3000)
				binding.tvInterval.text =
					"$maintenanceInterval $nextServiceUnit"
			}

			binding.switchCompatAccessOdometerReading.isChecked =
				serviceRecord?.accessOdometerReading ?: false

			// Watchers are attached after the initial setText calls, so prefilled values do not
			// trigger them.
			binding.edtNextService.addTextChangedListener(NextServiceTextWatcher(this))
			binding.edtNote.addTextChangedListener(NoteTextWatcher(this))
		}

		binding.tvCancel.setClickListener(CreateReminderSheetClickAction(this))
		binding.tvAdd.setClickListener(CreateReminderSubmitAction(this))
		binding.tvTime.setClickListener(ShowTimePickerAction(this))
		binding.tvDate.setClickListener(ShowDatePickerAction(this))
		binding.tvAlert.setClickListener(ShowAlertPickerAction(this, binding))
		binding.tvInterval.setClickListener(ShowIntervalPickerAction(this, binding))
	}
}

/*
 * Shows a form for completing a service reminder (or recording a new service) as done, inside an
 * EventSheetFragment sheet. onViewCreated reads the reminder and vehicle from the arguments, loads
 * a checklist template from a bundled JSON asset and fills in the form. Picked photos and existing
 * attachments share one list. Tapping Save runs uploads(), which sends any new photos first and
 * then calls saveRecord; that method creates a record when the reminder has no id and updates it
 * otherwise. On success, onRecordSaved updates the parent screens and closes the sheet.
 */
package app.servicedetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenrimex.android.databinding.FragmentServiceRecordCreateBinding
import app.checklist.CheckListAdapter
import app.checklist.ChecklistFragment
import app.events.RecordUpdateNotifier
import app.extensions.distanceUnitFor
import app.extensions.formatDate
import app.extensions.formatDateWithOrdinal
import app.extensions.formatOneDecimal
import app.extensions.formatTime
import app.extensions.getAndroidId
import app.extensions.hide
import app.extensions.invisible
import app.extensions.kilometersToMilesIfImperial
import app.extensions.milesToKilometersIfImperial
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.setOnClick
import app.extensions.show
import app.models.Attachment
import app.models.ServiceCheckListParent
import app.models.ServicePhoto
import app.models.ServiceRecord
import app.models.VehicleService
import network.request.ServiceRecordCreateRequest
import network.request.ServiceRecordUpdateRequest
import servicecreate.EventSheetFragment
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBind
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrimex.android.ui.service.detail.ServiceDetailFragment
import com.fenrimex.android.ui.service.detail.ServiceRecordViewModel
import com.fenrimex.android.ui.service.history.ServiceRecordHistoryFragment
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.network.flow.UploadsMultiFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.InputStream
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.roundToInt

class ServiceRecordCreateFragment : ServiceRecordCreateFragmentBase() {

    val binding by viewBind(FragmentServiceRecordCreateBinding::bind)

    override fun getSession(): BaseViewModel = recordViewModel

    private val recordViewModel: ServiceRecordViewModel by viewModels()

    private var serviceDate: Calendar? = null
    private var vehicle: VehicleService? = null
    private var serviceReminder: ServiceRecord? = null
    /**
     * Holds two kinds of entries: existing record attachments wrapped in ServicePhoto, and newly
     * picked images that carry a uri and a null attachment. uploads() splits the list on exactly
     * these two fields.
     */
    @JvmField val attachments = ArrayList<ServicePhoto>()

    /**
     * Registered in a field initializer so the launcher exists before the fragment is started. A
     * cancelled pick returns an empty list and adds nothing.
     */
    @JvmField val imagePicker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        val items = it.map { uri -> ServicePhoto(null, uri) }
        this.attachments.addAll(items)
        this.binding.recyclerViewPhotos.adapter?.notifyDataSetChanged()
    }

    /**
     * The full list of groups from the asset, carrying isSelected flags. It is what the checklist
     * editor receives; checklist is the record's own list that the adapter displays and that
     * saveRecord sends.
     */
    var checklistTemplate: ArrayList<ServiceCheckListParent> = ArrayList()
    var checklist: ArrayList<ServiceCheckListParent> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        serviceReminder = arguments?.getParcelable("service_reminder")
        // Uses the reminder's own list object, so edits made through the adapter go straight into
        // the reminder's checkupsList.
        checklist = serviceReminder?.checkupsList ?: ArrayList()
        val inputStream: InputStream = requireContext().assets.open("service_check_list.json")
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        val checklistJson = String(buffer)
        val gson = Gson()
        // The TypeToken is needed because Gson cannot recover the element type of a generic
        // ArrayList at runtime.
        checklistTemplate = gson.fromJson(checklistJson, object : TypeToken<java.util.ArrayList<ServiceCheckListParent?>?>() {}.type)
        // Mark template items already present in the reminder's checklist and expand groups that contain them
        for (template in checklistTemplate) {
            template.items.forEach { parentItem ->
                parentItem.isSelected = checklist.any { it.items.any { serviceItem -> serviceItem.name == parentItem.name } }
            }
            template.isExpand = template.items.any { it.isSelected == true }
        }
        // Groups already on the record always start expanded. Each takes its icon from the
        // template group with the same group value, or gets null if there is none.
        for (template in checklist) {
            template.isExpand = true
            template.icon = checklistTemplate.firstOrNull { it.group == template.group }?.icon
        }
        serviceReminder?.attachments?.forEach {
            attachments.add(ServicePhoto(it))
        }
        vehicle = arguments?.getParcelable("vehicle")
        // The date always starts at the current moment, not at the reminder's stored date.
        serviceDate = Calendar.getInstance()
        vehicle?.run { binding.tvMake.text = "$make $model $year" }
        binding.tvServiceType.text = serviceReminder?.serviceType
        binding.tvTime.text = serviceDate?.formatTime()
        binding.tvDate.text = serviceDate?.formatDateWithOrdinal()
        // A stored cost of 0 is shown as an empty field rather than "0". With no reminder, the
        // text is set to null.
        binding.edtCost.setText(if (serviceReminder?.cost == 0) "" else serviceReminder?.cost?.toString())
        // The stored odometer is in kilometers and is shown in the user's unit, with one decimal.
        val odometerText = serviceReminder?.let {
            kilometersToMilesIfImperial(it.currentOdometer, recordViewModel.distanceUnit)?.formatOneDecimal()
        }
        binding.tvOdoUnit.text = recordViewModel.distanceUnit.distanceUnitFor(false)
        binding.edtCurrentOdo.setText(odometerText)

        binding.tvCancel.setOnClick { (parentFragment as? EventSheetFragment)?.dismissSheet() }
        // Save first uploads the newly picked photos (uploads/multi), then saves the record with them.
        binding.tvSave.setOnClick { uploads() }
        binding.tvTime.setOnClick {
            showTimePicker(serviceDate) {
                // Only the hour and minute fields are copied. They are read in UTC and written
                // into serviceDate in its own zone, so a pick of 14:30 becomes 14:30 on
                // serviceDate's clock while keeping its day.
                it.timeZone = TimeZone.getTimeZone("UTC")
                serviceDate?.run {
                    set(Calendar.HOUR_OF_DAY, it.get(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, it.get(Calendar.MINUTE))
                }
                binding.tvTime.text = serviceDate?.formatTime()
            }
        }
        binding.tvDate.setOnClick {
            // Past dates stay selectable here because disablePastDates is false, so allowPastDays
            // has no effect.
            showDatePicker(serviceDate, disablePastDates = false, allowPastDays = 0) {
                binding.tvDate.text = serviceDate?.formatDateWithOrdinal()
            }
        }
        binding.imgCamera.setOnClick { imagePicker.launch("image/*") }
        binding.btnAddItems.setOnClick { openChecklistEditor() }
        binding.tvChecklistEdit.setOnClick { openChecklistEditor() }
        binding.edtCost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateSaveButtonState() }
        })
        binding.edtCurrentOdo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateSaveButtonState() }
        })
        // The adapter and this fragment share the attachments list. Deleting removes the item by
        // position and then redraws the whole list.
        binding.recyclerViewPhotos.adapter = PhotoAdapter(attachments).apply {
            onDeleteClick = {
                attachments.removeAt(it)
                binding.recyclerViewPhotos.adapter?.notifyDataSetChanged()
            }
        }
        binding.recyclerViewCheckList.adapter = CheckListAdapter(checklist, readOnly = false).apply {
            onExpandToggle = ExpandToggleAction(this@ServiceRecordCreateFragment)
        }
        // Runs once here to pick the initial layout for an empty or a filled checklist.
        updateChecklistVisibility()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateChecklistVisibility() {
        if (checklist.isEmpty()) {
            binding.btnAddItems.show()
            binding.recyclerViewCheckList.hide()
            binding.tvChecklistEdit.invisible()
        } else {
            binding.btnAddItems.hide()
            binding.recyclerViewCheckList.show()
            binding.tvChecklistEdit.show()
            binding.recyclerViewCheckList.adapter?.notifyDataSetChanged()
        }
    }

    fun openChecklistEditor() {
        (parentFragment as? EventSheetFragment)?.run {
            val fragment = ChecklistFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("checklist", checklistTemplate)
            fragment.arguments = bundle
            showFragment(fragment, true) {}
        }
    }

    // Drops the saved reminder from the detail screen, refreshes the history and closes the sheet
    private fun onRecordSaved(recordId: String?) {
        // Returns early without notifying or dismissing when the fragment is not inside a sheet.
        // indexOfFirst gives -1 when no record matches, and the indices check skips the removal in
        // that case.
        val sheet = parentFragment as? EventSheetFragment ?: return
        (sheet.parentFragment as? ServiceDetailFragment)?.run {
            val index = serviceRecords.indexOfFirst { it._id == recordId }
            if (index in serviceRecords.indices) {
                serviceRecords.removeAt(index)
                updateReminders()
                buildRecommendations()
                updateRecommendations()
                dataChanged = true
            }
        }
        (sheet.parentFragment as? ServiceRecordHistoryFragment)?.reload()
        RecordUpdateNotifier.getInstance().notifyRecordsChanged()
        sheet.dismissSheet()
    }

    fun saveRecord(files: ArrayList<Attachment>) {
        val record = serviceDate
        // A null date is sent as an empty string.
        val dateRequest = record?.timeInMillis?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: ""
        val odometerString = binding.edtCurrentOdo.text.toString()
        // The field is shown in the user's distance unit, so it is converted back to kilometers
        // before sending; a blank or unreadable field becomes null and is later sent as 0.0.
        val odometerRequest: Double? = if (odometerString.isNotEmpty()) odometerString.replace(",", "").toDoubleOrNull()?.let { milesToKilometersIfImperial(it, recordViewModel.distanceUnit) } else null
        val costString = binding.edtCost.text.toString()
        // An empty or unreadable cost field is sent as 0; a decimal cost is rounded to the nearest
        // whole number, since updateSaveButtonState only checks for blank.
        val costRequest: Int = if (costString == "") 0 else costString.toDoubleOrNull()?.roundToInt() ?: 0
        // A reminder without an id is created as a new DONE record that also sends the device id,
        // vehicle and service type. A reminder with an id is updated with only the editable
        // fields.
        if (serviceReminder?._id == null) {
            val request = ServiceRecordCreateRequest(deviceId = activity?.getAndroidId(),
                vehicle = vehicle?._id,
                serviceType = serviceReminder?.serviceType,
                reminderDate = dateRequest,
                cost = costRequest,
                currentOdometer = odometerRequest ?: 0.0,
                checkupsList = checklist,
                attachments = ArrayList<Attachment?>(files),
                status = "DONE")
            recordViewModel.service.create(request)
                .withErrorHandling(recordViewModel)
                .withLoading(recordViewModel)
                .onSuccess {
                    // The analytics event is sent only on the create path, and only when a service
                    // type is present.
                    serviceReminder?.serviceType?.let { getTrackingHelper()?.trackEvent("fba_oaf_service_record", "service_type", it) }
                    onRecordSaved(serviceReminder?._id)
                }.onError {
                    showBanner(binding.root, it.message)
                }.launchIn(lifecycleScope)
        } else {
            val request = ServiceRecordUpdateRequest(
                cost = costRequest,
                currentOdometer = odometerRequest ?: 0.0,
                checkupsList = checklist,
                attachments = ArrayList<Attachment?>(files),
                status = "DONE",
                reminderDate = dateRequest)
            recordViewModel.service.update(serviceReminder?._id, request)
                .withErrorHandling(recordViewModel)
                .withLoading(recordViewModel)
                .onSuccess {
                    onRecordSaved(serviceReminder?._id)
                }.onError {
                    showBanner(binding.root, it.message)
                }.launchIn(lifecycleScope)
        }
    }

    private fun updateSaveButtonState() {
        // Save is enabled only when both cost and odometer are non-blank. Whether the text parses
        // as a number is not checked here; saveRecord handles bad input.
        binding.tvSave.isEnabled = !(binding.edtCost.text.toString().isBlank() || binding.edtCurrentOdo.text.toString().isBlank())
    }

    /**
     * Sends the newly picked photos to uploads/multi; the saved record gets the photos it already had
     * plus the uploaded ones (UploadsLoadCollector), or just the old ones when nothing new was picked.
     */
    private fun uploads() {
        val files = ArrayList<Attachment>()
        // Existing attachments are passed through unchanged, while entries with a uri become
        // upload parts.
        attachments.forEach { photo -> photo.attachment?.let { files.add(it) } }
        // The index counts only entries that have a uri, so file names run photo_0, photo_1 and so
        // on. A uri whose stream cannot be opened is silently left out.
        val parts = attachments.mapNotNull { it.uri }.mapIndexedNotNull { index, uri -> photoPart(uri, index) }
        // With nothing new to upload, the record is saved straight away with the existing
        // attachments.
        if (parts.isEmpty()) {
            saveRecord(files)
            return
        }
        flow(UploadsMultiFlow(recordViewModel.networkRepository, parts))
            .withLoading(recordViewModel)
            .onSuccess(UploadsLoadCollector(files, this, null))
            .onError(UploadErrorSuspendLambda(this))
            .launchIn(lifecycleScope)
    }

    private fun photoPart(uri: Uri, index: Int): MultipartBody.Part? {
        val resolver = requireContext().contentResolver
        // The whole image is read into memory. A null stream yields no part.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        // An unknown MIME type falls back to image/jpeg. The form field is always "files" and the
        // name always ends in .jpg, whatever the real type.
        val type = resolver.getType(uri) ?: "image/jpeg"
        return MultipartBody.Part.createFormData("files", "photo_$index.jpg", bytes.toRequestBody(type.toMediaTypeOrNull()))
    }

    /**
     * A public wrapper around showBanner, so code outside this class can show a message on a given
     * view.
     */
    fun showMessage(view: View, message: String?) = showBanner(view, message)

    /** Opens a time picker at the calendar's time; the picked hour and minute come back in a UTC calendar. */
    private fun showTimePicker(calendar: Calendar?, onTimeSet: (Calendar) -> Unit) {
        // A null calendar opens the picker at the current time. The dialog uses the 24-hour
        // format.
        val current = calendar ?: Calendar.getInstance()
        TimePickerDialog(requireContext(), { _, hour, minute ->
            onTimeSet(Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
            })
        }, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), true).show()
    }

    /** Opens a date picker that writes the picked day into [calendar]; past days can be limited. */
    private fun showDatePicker(calendar: Calendar?, disablePastDates: Boolean, allowPastDays: Int, onDateSet: () -> Unit) {
        // With a null calendar, no dialog is shown at all. The picked day is written into the same
        // Calendar object that was passed in.
        val current = calendar ?: return
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            current.set(Calendar.YEAR, year)
            current.set(Calendar.MONTH, month)
            current.set(Calendar.DAY_OF_MONTH, day)
            onDateSet()
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH))
        if (disablePastDates) {
            // Example: allowPastDays = 2 sets the earliest selectable moment to now minus
            // 172,800,000 ms, which is two days.
            dialog.datePicker.minDate = System.currentTimeMillis() - allowPastDays * 24L * 60 * 60 * 1000
        }
        dialog.show()
    }

    companion object {
        /**
         * The argument keys must match the ones onViewCreated reads: "service_reminder" and
         * "vehicle". Either value may be null.
         */
        fun newInstance(serviceReminder: ServiceRecord?, vehicle: VehicleService?): ServiceRecordCreateFragment {
            val fragment = ServiceRecordCreateFragment()
            val bundle = Bundle()
            bundle.putParcelable("service_reminder", serviceReminder)
            bundle.putParcelable("vehicle", vehicle)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Lets code outside the class trigger the private save-button check on a given instance.
         */
        @JvmStatic
        fun updateSaveButtonState(fragment: ServiceRecordCreateFragment) = fragment.updateSaveButtonState()
    }
}

package app.servicedetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentServiceRecordCreateBinding
import app.checklist.ChecklistAdapter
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
import app.models.Vehicle2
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
import kotlinx.coroutines.flow.launchIn
import m1.a
import m1.b
import java.io.InputStream
import java.util.Calendar
import java.util.TimeZone

internal class ServiceRecordCreateFragment : ServiceRecordCreateFragmentBase() {

    private val binding by viewBind(FragmentServiceRecordCreateBinding::bind)

    override val session: BaseViewModel get() = recordViewModel

    private val recordViewModel: ServiceRecordViewModel by viewModels()

    private var serviceDate: Calendar? = null
    private var vehicle: Vehicle2? = null
    private var dorriBex: ServiceRecord? = null
    private val attachments = ArrayList<ServicePhoto>()

    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        // Picked images have no server attachment yet, so they are wrapped with a null first
        // argument.
        val items = it.map { uri -> ServicePhoto(null, uri) }
        this.attachments.addAll(items)
        this.binding.recyclerViewPhotos.adapter?.notifyDataSetChanged()
    }

    private var checklistTemplate: ArrayList<ServiceCheckListParent> = ArrayList()
    private var checklist: ArrayList<ServiceCheckListParent> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dorriBex = arguments?.getParcelable("service_reminder")
        checklist = dorriBex?.checkupsList ?: ArrayList()
        val inputStream: InputStream = requireContext().assets.open("service_check_list.json")
        // available() is taken as the whole asset size and a single read() fills the buffer; this
        // relies on the asset being fully readable in one call.
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        val checklistJson = String(buffer)
        val gson = Gson()
        // The template drives the checklist editor and supplies group icons; its parsed items get
        // selection and expand flags set below.
        checklistTemplate = gson.fromJson(checklistJson, object : TypeToken<java.util.ArrayList<ServiceCheckListParent?>?>() {}.type)
        // Mark template items already present in the reminder's checklist and expand groups that contain them
        for (template in checklistTemplate) {
            template.items.forEach { parentItem ->
                parentItem.isSelected = checklist.any { it.items.any { serviceItem -> serviceItem.name == parentItem.name } }
            }
            template.expand = template.items.any { it.isSelected == true }
        }
        // Groups already on the reminder always start expanded and take their icon from the
        // template group of the same name, or null if none matches.
        for (template in checklist) {
            template.expand = true
            template.icon = checklistTemplate.firstOrNull { it.group == template.group }?.icon
        }
        // Existing reminder attachments come first, ahead of any newly picked images.
        dorriBex?.attachments?.forEach {
            attachments.add(ServicePhoto(it))
        }
        vehicle = arguments?.getParcelable("vehicle")
        // The service date starts at the current time; the pickers only change fields on this same
        // Calendar.
        serviceDate = Calendar.getInstance()
        vehicle?.run { binding.tvMake.text = "$make $model $year" }
        binding.tvServiceType.text = dorriBex?.serviceType
        binding.tvTime.text = serviceDate?.formatTime()
        binding.tvDate.text = serviceDate?.formatDateWithOrdinal()
        // A cost of 0 is shown as an empty field, so it counts as blank and keeps Save disabled
        // until a cost is typed.
        binding.edtCost.setText(if (dorriBex?.cost == 0) "" else dorriBex?.cost?.toString())
        val odometerText = dorriBex?.let {
            // The reminder stores kilometers; this shows miles when the unit is imperial, with one
            // decimal place.
            it.currentOdometer.kilometersToMilesIfImperial(recordViewModel.distanceUnit)?.formatOneDecimal()
        }
        binding.tvOdoUnit.text = recordViewModel.distanceUnit.distanceUnitFor(false)
        binding.edtCurrentOdo.setText(odometerText)

        binding.tvCancel.setOnClick { (parentFragment as? EventSheetFragment)?.closeSheet() }
        // Save always sends an empty attachment list from here; uploaded files arrive only through
        // callers that pass them in.
        binding.tvSave.setOnClick { saveRecord(ArrayList()) }
        binding.tvTime.setOnClick {
            showTimePicker(serviceDate) {
                // The picked time is read in UTC before its hour and minute are copied onto
                // serviceDate, so the copied fields are UTC values, not local ones.
                it.timeZone = TimeZone.getTimeZone("UTC")
                serviceDate?.run {
                    set(Calendar.HOUR_OF_DAY, it.get(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, it.get(Calendar.MINUTE))
                }
                binding.tvTime.text = serviceDate?.formatTime()
            }
        }
        binding.tvDate.setOnClick {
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
        binding.recyclerViewPhotos.adapter = OilEngineInfo(attachments).apply {
            onPhotoRemove = {
                attachments.remove(it)
                binding.recyclerViewPhotos.adapter?.notifyDataSetChanged()
            }
        }
        // The adapter shares this checklist list, so changes it makes are seen by saveRecord and
        // updateChecklistVisibility.
        binding.recyclerViewCheckList.adapter = ChecklistAdapter(checklist, isUserOnline = false).apply {
            listener = {
                updateChecklistVisibility()
            }
        }
        updateChecklistVisibility()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateChecklistVisibility() {
        // An empty checklist shows only the add button; the edit link is made invisible rather
        // than hidden so it keeps its space.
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

    private fun openChecklistEditor() {
        (parentFragment as? EventSheetFragment)?.run {
            val fragment = ChecklistFragment()
            val bundle = Bundle()
            // The editor receives the template with the selections marked above, not the
            // reminder's own checklist.
            bundle.putParcelableArrayList("checklist", checklistTemplate)
            fragment.arguments = bundle
            openSheet(fragment, true) {}
        }
    }

    // Drops the saved reminder from the detail screen, refreshes the history and closes the sheet
    private fun onRecordSaved(recordId: String?) {
        // Without an EventSheetFragment parent nothing is refreshed and the sheet is not closed.
        val sheet = parentFragment as? EventSheetFragment ?: return
        (sheet.parentFragment as? ServiceDetailFragment)?.run {
            val index = serviceRecords.indexOfFirst { it._id == recordId }
            // A missing id gives -1, which fails this check, so the detail screen is then left
            // unchanged.
            if (index in serviceRecords.indices) {
                serviceRecords.removeAt(index)
                updateRecordList()
                updateReminderList()
                updateOverview()
                hasChanges = true
            }
        }
        (sheet.parentFragment as? ServiceRecordHistoryFragment)?.reload()
        RecordUpdateNotifier.getInstance().notifyRecordsChanged()
        sheet.closeSheet()
    }

    fun saveRecord(files: ArrayList<Attachment>) {
        val record = serviceDate
        // Without a chosen date the request carries an empty string rather than null.
        val dateRequest = record?.timeInMillis?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: ""
        val odometerString = binding.edtCurrentOdo.text.toString()
        // The field is shown in the user's distance unit, so it is converted back to kilometers
        // before sending; a blank field becomes null and is later sent as 0.0.
        val odometerRequest: Double? = if (odometerString.isNotEmpty()) odometerString.toDouble().milesToKilometersIfImperial(recordViewModel.distanceUnit) else null
        val costString = binding.edtCost.text.toString()
        // An empty cost field is sent as 0; any non-integer text throws NumberFormatException
        // here, since updateSaveButtonState only checks for blank.
        val costRequest: Int = if (costString == "") 0 else costString.toInt()
        // A reminder with no _id has no server record yet, so a new one is created; otherwise the
        // existing record is updated in place as "DONE".
        if (dorriBex?._id == null) {
            val request = ServiceRecordCreateRequest(androidId = activity?.getAndroidId(),
                vehicle = vehicle?._id,
                serviceType = dorriBex?.serviceType,
                serviceDate = dateRequest,
                cost = costRequest,
                odometer = odometerRequest ?: 0.0,
                checkupsList = checklist,
                attachments = files,
                recordType = "DONE")
            recordViewModel.service.create(request)
                .b(recordViewModel)
                .a(recordViewModel)
                .onSuccess {
                    dorriBex?.serviceType?.let { trackingHelper?.trackEvent("fba_oaf_service_record", "service_type", it) }
                    // The lookup uses the reminder's _id, which is null on this branch, so
                    // onRecordSaved only removes a detail-list entry whose _id is also null.
                    onRecordSaved(dorriBex?._id)
                }.onError {
                    showBanner(binding.viewRoot, it.message)
                }.launchIn(lifecycleScope)
        } else {
            val request = ServiceRecordUpdateRequest(
                cost = costRequest,
                odometer = odometerRequest ?: 0.0,
                checkupsList = checklist,
                attachments = files,
                recordType = "DONE",
                serviceDate = dateRequest)
            recordViewModel.service.update(dorriBex?._id, request)
                .b(recordViewModel)
                .a(recordViewModel)
                .onSuccess {
                    onRecordSaved(dorriBex?._id)
                }.onError {
                    showBanner(binding.viewRoot, it.message)
                }.launchIn(lifecycleScope)
        }
    }

    private fun updateSaveButtonState() {
        // Save needs both cost and odometer to be non-blank; their content is not validated here.
        binding.tvSave.isEnabled = !(binding.edtCost.text.toString().isBlank() || binding.edtCurrentOdo.text.toString().isBlank())
    }

    companion object {
        /**
         * Both arguments may be null; onViewCreated then leaves the vehicle label unset and starts
         * with an empty checklist.
         */
        fun newInstance(dorriBex: ServiceRecord?, vehicle: Vehicle2?): ServiceRecordCreateFragment {
            val fragment = ServiceRecordCreateFragment()
            val bundle = Bundle()
            bundle.putParcelable("service_reminder", dorriBex)
            bundle.putParcelable("vehicle", vehicle)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Service detail screen for one vehicle passed as a VehicleService argument. onViewCreated copies
 * the vehicle's reminders into serviceRecords, binds the name, model, year and odometer, and hands
 * serviceRecords and recommendations to two adapters. It then calls updateReminders and
 * updateRecommendations, which show or hide each section and refresh its adapter. Delete and edit
 * run server flows tied to the view model's loading state, and back navigation goes through
 * BackPressFinishCallback.
 */
package com.fenrimex.android.ui.service.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.extensions.distanceUnitFor
import app.extensions.formatOneDecimal
import app.extensions.gone
import app.extensions.kilometersToMilesIfImperial
import app.extensions.onClick
import app.extensions.visible
import app.maintenance.ServiceType
import app.models.RecommendServiceItem
import app.models.ServiceRecord
import app.models.VehicleService
import app.servicedetail.FinishActivityAction
import app.servicedetail.BackPressFinishCallback
import app.servicedetail.ShowVehicleDialogAction
import app.servicedetail.OpenServiceRecordDialog
import app.servicedetail.OpenServiceReminderDialog
import app.servicedetail.RecommendedServiceAdapter
import app.servicedetail.OpenServiceTypeAction
import app.servicedetail.OpenHistoryAction
import app.servicedetail.ServiceDetailFragmentBase
import app.servicedetail.ReminderAdapter
import app.servicedetail.DeleteVehicleCollector
import app.servicedetail.DeleteVehicleErrorSuspendLambda
import app.servicedetail.EditVehicleResultCollector
import app.servicedetail.ErrorMessageCollector
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.withLoading
import app.network.flow.DeleteVehicleFlow
import app.network.flow.VehicleByIdSafeFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBinding
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentServiceDetailBinding

/**
 * Vehicle detail screen displaying service records and recommended reminders.
 */
class ServiceDetailFragment : ServiceDetailFragmentBase() {

    val binding by viewBinding(FragmentServiceDetailBinding::bind)
    val viewModel by viewModels<ServiceDetailViewModel>()

    /**
     * Null when no car_service argument was given; every use below goes through a safe call or
     * orEmpty.
     */
    @JvmField var vehicle: VehicleService? = null
    /**
     * Set to true by eventDoneEditVehicle and never reset in this class.
     */
    @JvmField var dataChanged: Boolean = false

    /**
     * Reassigned in onViewCreated before the reminder adapter is created, and then passed to that
     * adapter.
     */
    @JvmField var serviceRecords: ArrayList<ServiceRecord> = ArrayList()
    var recommendations = arrayListOf<RecommendServiceItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the key newInstance writes. With no vehicle the screen shows empty lists and no
        // vehicle text.
        vehicle = arguments?.getParcelable<VehicleService>("car_service")
        // A missing argument or a null reminder list falls back to an empty list so later isEmpty
        // checks and the adapter never see null.
        serviceRecords = ArrayList(vehicle?.serviceReminders ?: ArrayList())

        binding.imgBack.onClick(FinishActivityAction(this))
        binding.tvServiceRecords.onClick(OpenHistoryAction(this))
        binding.imgMore.onClick(ShowVehicleDialogAction(this))
        // When vehicle is null, the run block inside is skipped and the header views keep their
        // layout defaults.
        bindVehicleInfo()

        // The second argument is true when the vehicle has no smartCarVehicleId, including when no
        // vehicle argument was passed.
        val reminderAdapter = ReminderAdapter(
            serviceRecords,
            vehicle?.smartCarVehicleId == null,
            viewModel.distanceUnit
        ).also {
            // Editing a record and marking it done open two different dialogs, and both get this
            // fragment.
            it.onEditClick = OpenServiceRecordDialog(this@ServiceDetailFragment)
            it.onMaskDoneClick = OpenServiceReminderDialog(this@ServiceDetailFragment)
        }
        binding.recyclerViewReminder.run {
            // Nested scrolling is disabled on both lists so they scroll with the surrounding
            // screen instead of on their own.
            isNestedScrollingEnabled = false
            adapter = reminderAdapter
        }

        val recommendationAdapter = RecommendedServiceAdapter(recommendations).apply {
            onServiceTypeSelected = OpenServiceTypeAction(this@ServiceDetailFragment)
        }
        binding.recyclerViewRecommend.run {
            isNestedScrollingEnabled = false
            adapter = recommendationAdapter
        }

        // Order matters: recommendations must be built before updateRecommendations decides
        // visibility and notifies the adapter, otherwise the section stays hidden on first load.
        buildRecommendations()
        // updateReminders depends only on serviceRecords, which is already set at this point.
        updateReminders()
        updateRecommendations()

        activity?.apply {
            // The activity is the lifecycle owner, so the callback stays registered until the
            // activity is destroyed, not just this fragment's view.
            onBackPressedDispatcher.addCallback(
                requireActivity(),
                BackPressFinishCallback(this@ServiceDetailFragment, this),
            )
        }
    }

    /**
     * Suppressed because the odometer text is built by string concatenation instead of a string
     * resource.
     */
    @SuppressLint("SetTextI18n")
    fun bindVehicleInfo() {
        vehicle?.run {
            // Inside run, make, model, year and odo are the vehicle's own properties.
            binding.tvName.text = make
            binding.tvModel.text = model
            binding.tvYear.text = year.toString()
            // A null odometer counts as 0.0, so only a positive reading shows the odometer group;
            // zero or missing hides it.
            if ((odo ?: 0.0) > 0.0) {
                binding.groupOdo.visible()
                // The reading is converted for the current distance unit, then formatted to one
                // decimal and followed by that unit's label.
                binding.tvOdo.text = "${kilometersToMilesIfImperial(odo, viewModel.distanceUnit)?.formatOneDecimal()} ${viewModel.distanceUnit.distanceUnitFor(true)}"
            } else {
                binding.groupOdo.gone()
            }
        }
    }

    override fun getSession(): BaseViewModel = viewModel

    /**
     * A full refresh is used because buildRecommendations clears and refills the whole list, so no
     * finer-grained change range exists.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateRecommendations() {
        // An empty list hides both the header and the list rather than showing an empty section.
        if (recommendations.isEmpty()) {
            binding.tvService.gone()
            binding.recyclerViewRecommend.gone()
        } else {
            binding.tvService.visible()
            binding.recyclerViewRecommend.visible()
            // Only the non-empty branch notifies the adapter, while an empty list just hides the
            // header and list.
            binding.recyclerViewRecommend.getAdapter()?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateReminders() {
        // With no service records the reminder header and list are hidden instead of being left
        // blank.
        if (serviceRecords.isEmpty()) {
            binding.tvReminder.gone()
            binding.recyclerViewReminder.gone()
        } else {
            binding.tvReminder.visible()
            binding.recyclerViewReminder.visible()
            // As with recommendations, the adapter is refreshed only when there is something to
            // show.
            binding.recyclerViewReminder.getAdapter()?.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the list in place, with no reallocation, because RecommendedServiceAdapter was handed
     * this same list instance; replacing it would leave the adapter showing stale items. Suggests
     * one reminder per type (maintenance, inspection, insurance, registration) only when no
     * service record has that type, so an empty record list yields all four and a full one yields
     * none.
     */
    fun buildRecommendations() {
        // Clearing first means a repeat call after the records change lists only the types still
        // missing. Example: records of maintenance and insurance leave inspection then
        // registration, in that order.
        recommendations.clear()

        // Maintenance reminder
        serviceRecords.find { it.serviceType == ServiceType.MAINTENANCE.value } ?: recommendations.add(
            RecommendServiceItem(
                ServiceType.MAINTENANCE,
                R.drawable.ic_maintenance,
                getString(R.string.title_maintenance_reminder),
                getString(R.string.desc_maintenance_reminder)
            )
        )

        // Inspection reminder
        serviceRecords.find { it.serviceType == ServiceType.INSPECTION.value } ?: recommendations.add(
            RecommendServiceItem(
                ServiceType.INSPECTION,
                R.drawable.ic_inspection,
                getString(R.string.title_inspection_reminder),
                getString(R.string.desc_inspection_reminder)
            )
        )

        // Insurance reminder
        serviceRecords.find { it.serviceType == ServiceType.INSURANCE.value } ?: recommendations.add(
            RecommendServiceItem(
                ServiceType.INSURANCE,
                R.drawable.ic_insurance,
                getString(R.string.title_insurance_reminder),
                getString(R.string.desc_insurance_reminder)
            )
        )

        // Registration reminder
        serviceRecords.find { it.serviceType == ServiceType.REGISTRATION.value } ?: recommendations.add(
            RecommendServiceItem(
                ServiceType.REGISTRATION,
                R.drawable.ic_registration,
                getString(R.string.title_registration_reminder),
                getString(R.string.desc_registration_reminder)
            )
        )
    }

    /** Deletes the car on the server; on success the maintenance list reloads and the screen goes back. */
    fun requestDeleteVehicle() {
        // With no vehicle the id is an empty string. Nothing runs until launchIn starts collection
        // in lifecycleScope, which cancels the request when the fragment's lifecycle is destroyed.
        flow(DeleteVehicleFlow(viewModel.networkRepository, vehicle?._id.orEmpty()))
            .withLoading(viewModel)
            .onSuccess(DeleteVehicleCollector(this, null))
            .onError(DeleteVehicleErrorSuspendLambda(this))
            .launchIn(lifecycleScope)
    }

    /** After the car was edited: reads it again from the server and shows it. */
    fun eventDoneEditVehicle() {
        // Set before the request, so a failed reload still marks the data as changed.
        dataChanged = true
        // Built the same way as the delete chain, but the error collector gets null where the
        // delete handler gets this fragment.
        flow(VehicleByIdSafeFlow(viewModel.networkRepository, vehicle?._id.orEmpty()))
            .withLoading(viewModel)
            .onSuccess(EditVehicleResultCollector(this, null))
            .onError(ErrorMessageCollector(null))
            .launchIn(lifecycleScope)
    }

    companion object {
        /**
         * The vehicle goes under car_service, the key onViewCreated reads back.
         */
        fun newInstance(vehicle: VehicleService?) = ServiceDetailFragment().apply {
            arguments = Bundle().apply { putParcelable("car_service", vehicle) }
        }
    }
}

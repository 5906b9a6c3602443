/*
 * Shows a make, model, year and odometer form and saves it through the view model's network
 * repository. A passed vehicle with an _id is edited; otherwise a new vehicle is created. The
 * odometer is shown in the view model's distance unit through kilometersToMilesIfImperial and
 * converted back with milesToKilometersIfImperial before sending. On success it notifies a
 * ServiceDetailFragment parent, marks the shared vehicle-service data loaded and dismisses. On
 * failure it shows the server's message in tvError and stays open.
 */
package manualinput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.extensions.OperationResult
import app.extensions.getAndroidId
import app.extensions.milesToKilometersIfImperial
import app.extensions.kilometersToMilesIfImperial
import app.extensions.withLoading
import app.models.VehicleService
import app.network.flow.CreateVehicleFlow
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.R
import com.fenrimex.android.databinding.DialogVehicleManualInputBinding
import com.fenrimex.android.ui.service.detail.ServiceDetailFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.request.VehicleRequest
import vehicle.service.LoadVehicleServiceLiveData

/**
 * Adds a car by hand for the Service tab (make, model, year, odometer; POST vehicles), or, given the
 * argument "vehicle", edits that car (PUT vehicles/{id}). Args: "name" (prefills the make, e.g. from a
 * VIN check), "open_from" (opened from the VIN check).
 */
class SelectServiceDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var binding: DialogVehicleManualInputBinding
    /**
     * Scoped to this dialog. It supplies distanceUnit and networkRepository, and save passes it to
     * withLoading.
     */
    private val viewModel by viewModels<BaseViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogVehicleManualInputBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null means add mode. A vehicle fills the form and is captured for save.
        val vehicle = arguments?.getParcelable<VehicleService>("vehicle")
        // Read once here for the label and the display conversion; save reads distanceUnit again
        // when converting back.
        val unit = viewModel.distanceUnit
        binding.tvOdoUnit.text = unit
        if (vehicle != null) {
            binding.edtMake.setText(vehicle.make)
            binding.edtModel.setText(vehicle.model)
            binding.edtYear.setText(vehicle.year.toString())
            // If the conversion gives null, the field is left empty instead of showing the text
            // "null".
            binding.edtOdo.setText(kilometersToMilesIfImperial(vehicle.odo, unit)?.toString().orEmpty())
        } else {
            // In add mode only the make is prefilled, and it is blank when there is no "name"
            // argument.
            binding.edtMake.setText(arguments?.getString("name").orEmpty())
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        // The vehicle captured here decides in save whether the call is an edit or a create.
        binding.btnSave.setOnClickListener { save(vehicle) }
    }

    private fun save(vehicle: VehicleService?) {
        val make = binding.edtMake.text.toString().trim()
        val model = binding.edtModel.text.toString().trim()
        // toIntOrNull rejects both blank and non-numeric input; for example, "20x" gives null and
        // the error text.
        val year = binding.edtYear.text.toString().trim().toIntOrNull()
        // The odometer is optional; only make, model and year block the save.
        if (make.isEmpty() || model.isEmpty() || year == null) {
            binding.tvError.setText(R.string.service_vehicle_input_error)
            binding.tvError.visibility = View.VISIBLE
            return
        }
        binding.tvError.visibility = View.GONE
        // A blank or unparsable odometer counts as 0.0 before conversion, and a null conversion
        // result also falls back to 0.0.
        val odo = milesToKilometersIfImperial(binding.edtOdo.text.toString().trim().toDoubleOrNull() ?: 0.0, viewModel.distanceUnit) ?: 0.0
        // A missing Android ID is sent as an empty string.
        val request = VehicleRequest(requireActivity().getAndroidId().orEmpty(), make, model, year, odo)
        // Both branches give a flow of results. A vehicle that has no _id is created as a new one,
        // not edited.
        @Suppress("UNCHECKED_CAST")
        val call: Flow<OperationResult<*>> = if (vehicle?._id != null) {
            viewModel.networkRepository.editVehicle(request, vehicle._id)
        } else {
            // The creation is wrapped in a cold flow, so no request runs until launchIn starts
            // collecting.
            flow(CreateVehicleFlow(viewModel.networkRepository, request))
        }
        // Collection runs in the dialog's lifecycleScope, so the request is cancelled if the
        // dialog is destroyed first.
        call.withLoading(viewModel).onEach { result ->
            if (result is OperationResult.Success) {
                (parentFragment as? ServiceDetailFragment)?.eventDoneEditVehicle()
                // The parent is notified only when it is a ServiceDetailFragment, while this
                // shared call runs on every success.
                LoadVehicleServiceLiveData.getInstance().setLoaded()
                dismiss()
            } else if (result is OperationResult.Failure) {
                // Results that are neither Success nor Failure leave the form unchanged; a failure
                // replaces the validation text in the same view.
                binding.tvError.text = result.error.message
                binding.tvError.visibility = View.VISIBLE
            }
        }.launchIn(lifecycleScope)
    }

    companion object {
        /**
         * It sets no arguments, so a dialog made this way always opens in add mode with an empty
         * make.
         */
        fun newInstance() = SelectServiceDialogFragment()
    }
}

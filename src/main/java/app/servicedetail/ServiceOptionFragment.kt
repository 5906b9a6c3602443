/*
 * Dialog fragment of service options that reads a VehicleService from its arguments, inflates the
 * options layout and wires its five buttons to listener objects. The fifth button, wired to
 * EditClickListener, is shown only when the vehicle has no smartCarVehicleId. The third and fourth
 * buttons go to delete listeners, the third receiving the binding itself. setupDialog also asks
 * for the soft keyboard to stay visible.
 */
package app.servicedetail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.fenrimex.android.databinding.FragmentOptionServiceDetailBinding
import app.extensions.hide
import app.extensions.setOnClick
import app.extensions.show
import app.models.VehicleService
import app.ui.fragment.ReexpandingSheetDialogFragment
import com.fenrimex.android.R
import java.util.Objects

/**
 * Dialog fragment showing edit/delete options for a service
 */
internal class ServiceOptionFragment : ReexpandingSheetDialogFragment() {

    /**
     * Assigned in onCreateView; as a lateinit property, reading it before then throws.
     */
    lateinit var binding: FragmentOptionServiceDetailBinding
    var vehicle: VehicleService? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stays null when arguments or the "ArgVehicle" entry is missing, and onViewCreated then
        // leaves fifthButton at its layout's default visibility.
        vehicle = arguments?.getParcelable<VehicleService>("ArgVehicle")
        Objects.toString(vehicle)

        val rootView = layoutInflater.inflate(R.layout.fragment_option_service_detail, null, false)
        binding = FragmentOptionServiceDetailBinding.bind(rootView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vehicle?.let {
            if (it.smartCarVehicleId.isNullOrEmpty()) {
                binding.fifthButton.show()
            } else {
                binding.fifthButton.hide()
            }
        }

        binding.firstButton.setOnClick(CancelClickListener(this))
        binding.thirdButton.setOnClick(DeleteClickListener(binding))
        binding.fourthButton.setOnClick(DeleteConfirmClickListener(this))
        binding.fifthButton.setOnClick(EditClickListener(this))
        binding.secondButton.setOnClick(CancelConfirmClickListener(this))
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }
}

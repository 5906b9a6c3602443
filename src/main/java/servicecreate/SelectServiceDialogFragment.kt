package servicecreate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SelectServiceDialogBinding
import app.ui.fragment.BaseViewModel
import app.extensions.setOnSingleClickListener

/**
 * Picker whose close and record-type choices are all forwarded to the parent fragment, which must
 * be a ServiceRecordCreateBaseDialogFragment.
 */
class SelectServiceDialogFragment : InviteMemberFragment() {
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SelectServiceDialogBinding

    override val dialogHost: BaseViewModel?
        get() = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false so the fragment manager attaches the returned root itself.
        return SelectServiceDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imgClose.setOnSingleClickListener(CloseClickListener(this))
        binding.viewInspection.setOnSingleClickListener(InspectionClickListener(this))
        binding.viewMaintenance.setOnSingleClickListener(MaintenanceClickListener(this))
        binding.viewInsurance.setOnSingleClickListener(InsuranceClickListener(this))
        binding.viewRegistration.setOnSingleClickListener(RegistrationClickListener(this))
    }
}

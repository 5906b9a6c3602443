/*
 * Inflates the service picker layout and hands its close icon and four record-type views to
 * listener objects that call back into the parent sheet. The binding is assigned in onCreateView
 * and first read in onViewCreated, so the click wiring depends on that call order.
 */
package servicecreate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrimex.android.databinding.FragmentSelectServiceDialogBinding
import app.ui.fragment.BaseViewModel
import app.extensions.setOnSafeClickListener

/**
 * Picker whose close and record-type choices are all forwarded to the parent fragment, which must
 * be an EventSheetFragment.
 */
class SelectServiceDialogFragment : BaseHiltFragment() {
    private lateinit var binding: FragmentSelectServiceDialogBinding

    /**
     * No view model backs this picker, so the session is null.
     */
    override fun getSession(): BaseViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentSelectServiceDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listener keeps only this fragment and looks up its parent when clicked, so a wrong
        // parent fails at click time, not here.
        binding.imgClose.setOnSafeClickListener(CloseClickListener(this))
        binding.viewInspection.setOnSafeClickListener(InspectionClickListener(this))
        binding.viewMaintenance.setOnSafeClickListener(MaintenanceClickListener(this))
        binding.viewInsurance.setOnSafeClickListener(InsuranceClickListener(this))
        binding.viewRegistration.setOnSafeClickListener(RegistrationClickListener(this))
    }
}

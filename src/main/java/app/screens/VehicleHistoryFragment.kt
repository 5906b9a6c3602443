/*
 * Offers three VIN checks as tappable rows. Each opens CheckVINActivity with the chosen VinType
 * ordinal, and that screen does the lookup.
 */
package app.screens

import android.os.Bundle
import android.view.View
import app.extensions.openActivity
import app.ui.fragment.BaseScreenFragment
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBindingForView
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentVehicleHistoryBinding
import com.fenrimex.android.ui.service.history.CheckVINActivity
import vehicle.VinType

/** The Service tab's "Vehicle history" page: a car's basic data, technical data or recalls by its VIN. */
class VehicleHistoryFragment : BaseScreenFragment(R.layout.fragment_vehicle_history) {

    /**
     * The binding is attached to this fragment's view and valid only while the view exists.
     */
    private val binding by viewBindingForView(FragmentVehicleHistoryBinding::bind)

    /**
     * There is no view model, since the page only starts another screen.
     */
    override fun getSession(): BaseViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row passes its own VinType. No other state is read here.
        binding.viewBasic.setOnClickListener { openVinCheck(VinType.BASIC) }
        binding.viewTechnical.setOnClickListener { openVinCheck(VinType.TECHNICAL) }
        binding.viewRecall.setOnClickListener { openVinCheck(VinType.RECALL) }
    }

    private fun openVinCheck(type: VinType) {
        // The ordinal is sent as vin_type. VehicleStorage.getVinsByType also keys on these
        // ordinals, so reordering VinType changes which stored list each check uses.
        requireActivity().openActivity(CheckVINActivity::class.java) { putInt("vin_type", type.ordinal) }
    }
}

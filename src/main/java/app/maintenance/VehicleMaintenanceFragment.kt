/*
 * Lists the user's vehicles for maintenance, or shows an empty view with add buttons when there
 * are none. onViewCreated wires both add buttons to the same dialog, observes two shared live data
 * sources, attaches an adapter built on the fragment's vehicles list, and then loads vehicles.
 * requestVehicles refills that list in place and redraws the adapter. The companion functions open
 * the add dialog and the detail screen, whose result goes to VehicleResultCallback.
 */
package app.maintenance

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import analytics.model.NavPosition
import app.extensions.getAndroidId
import app.extensions.hide
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.openActivity
import app.extensions.setOnClick
import app.extensions.show
import app.models.VehicleService
import app.transition.VehicleResultCallback
import app.ui.fragment.BaseScreenFragment
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.R
import app.viewbinding.viewBinding
import com.fenrimex.android.databinding.FragmentVehicleMaintenanceBinding
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData
import com.fenrimex.android.ui.service.detail.ServiceDetailActivity
import com.fenrimex.android.ui.service.maintenance.VehicleViewModel
import kotlinx.coroutines.flow.launchIn
import manualinput.SelectServiceDialogFragment
import vehicle.service.LoadVehicleServiceLiveData
import vehicle.service.ServiceFragment

class VehicleMaintenanceFragment : BaseScreenFragment(R.layout.fragment_vehicle_maintenance) {
    private val binding by viewBinding(FragmentVehicleMaintenanceBinding::bind)

    private val vehicleViewModel by viewModels<VehicleViewModel>()

    override fun getSession(): BaseViewModel = vehicleViewModel

    /**
     * The same list object is given to the adapter in onViewCreated and is refilled in place by
     * requestVehicles.
     */
    private var vehicles = arrayListOf<VehicleService>()

    /**
     * Registered as a property, so registration happens before the fragment is started, which the
     * Activity Result API requires.
     */
    private var detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VehicleResultCallback(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both add buttons log the maintenance navigation position, then open the same dialog.
        binding.btnAddVehicle.setOnClick {
            getTrackingHelper()?.logAddVehiclePosition(NavPosition.MAINTENANCE.position)
            showAddVehicleDialog(this@VehicleMaintenanceFragment)
        }

        binding.btnAdd.setOnClick {
            getTrackingHelper()?.logAddVehiclePosition(NavPosition.MAINTENANCE.position)
            showAddVehicleDialog(this@VehicleMaintenanceFragment)
        }

        // Each source gets its own observer tied to the view lifecycle, so observation stops when
        // the view is destroyed.
        LoadVehicleServiceLiveData.getInstance().observe(viewLifecycleOwner, SelectedVehicleObserver(this))
        SelectedVehicleLiveData.instance.observe(viewLifecycleOwner, SelectedVehicleObserver(this))
        val adapter = VehicleAdapter(vehicles, vehicleViewModel.distanceUnit)
        adapter.onSetUpClick = SetUpClickHandler(this)
        adapter.onViewDetailClick = ViewDetailClickHandler(this)
        adapter.onCardClick = CardClickHandler(this)
        binding.recyclerViewCar.adapter = adapter
        // Called after the adapter is set, because the success branch finds the adapter through
        // recyclerViewCar.
        requestVehicles()
    }

    fun requestVehicles() {
        // A null Android id falls back to an empty string. A null response or null data leaves the
        // list and views unchanged, and errors are ignored. With zero vehicles, the empty view is
        // shown and the parent ServiceFragment is told to hide its info.
        vehicleViewModel.getVehicles(requireActivity().getAndroidId().orEmpty()).onSuccess { res ->
            val data = res?.data ?: return@onSuccess
            data.toString()
            vehicles.clear()
            vehicles.addAll(data)

            if (vehicles.isEmpty()) {
                binding.viewEmpty.show()
                binding.viewVehicle.hide()
            } else {
                binding.viewEmpty.hide()
                binding.viewVehicle.show()
                (binding.recyclerViewCar.adapter as? VehicleAdapter)?.apply {
                    // The distance unit is read again from the view model before the redraw.
                    unit = vehicleViewModel.distanceUnit
                    notifyDataSetChanged()
                }
            }

            (parentFragment as? ServiceFragment)?.setInfoVisible(vehicles.isNotEmpty())
        }.onError { _ ->
        }.launchIn(lifecycleScope)
    }

    companion object {
        fun showAddVehicleDialog(fragment: VehicleMaintenanceFragment) {
            val manualEntry = SelectServiceDialogFragment()
            manualEntry.arguments = bundleOf("name" to "", "open_from" to false)
            manualEntry.show(fragment.parentFragmentManager, SelectServiceDialogFragment::class.java.name)
        }

        /**
         * The position must be a valid index into vehicles, otherwise the lookup throws. The
         * vehicle is passed under the key car_service.
         */
        fun openServiceDetail(fragment: VehicleMaintenanceFragment, position: Int) {
            fragment.detailLauncher.openActivity(fragment.requireActivity(), ServiceDetailActivity::class.java) {
                putParcelable("car_service", fragment.vehicles[position])
            }
        }
    }
}

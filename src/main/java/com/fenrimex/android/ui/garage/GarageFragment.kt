/*
 * Shows the garage's vehicles in a RecyclerView and refreshes that list when a vehicle screen
 * launched through vehicleLauncher reports back. The adapter is given the fragment's own vehicles
 * list, and every handled result clears and refills that same list from the view model's
 * sortedVehicles, with the selected vehicle first, before notifying the adapter. The save and
 * update result codes also select a vehicle in storage, keep it in selectedVehicle and post to
 * SelectedVehicleLiveData.
 */
package com.fenrimex.android.ui.garage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseScreenFragment
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.databinding.FragmentGarageBinding
import garage.ui.GoBackAction
import garage.ui.OpenAddVehicleAction
import garage.ui.VehicleAdapter
import garage.ui.VehicleClickReference
import garage.ui.VehicleMoreClickReference
import app.models.Vehicle
import app.viewbinding.viewBindingForView
import com.fenrimex.android.R

class GarageFragment : BaseScreenFragment(R.layout.fragment_garage) {

    /**
     * Filled in onViewCreated, then cleared and refilled on each handled result; this same
     * instance is passed to VehicleAdapter.
     */
    val vehicles = ArrayList<Vehicle>()
    val binding by viewBindingForView(FragmentGarageBinding::bind)
    val viewModel by viewModels<GarageViewModel>()

    var selectedVehicle: Vehicle? = null
    @SuppressLint("NotifyDataSetChanged")
    val vehicleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        when (result.resultCode) {
            VehicleActivity.VEHICLE_SAVE -> {
                // Needs AddVehicleFragment.LAST_ADDED_VEHICLE_ID to be set: a null id throws at
                // !!, and first on the next line throws if no stored vehicle has that id.
                viewModel.vehicleStorage.selectVehicle(AddVehicleFragment.LAST_ADDED_VEHICLE_ID!!)
                selectedVehicle = viewModel.vehicleStorage.vehicles.first { it.id == AddVehicleFragment.LAST_ADDED_VEHICLE_ID }
                SelectedVehicleLiveData.getInstance().select()
                vehicles.clear()
                vehicles.addAll(viewModel.sortedVehicles)
                binding.recyclerViewGarage.adapter?.notifyDataSetChanged()
            }

            VehicleActivity.VEHICLE_DELETE -> {
                // Removes nothing if no vehicle in the list carries that id; the
                // list is rebuilt from the view model right after anyway.
                vehicles.firstOrNull { it.id == AddVehicleFragment.LAST_ADDED_VEHICLE_ID }?.let { vehicles.remove(it) }
                vehicles.clear()
                vehicles.addAll(viewModel.sortedVehicles)
                binding.recyclerViewGarage.adapter?.notifyDataSetChanged()
            }

            VehicleActivity.VEHICLE_UPDATE -> {
                // Needs the result Intent to carry a VEHICLE_ID extra; a missing Intent or extra
                // throws at !!.
                val vehicleId = data!!.getStringExtra(IntentKeys.VEHICLE_ID)!!
                viewModel.vehicleStorage.selectVehicle(vehicleId)
                selectedVehicle = viewModel.vehicleStorage.vehicles.first { it.id == vehicleId }
                SelectedVehicleLiveData.getInstance().select()
                vehicles.clear()
                vehicles.addAll(viewModel.sortedVehicles)
                binding.recyclerViewGarage.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // sortedVehicles puts the selected vehicle first, so it sits at the top of the list;
            // distanceUnit is read once, when the adapter is built.
            vehicles.addAll(viewModel.sortedVehicles)
            recyclerViewGarage.adapter = VehicleAdapter(vehicles, viewModel.distanceUnit).apply {
                onItemClick = VehicleClickReference(this@GarageFragment)
                onItemMoreClick = VehicleMoreClickReference(this@GarageFragment)
            }
            imgBack.setOnClickListener(GoBackAction(this@GarageFragment))
            tvAddVehicle.setOnClickListener(OpenAddVehicleAction(this@GarageFragment))
        }
    }

    companion object {
    }

    /**
     * Hands the garage view model to BaseScreenFragment as this screen's session.
     */
    override fun getSession(): BaseViewModel = viewModel

}

/*
 * Shows direction details for the vehicle whose id comes from the "vehicle_id" argument: an
 * address preview, a make/model/year title and a distance label. The vehicle's coordinates are
 * stored in the public location field, which DirectClickHandler reads when opening Street View and
 * updateDistanceLabel reads when formatting the distance. The close and direct buttons are wired
 * to handler objects, and selected-vehicle updates are observed for the view's lifecycle through
 * BooleanResultHandler.
 */
package app.map

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.extensions.hide
import app.extensions.onClick
import app.location.LocationTracker
import app.models.Location2
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBindingForView
import com.fenrimex.android.databinding.FragmentGetItemDirectionBinding
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData
import com.fenrimex.android.ui.map.MapViewModel

class ItemDirectionFragment : GetItemDirectionFragmentBase() {

    private val binding: FragmentGetItemDirectionBinding by viewBindingForView(FragmentGetItemDirectionBinding::bind)

    private val viewModel: MapViewModel by viewModels()

    var location: Location2? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vehicleId = arguments?.getString("vehicle_id")
        val item = viewModel.getVehicleInfo(vehicleId)
        // If no vehicle info is found, the views keep their layout defaults, location stays null
        // and the distance label is not set here.
        if (item != null) {
            if (item.location?.address.isNullOrEmpty()) {
                binding.tvPreviewDirect.hide()
            } else {
                binding.tvPreviewDirect.text = item.location?.address
            }
            // Location2 is built even when the item has no location, so both coordinates can be
            // null.
            location = Location2(latitude = item.location?.latitude, longitude = item.location?.longitude)
            binding.tvTitle.text = "${item.info?.make} ${item.info?.model} ${item.info?.year}"
            updateDistanceLabel()
        }

        binding.btnClose.onClick(BackClickHandler(this))
        binding.btnDirect.onClick(DirectClickHandler(this))
        SelectedVehicleLiveData.instance.observe(
            viewLifecycleOwner,
            Observer(BooleanResultHandler(this))
        )
    }

    /**
     * Gives the base class the map view model as its session.
     */
    override fun getSession(): BaseViewModel {
        return viewModel
    }

    @SuppressLint("SetTextI18n")
    fun updateDistanceLabel() {
        // Falls back to an empty label when no tracker instance is available.
        binding.tvPreviewDistance.text =
            LocationTracker.holder.getInstance(requireContext())?.let { LocationTracker.formatDistance(it, location, viewModel.distanceUnit) } ?: ""
    }

    companion object {
    }
}

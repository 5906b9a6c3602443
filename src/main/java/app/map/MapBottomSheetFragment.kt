/*
 * Runs the map's bottom sheet, showing either the selected vehicle's make, model, year and
 * distance or a prompt to add a vehicle. Taps are passed to the parent MapFragment to search
 * nearby places, open the roadside dialog, show directions or open the add-vehicle screen. Each
 * tap handler casts parentFragment to MapFragment and does nothing if the cast fails. When the
 * selected vehicle changes, updateCarInfo refreshes vehicleId first, and then one car marker is
 * redrawn on the parent's map before the markers are fitted and the sheet is refreshed.
 */
package app.map

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.fenrimex.android.R
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData
import com.fenrimex.android.ui.garage.select.AddVehicleActivity
import com.fenrimex.android.ui.map.MapViewModel
import analytics.model.StationType
import analytics.model.AnalyticsTracker
import analytics.model.NavPosition
import com.fenrimex.android.databinding.FragmentMapBottomSheetBinding
import app.extensions.hide
import app.extensions.onClick
import app.extensions.show
import app.extensions.startActivity
import app.location.LocationTracker
import app.models.Location2
import app.models.PlaceType
import roadside.RoadsideAssistantDialog
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBinding

class MapBottomSheetFragment : MapBottomSheetFragmentBase() {
    private val binding by viewBinding(FragmentMapBottomSheetBinding::bind)
    private val mapViewModel: MapViewModel by viewModels()
    /**
     * Set only by updateCarInfo when a vehicle is selected, so it keeps its last id after the
     * selection becomes null.
     */
    private var vehicleId: String? = null
    /**
     * Holds the marker this fragment added, so the next emission can remove it from the map and
     * from the parent's markers list.
     */
    private var carMarker: Marker? = null

    companion object {
        fun getInstance(): MapBottomSheetFragment {
            return MapBottomSheetFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the sheet right away, before the observer below first emits.
        updateCarInfo()

        binding.viewMyCar.onClick {
            // Copied into a local at tap time; with no vehicle ever selected, a null "vehicle_id"
            // is put in the arguments.
            val vehicleId = vehicleId
            val mapFragment = parentFragment as? MapFragment
            mapFragment?.let {
                MapFragment.replaceFragment(
                    mapFragment, ItemDirectionFragment().apply {
                        arguments = Bundle().apply {
                            putString("vehicle_id", vehicleId)
                        }
                    }
                )
            }
        }

        binding.tvGas.onClick {
            val mapFragment = parentFragment as? MapFragment
            mapFragment?.let {
                mapFragment.getTrackingHelper()?.logEvent(StationType.GAS_STATION.value)
                mapFragment.searchNearbyPlaces(PlaceType.TYPE_GAS_STATION.value)
            }
        }

        binding.tvParking.onClick {
            val mapFragment = parentFragment as? MapFragment
            mapFragment?.let {
                mapFragment.getTrackingHelper()?.logEvent(StationType.PARKING.value)
                mapFragment.searchNearbyPlaces(PlaceType.TYPE_PARKING.value)
            }
        }

        binding.tvRoadsideNearMe.onClick {
            val mapFragment = parentFragment as? MapFragment
            mapFragment?.let {
                mapFragment.getTrackingHelper()?.logEvent(StationType.ROADSIDE_ASSIST.value)
                MapFragment.replaceFragment(mapFragment, RoadsideAssistantDialog())
            }
        }

        binding.tvEVStation.onClick {
            val mapFragment = parentFragment as? MapFragment
            mapFragment?.let {
                mapFragment.getTrackingHelper()?.logEvent(StationType.CHANGING_STATION.value)
                // Unlike gas and parking, EV stations go through requestLocation with a handler
                // instead of searchNearbyPlaces.
                mapFragment.requestLocation(NearbyLocationHandler(mapFragment))
            }
        }

        binding.tvFindCar.onClick {
            // The tracker lookup is null-safe, so the add-vehicle screen opens even when no
            // tracker is returned.
            AnalyticsTracker.getInstance(requireContext())?.logAddVehiclePosition(NavPosition.MAP.position)
            requireActivity().startActivity(AddVehicleActivity::class.java)
        }

        SelectedVehicleLiveData.getInstance().observe(viewLifecycleOwner) {
            // Must run before getVehicleInfo because it updates the vehicleId that the lookup
            // reads.
            updateCarInfo()
            if (mapViewModel.selectedVehicle != null) {
                // If no info exists for the id, nothing on the map changes and no refresh happens.
                val vehicle = mapViewModel.getVehicleInfo(vehicleId)
                vehicle?.let {
                    val mapFragment = parentFragment as? MapFragment
                    mapFragment?.let {
                        val context = mapFragment.context

                        // Missing coordinates fall back to 1.0
                        val lat = vehicle.location?.latitude ?: 1.0
                        val lon = vehicle.location?.longitude ?: 1.0

                        // For example, a location with longitude 10.0 and no latitude gives
                        // LatLng(1.0, 10.0).
                        val latLng = LatLng(lat, lon)
                        latLng.let {
                            // When googleMap is null, no marker is drawn, but fitMarkersInView and
                            // refresh below still run.
                            mapFragment.googleMap?.let { map ->
                                val icon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                                    context?.resources,
                                    R.drawable.ic_map_car
                                ), 50, 100, false)
                                // Anchor (0.5, 0.5) centres the 50x100 scaled icon on the vehicle
                                // position.
                                val options = MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(
                                    BitmapDescriptorFactory.fromBitmap(icon)
                                )
                                // Each emission replaces the previous car marker in the map and
                                // the markers list.
                                carMarker?.let {
                                    it.remove()
                                    mapFragment.markers.remove(it)
                                }
                                // Cleared before adding, so if addMarker returns null the field
                                // does not point to a removed marker.
                                carMarker = null
                                map.addMarker(options)?.let {
                                    mapFragment.markers.add(it)
                                    carMarker = it
                                }
                            }
                        }
                        // Runs after the marker list changes, so the fitted view includes the new
                        // car position.
                        mapFragment.fitMarkersInView()
                        mapFragment.binding.bottomSheetLayout.refresh()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCarInfo() {
        // A null selection hides the car group and shows the find-car prompt; otherwise the
        // reverse.
        val state = mapViewModel.selectedVehicle
        if (state == null) {
            binding.grMyCar.hide()
            binding.tvFindCar.show()
        } else {
            binding.tvFindCar.hide()
            binding.grMyCar.show()
            binding.tvMyCar.text = requireActivity().getString(R.string.my_car)
            // Missing fields appear as "null" in this string, since the template does no null
            // checks.
            binding.tvDetail.text = "${state.make} ${state.model} ${state.year}"
            vehicleId = state.id
            vehicleId?.let { id ->
                mapViewModel.apply {
                    // If storage has no entry for the id, tvDistance keeps whatever text it had
                    // before.
                    val info = vehicleStorage.getVehicleInfoMap()[id]
                    if (info != null) {
                        // Either coordinate may be null here, because Location2 takes the nullable
                        // values unchanged.
                        val location = Location2(
                            latitude = info.location?.latitude, longitude = info.location?.longitude
                        )
                        // Falls back to an empty string when there is no tracker.
                        binding.tvDistance.text = LocationTracker.holder.getInstance(requireContext())?.let { LocationTracker.formatDistance(
                            it, location, mapViewModel.distanceUnit
                        ) } ?: ""
                    }
                }
            }
        }
    }

    /**
     * Gives the base class the map view model as its session.
     */
    override fun getSession(): BaseViewModel = mapViewModel
}

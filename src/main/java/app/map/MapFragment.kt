/*
 * Hosts a Google map with a bottom sheet and shows nearby places of a chosen type as markers. On
 * each view creation it adds the bottom sheet once, requests the map asynchronously, and hands
 * permission updates and tab actions from MainActivity to handler objects. The map is usable only
 * after onMapReady stores it. A place search gets the device location, formats it as a
 * plain-decimal "lat,lng" string, and runs the view model's search flow with loading and error
 * handling.
 */
package app.map

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentMapBinding
import com.fenrimex.android.ui.main.MainActivity
import com.fenrimex.android.ui.map.MapViewModel
import app.models.PlaceType
import app.viewbinding.viewBindingFactory
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.withErrorHandling
import app.extensions.withLoading
import java.math.BigDecimal
import kotlinx.coroutines.flow.launchIn

class MapFragment : MapFragmentBase(), OnMapReadyCallback {

    companion object {
        fun newInstance() = MapFragment()

        @JvmStatic
        fun replaceFragment(fragment: MapFragment, newFragment: Fragment) {
            fragment.childFragmentManager.commit {
                EmptyFragmentCallback(this)
                add(R.id.frContainer, newFragment, newFragment.javaClass.name)
            }
            fragment.childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Null until onMapReady runs, so fitMarkersInView's camera move is skipped before then.
     */
    @JvmField
    var googleMap: GoogleMap? = null

    val viewModel by viewModels<MapViewModel>()

    override fun getSession() = viewModel

    val binding by viewBindingFactory(FragmentMapBinding::bind)

    @JvmField
    var markers: ArrayList<Marker> = arrayListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the bottom sheet is added only when no instance is
        // present under its tag.
        if (childFragmentManager.findFragmentByTag(MapBottomSheetFragment::class.java.name) == null) {
            replaceFragment(this, MapBottomSheetFragment())
        }
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        binding.bottomSheetLayout.expand()

        // Observe the LiveData and request the location accordingly
        (requireActivity() as? MainActivity)?.locationPermissionGranted?.observe(
            viewLifecycleOwner,
            Observer(PermissionGrantHandler(this))
        )

        (activity as? MainActivity)?.mapActionHandler = TabSelectedHandler(this)
    }

    fun fitMarkersInView() {
        // LatLngBounds.Builder.build throws when no point was included, hence the early return.
        if (markers.isEmpty()) return

        val builder = LatLngBounds.Builder()
        for (marker in markers) {
            builder.include(marker.position)
        }
        val latLngBounds = builder.build()
        // Padding 0 lets the outermost markers sit on the map's edges.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 0)

        googleMap?.moveCamera(cameraUpdate)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
    }

    fun searchNearbyPlaces(type: String) {
        // Unknown types fall back to the parking icon.
        val imgId = when (type) {
            PlaceType.TYPE_PARKING.value -> R.drawable.ic_packing_map
            PlaceType.TYPE_CAR_REPAIR.value -> R.drawable.ic_marker_near_me
            PlaceType.TYPE_GAS_STATION.value -> R.drawable.ic_fuel_map
            else -> R.drawable.ic_packing_map
        }
        // Nothing is searched when the location comes back null.
        requestLocation { location ->
            location?.let {
                // Double.toString can give scientific notation, e.g. 1.0E-4; BigDecimal's plain
                // string turns that into 0.00010.
                val latitude: String = BigDecimal(it.latitude.toString()).toPlainString()
                val longitude: String = BigDecimal(it.longitude.toString()).toPlainString()
                // The query is "lat,lng"; results go to NearbyPlacesLoader with the chosen icon,
                // and collection ends when the fragment's lifecycle scope is cancelled.
                viewModel.searchNearbyPlaces(latitude + "," + longitude, type)
                    .withLoading(viewModel)
                    .withErrorHandling(viewModel)
                    .onSuccess(NearbyPlacesLoader(this, imgId, null))
                    .onError(ShowSearchErrorCoroutine(this))
                    .launchIn(lifecycleScope)
            }
        }
    }
}

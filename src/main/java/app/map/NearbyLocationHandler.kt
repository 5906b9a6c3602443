/*
 * Takes a device location and, if it is not null, loads EV places near it. The coordinates are
 * written as plain decimal strings and passed as separate arguments to the view model. The
 * resulting flow runs with loading and error handling, sends results to EvPlacesLoader and API
 * errors to EvPlacesErrorHandler's banner, and runs within the fragment's lifecycle scope.
 */
package app.map

import android.location.Location
import androidx.lifecycle.lifecycleScope
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.withErrorHandling
import app.extensions.withLoading
import java.math.BigDecimal
import kotlinx.coroutines.flow.launchIn

class NearbyLocationHandler(val fragment: MapFragment) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        location?.let {
            val latitude: String = BigDecimal(it.latitude.toString()).toPlainString()
            val longitude: String = BigDecimal(it.longitude.toString()).toPlainString()
            fragment.viewModel.getEvPlaces(latitude, longitude, "YOUR_API_KEY")
                .withLoading(fragment.viewModel)
                .withErrorHandling(fragment.viewModel)
                .onSuccess(EvPlacesLoader(fragment, null))
                .onError(EvPlacesErrorHandler(fragment))
                .launchIn(fragment.lifecycleScope)
        }
    }
}

/*
 * Keeps the device's most recent location and formats distances measured from it. The constructor
 * creates a fused provider client and a callback that overwrites lastLocation whenever updates
 * arrive. The completion listener may replace that client and start those updates. A shared holder
 * gives one tracker per process, built from the first Context passed in.
 */
package app.location

import android.content.Context
import android.location.Location
import app.extensions.formatOneDecimal
import app.models.DistanceUnit
import app.models.Location2
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class LocationTracker(context: Context) {

    var locationClient: FusedLocationProviderClient?
    var locationCallback: LocationCallback? = null
    /**
     * Starts as an empty "gps" location at coordinates 0,0 until a real fix is stored.
     */
    var lastLocation: Location = Location("gps")

    init {
        // Reading this field makes sure the location services class is initialized.
        LocationServices.API
        locationClient = LocationServices.getFusedLocationProviderClient(context)
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.lastLocation?.let {
                    lastLocation = it
                }
            }
        }
    }

    companion object {
        @JvmField
        val holder = Holder()

        @JvmStatic
        fun formatDistance(locationTracker: LocationTracker, addressId: Location2?, measurementUnit: String) : String {
            val locationDest = Location("gps")
            val latitude = addressId?.latitude ?: 0.0
            locationDest.latitude = latitude
            locationDest.longitude = addressId?.longitude ?: 0.0
            // A null address returns N/A before any distance is computed, so the 0.0 defaults
            // above never reach distanceTo.
            addressId ?: return "N/A"
            val distance = locationTracker.lastLocation.distanceTo(locationDest).toDouble()
            return buildString {
                // Example: 2414 m is 1.5 miles, shown as the formatted number followed by "mi"
                // with no space. 800 m is below a mile, so it is shown in metres.
                if (measurementUnit == DistanceUnit.IMPERIAL.nameUnit) {
                    // 1609.344 metres in a mile
                    val miles = distance / 1609.344
                    if (miles >= 1) {
                        append(formatOneDecimal(miles))
                        append("mi")
                    } else {
                        append(formatOneDecimal(distance))
                        append(" m")
                    }
                } else {
                    val kilometers = distance / 1000
                    // Example: 2500 m gives 2.5 km, while 999 m is below a kilometre and stays in
                    // metres.
                    if (kilometers >= 1) {
                        append(formatOneDecimal(kilometers))
                        append(" km")
                    } else {
                        append(formatOneDecimal(distance))
                        append(" m")
                    }
                }
            }
        }
    }

    /**
     * The holder builds the tracker from the Context given to the first getInstance call; Contexts
     * passed to later calls are ignored.
     */
    class Holder : SingletonHolder<LocationTracker, Context>(TrackerFactory.CREATE)

}

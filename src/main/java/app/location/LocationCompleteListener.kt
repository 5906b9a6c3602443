/*
 * Handles the result of a one-off last-location request. A location that was found is stored on
 * the tracker. A missing location, or a failed request, instead starts continuous high-accuracy
 * updates through the tracker's own callback. The caller's callback always receives the location,
 * or null when none was found.
 */
package app.location

import android.app.Activity
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.location.LocationServices

class LocationCompleteListener(private val tracker: LocationTracker,
                               private val activity: Activity,
                               private val callback: (Location?) -> Unit) : OnCompleteListener<Location> {

    override fun onComplete(task: Task<Location>) {
        // A failed task is treated the same as a successful one that found no location.
        val location = if (task.isSuccessful) task.result as Location? else null
        if (location == null) {
            val request = LocationRequest.create()
            request.apply {
                // Updates are requested about every 10 seconds, but may be accepted as often as
                // every 5 seconds.
                interval = 10000
                fastestInterval = 5000
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            // Reading this field makes sure the location services class is initialized.
            LocationServices.API
            val locationClient = LocationServices.getFusedLocationProviderClient(activity)
            tracker.locationClient = locationClient
            tracker.locationCallback?.let {
                // Updates arrive on the calling thread's looper. When the tracker has no callback,
                // no updates are requested.
                locationClient.requestLocationUpdates(request, it, Looper.myLooper())
            }
        } else {
            tracker.lastLocation = location
        }
        callback.invoke(location)
    }
}

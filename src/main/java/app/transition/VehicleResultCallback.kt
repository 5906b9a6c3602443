/*
 * Activity-result callback for the maintenance fragment that asks it to request its vehicles
 * again, but only when the returning activity reports RESULT_OK.
 */
package app.transition

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.maintenance.VehicleMaintenanceFragment

/** The service detail came back: reload the Service tab's car list when something changed there. */
class VehicleResultCallback(private val fragment: VehicleMaintenanceFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other code, such as the RESULT_CANCELED of a back press, skips the reload.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.requestVehicles()
        }
    }
}

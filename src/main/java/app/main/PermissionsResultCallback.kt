/*
 * Receives the results of a multi-permission request and turns on the activity's location flag if
 * any permission was granted.
 */
package app.main

import androidx.activity.result.ActivityResultCallback
import com.fenrimex.android.ui.main.MainActivity

class PermissionsResultCallback(
    @JvmField val activity: MainActivity
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val map = result as Map<String, Boolean>
        // A result with one entry or none is ignored. If nothing was granted, the flag is left as
        // it was rather than set to false.
        if (map.size > 1) {
            val granted = map.filterValues {
                it
            }
            if (granted.isNotEmpty()) {
                activity.locationPermissionGranted.value = true
            }
        }
    }
}

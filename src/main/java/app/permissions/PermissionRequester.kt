/*
 * Asks for Android runtime permission groups on behalf of a weakly held fragment and reports the
 * outcome twice: once as a single Boolean and once as a map of groups. Callers fill permissions,
 * set resultCallback if they want the map, then call requestPermissions. Each answered request
 * ends in dispatchResults, whether the permissions were already granted or the system launcher
 * answered. dispatchResults clears the list and resets both callbacks, so every request starts
 * fresh.
 */
package app.permissions

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.fenrimex.android.R

import java.lang.ref.WeakReference

class PermissionRequester(val activityRef: WeakReference<Fragment>) {

    val permissions = ArrayList<PermissionGroup>()

    var callback: (Boolean) -> Unit = InitialBooleanCallback

    var resultCallback: (Map<PermissionGroup, Boolean>) -> Unit = FallbackMapCallback

    /**
     * Registered once, at construction, with dispatchResults as the handler; it is null if the
     * fragment is already gone, and then launches do nothing.
     */
    val permissionLauncher = activityRef.get()?.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::dispatchResults
    )

    /**
     * The callback is stored even when the fragment has been collected. With an empty permissions
     * list all() is true, so an empty map is dispatched and the callback gets true.
     */
    fun requestPermissions(callback: (Boolean) -> Unit) {

        this.callback = callback
        val activity = activityRef.get() ?: return

        if (permissions.all {
            it.names.all {
                ContextCompat.checkSelfPermission(activity.requireContext(), it) == PackageManager.PERMISSION_GRANTED
            }
        })
            dispatchResults(flattenPermissions().associateWith { true })
        else
            // Explain the request first when the system asks for a rationale
            if (permissions.any { it.names.any { activity.shouldShowRequestPermissionRationale(it) } })
                // The dialog cannot be cancelled, so its positive button is the only way on to the
                // launcher.
                AlertDialog.Builder(activity.requireContext())
                    .setTitle(activity.getString(R.string.dialog_permission_title))
                    .setMessage(activity.getString(R.string.dialog_permission_default_message))
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.dialog_permission_button_positive), RationaleClickListener(this))
                    .show()
            else
                permissionLauncher?.launch(flattenPermissions())
    }

    fun flattenPermissions() = permissions.flatMap { it.names.asList() }.toTypedArray()

    fun dispatchResults(result: Map<String, Boolean>) {
        callback(result.values.all { it })
        // Both location names map to one group, and mapKeys keeps the later entry:
        // {COARSE_LOCATION=true, FINE_LOCATION=false} gives callback(false) and
        // {LocationPermission=false}. Any other name throws IllegalArgumentException before the
        // reset below runs.
        resultCallback(result.mapKeys { (key, _) ->
            when (key) {
                Manifest.permission.CAMERA -> PermissionGroup.CameraPermission
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION -> PermissionGroup.LocationPermission
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> PermissionGroup.StoragePermission
                else -> throw IllegalArgumentException("Unknown permission: $key")
            }
        })
        // Reset to the defaults once a request has been answered
        permissions.clear()
        this.callback = DefaultBooleanCallback
        this.resultCallback = DefaultMapCallback
    }
}

/*
 * Serves two roles for one target. As an activity result callback it refreshes garage data. As an
 * a_2 step it forwards to q4.d_2. Each method casts target to a different type, so only the method
 * matching the target's real type may be called.
 */
package p4

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData
import settings.GarageSettingsFragment

class h_2(
    @JvmField val target: Any
) : r4.b_2.a_2<Any?>, ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val fragment = target as GarageSettingsFragment
        // Results other than RESULT_OK are ignored. On success, both the fragment and the shared
        // selected-vehicle data are reloaded.
        if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
            fragment.reloadData()
            SelectedVehicleLiveData.getInstance().refresh()
        }
    }

    override fun execute(): Any? {
        return (target as q4.d_2).e()
    }
}

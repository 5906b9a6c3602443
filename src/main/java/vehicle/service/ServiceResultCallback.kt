/*
 * Handles results of activities launched from ServiceFragment: RESULT_OK moves the pager to the
 * maintenance tab, and any other code, including cancellation, leaves the current page as it is.
 */
package vehicle.service

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ServiceResultCallback(
    private val fragment: ServiceFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.binding.viewPager.currentItem = VehiclePagerAdapter.Tab.MAINTENANCE.ordinal
        }
    }
}

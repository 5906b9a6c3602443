package vehicle.service

import android.app.Activity
import intentsender.a_2
import intentsender.b_2

class ServiceResultCallback(
    private val fragment: ServiceFragment
) : b_2<a_2> {

    override fun a(result: a_2) {
        if (result.t == Activity.RESULT_OK) {
            // A successful result switches the pager back to the maintenance tab.
            fragment.binding.viewPager.currentItem = VehiclePagerAdapter.Tab.MAINTENANCE.ordinal
        }
    }
}

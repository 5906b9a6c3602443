/*
 * Supplies the two pages of the service pager, keyed by Tab ordinal: position 0 gives maintenance
 * and every other position gives history. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the
 * visible page.
 */
package vehicle.service

import app.maintenance.VehicleMaintenanceFragment
import app.screens.VehicleHistoryFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class VehiclePagerAdapter(
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment =
        if (position == VehiclePagerAdapter.Tab.MAINTENANCE.ordinal)
            VehicleMaintenanceFragment()
        else
            VehicleHistoryFragment()

    /**
     * Fixed at 2 to match the two Tab entries; adding a tab means changing this count and both
     * branches above.
     */
    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence =
        if (position == VehiclePagerAdapter.Tab.MAINTENANCE.ordinal)
            "Vehicle Maintenance"
        else
            "Vehicle history"

    /**
     * The order of the entries sets the page positions that ServiceFragment and
     * ServiceResultCallback compare with currentItem.
     */
    enum class Tab {
        MAINTENANCE,
        HISTORY
    }
}

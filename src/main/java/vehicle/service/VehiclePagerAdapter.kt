package vehicle.service

import app.maintenance.VehicleMaintenanceFragment
import app.screens.VehicleHistoryFragment
import app.transition.j0_2
import app.transition.o0_2
import app.transition.r_2

class VehiclePagerAdapter(
    fragmentManager: j0_2
) : o0_2(fragmentManager) {

    /**
     * Any position other than the maintenance ordinal falls through to history, so the count of
     * two must match the Tab entries.
     */
    override fun k(position: Int): r_2 =
        if (position == VehiclePagerAdapter.Tab.MAINTENANCE.ordinal)
            VehicleMaintenanceFragment()
        else
            VehicleHistoryFragment()

    /**
     * Must stay equal to the number of Tab entries.
     */
    override fun c(): Int = 2

    override fun d(position: Int): CharSequence =
        if (position == VehiclePagerAdapter.Tab.MAINTENANCE.ordinal)
            "Vehicle Maintenance"
        else
            "Vehicle history"

    /**
     * Ordinals double as pager positions, so reordering these entries swaps the tabs.
     */
    enum class Tab {
        MAINTENANCE,
        HISTORY
    }
}

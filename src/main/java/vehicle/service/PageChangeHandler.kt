/*
 * On each page selection, the info icon shows only at the MAINTENANCE tab's ordinal, and only
 * while the fragment's infoShown flag is true.
 */
package vehicle.service

import androidx.viewpager.widget.ViewPager

/** The info icon follows the selected tab: on the maintenance tab as last recorded, hidden on the others. */
class PageChangeHandler(private val fragment: ServiceFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        fragment.setInfoVisible(position == VehiclePagerAdapter.Tab.MAINTENANCE.ordinal && fragment.infoShown)
    }
}

/*
 * Toggles isActivated on each tab's custom view so that activated-state drawables and colours in
 * it switch; a tab without a custom view is skipped.
 */
package app.main

import com.fenrimex.android.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout

/** Marks the selected tab's view as active, so its icon and title take their selected look. */
class TabSelectedListener(private val activity: MainActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.isActivated = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.isActivated = false
    }

    /**
     * Reselecting needs nothing, since the view is already activated.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
}

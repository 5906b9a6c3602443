/*
 * Builds the fragment for each of six pager tabs on demand from its position.
 * FragmentStatePagerAdapter calls getItem only when it needs a page, so each call returns a new
 * instance.
 */
package app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.keyfragment.KeyFragment
import app.map.MapFragment
import app.share.ShareFragment
import app.vehicle.status.StatusFragment
import vehicle.service.ServiceFragment
import settings.SettingFragment

class MainPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Must match the number of positions mapped in getItem. A larger count would show empty pages.
     */
    override fun getCount(): Int {
        return 6
    }

    override fun getItem(position: Int): Fragment {
        val fragment =
            when (position) {
                TabPage.KEY.ordinal -> KeyFragment.newInstance()
                TabPage.STATUS.ordinal -> StatusFragment.newInstance()
                TabPage.SERVICE.ordinal -> ServiceFragment.newInstance()
                TabPage.SHARE.ordinal -> ShareFragment.newInstance()
                TabPage.MAP.ordinal -> MapFragment.newInstance()
                TabPage.SETTINGS.ordinal -> SettingFragment.newInstance()
                else -> Fragment()
            }

        return fragment
    }
}

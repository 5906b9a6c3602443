/*
 * Hosts the garage screen: initLayout calls setEdgeToEdgeMode and adds a new GarageFragment into
 * frContainer, and the binding's viewAds frame serves as the ad container.
 */
package com.fenrimex.android.ui.garage

import android.widget.FrameLayout
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import app.viewbinding.viewBindingForActivity

class GarageActivity : Hilt_GarageActivity() {

    private val binding by viewBindingForActivity(ActivityContainerBinding::inflate)

    override fun initLayout() {
        setEdgeToEdgeMode()
        addFragment(R.id.frContainer, GarageFragment())
    }

    override fun getAdContainer(): FrameLayout = binding.viewAds

}

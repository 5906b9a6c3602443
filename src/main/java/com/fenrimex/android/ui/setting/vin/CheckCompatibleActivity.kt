/*
 * Hosts the VIN compatibility check screen. initLayout turns on edge-to-edge mode and places a new
 * CheckCompatibleFragment in the container. Ads go into the binding's ad view.
 */
package com.fenrimex.android.ui.setting.vin

import android.widget.FrameLayout
import app.viewbinding.viewBindingForActivity
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CheckCompatibleActivity : BaseActivity() {
    val binding by viewBindingForActivity(ActivityContainerBinding::inflate)

    override fun initLayout() {
        setEdgeToEdgeMode()
        addFragment(R.id.frContainer, CheckCompatibleFragment.newInstance(), false)
    }

    override fun getAdContainer(): FrameLayout = binding.viewAds
}

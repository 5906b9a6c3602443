/*
 * Shows the compatible-brands screen: initLayout switches to edge-to-edge mode and adds a
 * CompatibleFragment to frContainer, and the viewAds frame of the same inflated container layout
 * serves as the ad slot.
 */
package com.fenrimex.android.ui.setting.compatible

import android.widget.FrameLayout
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.viewbinding.viewBinding

@AndroidEntryPoint
class CompatibleActivity: BaseActivity() {
    private val binding by viewBinding(ActivityContainerBinding::inflate)
    override fun initLayout() {
        setEdgeToEdgeMode()
        addFragment(R.id.frContainer, CompatibleFragment.newIntent(), false)
    }

    override fun getAdContainer(): FrameLayout {
        return binding.viewAds
    }
}

/*
 * Hosts the VIN check screen. It passes the VIN type from the launching intent to a new
 * VinCheckFragment and adds that fragment to the shared container layout, whose viewAds frame
 * serves as the ad slot.
 */
package com.fenrimex.android.ui.service.history

import android.os.Bundle
import android.widget.FrameLayout
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.viewbinding.viewBinding

@AndroidEntryPoint
class CheckVINActivity : Hilt_CheckVINActivity() {
    private val binding by viewBinding(ActivityContainerBinding::inflate)

    override fun getAdContainer(): FrameLayout {
        return binding.viewAds
    }

    override fun initLayout() {
        setEdgeToEdgeMode()

        // An intent without this extra yields 0.
        val vinType = intent.getIntExtra("vin_type", 0)
        val fragment = VinCheckFragment()
        val bundle = Bundle()
        bundle.putInt("vin_type", vinType)
        fragment.arguments = bundle

        addFragment(R.id.frContainer, fragment)
    }
}

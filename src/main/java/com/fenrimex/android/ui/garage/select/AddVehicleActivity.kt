/*
 * Hosts the add-vehicle screens in one container: initLayout records the open_from_check_vin
 * extra, turns on edge-to-edge mode and adds SelectBrandFragment to frContainer, while ads are
 * placed in viewAds.
 */
package com.fenrimex.android.ui.garage.select

import android.widget.FrameLayout
import app.viewbinding.viewBinding
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class AddVehicleActivity : Hilt_AddVehicleActivity() {

    override fun getAdContainer(): FrameLayout {
        return binding.viewAds
    }

    private val binding: ActivityContainerBinding by viewBinding(
        ActivityContainerBinding::inflate
    )

    @JvmField
    var openFromCheckVin = false

    override fun initLayout() {
        // Stays false when the intent lacks this extra.
        openFromCheckVin = intent.getBooleanExtra("open_from_check_vin", false)
        setEdgeToEdgeMode()
        addFragment(R.id.frContainer, SelectBrandFragment.newInstance())
    }
}

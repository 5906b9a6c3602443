/*
 * Hosts a service detail fragment in a container layout. The fragment is built from the
 * VehicleService extra stored under "car_service", which may be null, and is added to frContainer.
 * Ads go into the binding's viewAds frame.
 */
package com.fenrimex.android.ui.service.detail

import android.widget.FrameLayout
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.models.VehicleService
import app.viewbinding.viewBindingForActivity

@AndroidEntryPoint(BaseActivity::class)
class ServiceDetailActivity : Hilt_ServiceDetailActivity() {

    val binding by viewBindingForActivity(ActivityContainerBinding::inflate)

    override fun initLayout() {
        setEdgeToEdgeMode()
        val vehicle: VehicleService? = intent.getParcelableExtra("car_service")
        addFragment(
            R.id.frContainer,
            ServiceDetailFragment.newInstance(vehicle)
        )
    }

    override fun getAdContainer(): FrameLayout? {
        return binding.viewAds
    }

}

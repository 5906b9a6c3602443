/*
 * Hosts the service record history screen. It takes the VehicleService parcelable from the
 * launching intent and forwards it under the same key to a new ServiceRecordHistoryFragment. That
 * fragment is placed in the shared container layout, with viewAds as the ad slot.
 */
package com.fenrimex.android.ui.service.history

import android.os.Bundle
import android.widget.FrameLayout
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.models.VehicleService
import app.viewbinding.viewBinding

@AndroidEntryPoint(BaseActivity::class)
class ServiceRecordHistoryActivity : Hilt_ServiceRecordHistoryActivity() {

    private val binding by viewBinding(ActivityContainerBinding::inflate)

    override fun getAdContainer(): FrameLayout? {
        return binding.viewAds
    }

    override fun initLayout() {
        setEdgeToEdgeMode()
        // This is null when the intent carries no such extra, and the null is forwarded unchanged.
        val bundleVehicle: VehicleService? = intent.getParcelableExtra("vehicle_id")

        val fragment = ServiceRecordHistoryFragment()
        val bundle = Bundle()
        bundle.putParcelable("vehicle_id", bundleVehicle)
        fragment.arguments = bundle

        addFragment(R.id.frContainer, fragment)
    }
}

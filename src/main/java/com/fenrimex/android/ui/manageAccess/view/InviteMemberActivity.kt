/*
 * Hosts InviteMemberFragment in a container layout. On layout init it turns on edge-to-edge mode,
 * copies the Vehicle extra from the launching intent into the fragment's arguments, and adds the
 * fragment to frContainer; the ad slot comes from the same view binding.
 */
package com.fenrimex.android.ui.manageAccess.view

import android.os.Bundle
import android.widget.FrameLayout
import com.fenrimex.android.R
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import com.fenrimex.android.databinding.ActivityContainerBinding
import app.models.Vehicle
import app.viewbinding.viewBindingForActivity

@AndroidEntryPoint(BaseActivity::class)
class InviteMemberActivity : Hilt_InviteMemberActivity() {

    private val binding by viewBindingForActivity(ActivityContainerBinding::inflate)

    override fun initLayout() {
        setEdgeToEdgeMode()

        // Hand the vehicle from the intent over to the fragment.
        val vehicle = intent.getParcelableExtra<Vehicle>("extra_vehicle")
        val fragment = InviteMemberFragment().apply {
            arguments = Bundle().apply {
                // The fragment gets the key "vehicle", not the intent's "extra_vehicle"; a missing
                // extra is passed on as null.
                putParcelable("vehicle", vehicle)
            }
        }

        // Show the fragment in the container.
        addFragment(R.id.frContainer, fragment)
    }

    /**
     * The ad view is taken from the inflated ActivityContainerBinding.
     */
    override fun getAdContainer(): FrameLayout {
        return binding.viewAds
    }
}

/*
 * Shows the technical-details screen for a vehicle. It reads the VINResponse passed under the
 * "vin" intent extra, puts it unchanged into a new Bundle, and adds a VinTechnicalFragment that
 * receives that Bundle to the frContainer view. The binding also supplies the ad container to the
 * base class.
 */
package com.fenrimex.android.ui.service.history.result.technical

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.viewbinding.viewBindingForActivity
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import response.VINResponse

@AndroidEntryPoint(BaseActivity::class)
class VINTechnicalActivity : Hilt_VINTechnicalActivity() {

    private val binding by viewBindingForActivity(Inflater)

    private object Inflater : (LayoutInflater) -> ActivityContainerBinding {
        override fun invoke(inflater: LayoutInflater): ActivityContainerBinding {
            return ActivityContainerBinding.inflate(inflater)
        }
    }

    override fun initLayout() {
        setEdgeToEdgeMode()
        // The "vin" key must match the one VinTechnicalFragment reads. A missing extra gives null,
        // which the fragment handles by skipping its data blocks.
        val vinResponse = intent.getParcelableExtra<VINResponse>("vin")

        val fragment = VinTechnicalFragment()
        val bundle = Bundle()
        bundle.putParcelable("vin", vinResponse)
        fragment.arguments = bundle

        addFragment(R.id.frContainer, fragment)
    }

    override fun getAdContainer(): FrameLayout = binding.viewAds
}

/*
 * Hosts EnterShareCodeFragment inside the shared container layout.
 */
package com.fenrimex.android.ui.setting.sharing

import android.widget.FrameLayout
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.viewbinding.viewBindingForActivity

@AndroidEntryPoint
class EnterShareCodeActivity : BaseActivity() {

    private val binding by viewBindingForActivity(ActivityContainerBinding::inflate)

    /**
     * Unlike the subscription screen, which returns null, this screen hands its viewAds frame to
     * BaseActivity as the ad container.
     */
    override fun getAdContainer(): FrameLayout = binding.viewAds

    override fun initLayout() {
        setEdgeToEdgeMode()
        addFragment(R.id.frContainer, EnterShareCodeFragment(), false)
    }
}

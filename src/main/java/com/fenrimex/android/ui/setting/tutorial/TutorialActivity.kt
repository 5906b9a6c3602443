/*
 * Hosts the tutorial screen: initLayout switches the window to edge-to-edge mode and places a new
 * TutorialFragment into the frContainer view, while getAdContainer gives the base class the
 * binding's viewAds frame.
 */
package com.fenrimex.android.ui.setting.tutorial

import android.widget.FrameLayout
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import com.fenrimex.android.ui.profile.tutorial.Hilt_TutorialActivity
import app.viewbinding.viewBindingForActivity

/**
 * Tutorial screen
 */
class TutorialActivity : Hilt_TutorialActivity(0) {
    private val binding by viewBindingForActivity(block = ActivityContainerBinding::inflate)

    override fun initLayout() {
        setEdgeToEdgeMode()
        addFragment(R.id.frContainer, TutorialFragment(), true)
    }

    override fun getAdContainer(): FrameLayout {
        return binding.viewAds
    }
}

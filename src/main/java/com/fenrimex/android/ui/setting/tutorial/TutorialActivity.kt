package com.fenrimex.android.ui.setting.tutorial

import android.widget.FrameLayout
import com.fenrimex.android.R
import databinding.ActivityContainerBinding
import viewbinding.viewBindingForActivity

/**
 * Tutorial screen
 */
class TutorialActivity : Hilt_TutorialActivity() {
    /**
     * The binding is lazy, so the view from ActivityContainerBinding is only inflated the first
     * time binding is read.
     */
    private val binding by viewBindingForActivity(block = ActivityContainerBinding::inflate)

    override fun openTutorial() {
        setEdgeToEdgeMode()
        addFragment(R.id.frContainer, TutorialFragment(), true)
    }

    /**
     * The ad container is the viewAds frame from the same binding as frContainer.
     */
    override fun getAdContainer(): FrameLayout {
        return binding.viewAds
    }
}

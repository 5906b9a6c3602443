/*
 * Reads the list of onboarding pages from remote config as JSON and shows them in a view pager
 * with a page indicator. The Next button moves one page forward, or on the last page opens home,
 * marks onboarding as passed in the view model, tracks the finish events and closes the screen.
 * Screen view and condition events are tracked once, when the layout is set up.
 */
package com.fenrimex.android.ui.oboarding

import android.content.Intent
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrimex.android.R
import app.onboarding.NavigateHomeAction
import com.fenrimex.android.databinding.ActivityOnboardingBinding
import dagger.hilt.android.AndroidEntryPoint
import app.models.OnboardingPage
import kotlin.collections.emptyList
import app.viewbinding.viewBindingForActivity
import app.extensions.setOnClickWithHaptic
import app.config.ConfigKey
import analytics.model.OnboardingCondition
import analytics.model.OnboardingEvent
import app.onboarding.OnboardingPageChangeListener
import app.onboarding.OnboardingPagerAdapter

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {
    val binding by viewBindingForActivity(ActivityOnboardingBinding::inflate)
    private val viewModel: OnboardingViewModel by viewModels()
    /**
     * Set once in initLayout and read again in the Next click handler, so the last-page check uses
     * the parsed page count.
     */
    private var pages: List<OnboardingPage> = emptyList()

    override fun initLayout() {
        consentManager?.trackEvent(OnboardingEvent.SCREEN_VIEW_1.event)
        consentManager?.trackCondition(OnboardingCondition.ONBOARDING_1.condition)
        // The same flag as value and mask, so only that one window flag is set and others are left
        // as they are.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        resetStatusBarAppearance()
        // If remote config, the stored string or the parsed result is null, the list falls back to
        // empty.
        pages = remoteConfig?.remoteConfig?.getString(ConfigKey.ONBOARDING_CONFIG.key)?.let {
            Gson().fromJson<List<OnboardingPage>>(
                it,
                object : TypeToken<List<OnboardingPage>>() {}.type,
            )
        } ?: emptyList()
        binding.viewPager.adapter =
            OnboardingPagerAdapter(supportFragmentManager, pages, viewModel.backgrounds)
        binding.indicator.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(OnboardingPageChangeListener(this))
        binding.btnNext.setOnClickWithHaptic {
            val page = binding.viewPager.currentItem
            // With an empty list the last index is -1, so the first press goes straight to the
            // finish branch.
            if (page >= pages.size - 1) {
                NavigateHomeAction(this).invoke()
                overridePendingTransition(R.anim.slide_in_right, R.anim.nothing)
                // Home navigation is started before finish(), so the task is not left without a
                // screen.
                this@OnboardingActivity.viewModel.onOnboardingPassed()
                consentManager?.trackEvent(OnboardingEvent.CONTINUE_1.event)
                consentManager?.trackCondition(OnboardingCondition.ONBOARDING_ONBOARDED.condition)
                finish()
            } else {
                binding.viewPager.currentItem = page + 1
            }
        }
    }

    override fun getAdContainer(): FrameLayout? = null
}

/*
 * Counts each paywall visit in stored preferences and shows one of two paywall fragments, chosen
 * by a remote config value, passing the launch "condition" on to it. onCreate draws the window
 * under the system bars, starts fetching the paywall interstitial, tracks a store impression and
 * handles back presses. Both back and showInterstitialAd use the tutorial flag to decide between
 * restarting MainActivity in a fresh task and simply closing. showInterstitialAd checks premium
 * state, interval, daily limit and config flags, and shows the interstitial only when all of them
 * allow it.
 */
package com.fenrimex.android.ui.paywall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import com.fenrimex.android.R
import com.fenrimex.android.ui.base.BaseActivity
import com.fenrimex.android.ui.main.MainActivity
import com.fenrimex.android.databinding.ActivityPaywallBinding
import dagger.hilt.android.AndroidEntryPoint
import app.network.flow.VehicleStorage
import javax.inject.Inject
import app.ads.InterstitialAds
import app.ads.InterstitialPaywallAds
import kotlinx.coroutines.launch
import app.viewbinding.viewBindingForActivity
import app.bridge2.InterstitialPaidListener
import paywall.ProviderHolder
import app.extensions.slideInFromTop
import app.config.AppConfig

@AndroidEntryPoint(BaseActivity::class)
class PaywallActivity : Hilt_PaywallActivity() {
    private val binding by viewBindingForActivity(ActivityPaywallBinding::inflate)

    @Inject
    internal lateinit var localRepository: VehicleStorage

    /**
     * Read from the "open_from_tutorial_or_splash" extra in onCreate; false when the extra is
     * absent.
     */
    private var openedFromTutorial = false

    override fun initLayout() {
        // The count defaults to 0 and is written back with commit(), which saves synchronously, so
        // the first visit stores 1.
        val viewCount = localRepository.prefs.getInt("paywall_view_amount", 0)
        localRepository.prefs.edit().putInt("paywall_view_amount", viewCount + 1).commit()
        val condition = intent.getStringExtra("condition")
        // A null config, or any value other than 2, selects the not-full fragment.
        val contentType = remoteConfig?.paywallConfig?.contentViewType

        addFragment(
            R.id.contentFrame,
            when (contentType) {
                2 -> {
                    PaywallFullFragment().apply {
                        arguments = Bundle().apply {
                            putString("condition", condition)
                        }
                    }
                }
                else -> {
                    PaywallNotFullFragment().apply {
                        arguments = Bundle().apply {
                            putString("condition", condition)
                        }
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        // When getInstance returns null, neither the activity assignment nor the fetch runs. The
        // activity is assigned before fetching.
        InterstitialPaywallAds.getInstance(this)?.also { it.activity = this }?.fetchAds("Paywall", localRepository)

        openedFromTutorial = intent.getBooleanExtra("open_from_tutorial_or_splash", false)
        consentManager?.let { cm ->
            val condition = intent.getStringExtra("condition").orEmpty()
            cm.trackEvent("store_impression", "store_condition", condition)
        }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (openedFromTutorial) {
                        startActivity(
                            Intent(
                                this@PaywallActivity,
                                MainActivity::class.java,
                            ).apply {
                                // NEW_TASK with CLEAR_TASK clears the whole task, so back from
                                // MainActivity does not return to this paywall.
                                flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            },
                        )
                        overridePendingTransition(R.anim.slide_in_right, R.anim.nothing)
                    }
                    // finish() runs in both cases, so back always closes the paywall.
                    finish()
                }
            },
        )
    }

    fun showInterstitialAd() {
        val ads = app.ads.InterstitialPaywallAds.getInstance(this) ?: return
        // Runs after the ad is dismissed, or at once when no ad is shown. If the paywall was
        // opened from the tutorial or splash, MainActivity starts in a fresh task. Otherwise the
        // screen returns RESULT_CANCELED and closes with a slide from the top.
        val onAdClosed = {
            if (openedFromTutorial) {
                startActivity(
                    android.content.Intent(
                        this,
                        com.fenrimex.android.ui.main.MainActivity::class.java,
                    ).apply {
                        flags =
                            android.content.Intent.FLAG_ACTIVITY_NEW_TASK or
                            android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
                    },
                )
                overridePendingTransition(R.anim.slide_in_right, R.anim.nothing)
                finish()
            } else {
                setResult(RESULT_CANCELED, android.content.Intent())
                finish()
                slideInFromTop()
            }
        }

        // A missing paywall interstitial config means no ad is shown.
        val shouldShowAd = AppConfig.getInstance()?.interstitialPaywallConfig?.let { config ->
            val isDisabled = config.hasShowIVPW
            val isPremium = ProviderHolder.provider.getInstance()?.enabled ?: false
            // When the interval is active, time is counted from the last interstitial timestamp.
            // For example, a show 90 s ago against an interval of 60 gives 90 > 60, which passes.
            // When the interval is inactive, the check passes at once.
            val lastInterDate = if (config.intervalIV.isActive) {
                InterstitialAds.getInstance(ads.activity)?.lastFetchTimeMillis ?: 0L
            } else {
                0L
            }
            val timePassed = (System.currentTimeMillis() - lastInterDate) / 1000
            val notNeedInterval = !config.intervalIV.isActive ||
                timePassed > config.intervalIV.interval
            val dailyLimitAds = ads.repository?.adInterstitialPaywallOpenCount ?: 0
            // A count equal to the limit still passes, for example 3 <= 3.
            val notNeedDailyReached = dailyLimitAds <= config.dailyLimit
            // The ad needs a non-premium user, the interval and daily checks passing, and
            // hasShowIVPW set to true.
            val eligibleBase = !isPremium && notNeedInterval && notNeedDailyReached && isDisabled

            // While an ad is still being fetched, the placement must also be active.
            if (ads.fetching) {
                eligibleBase &&
                        AppConfig.getInstance()?.interstitialPaywallConfig?.placement?.isActive == true
            } else {
                eligibleBase
            }
        } ?: false

        if (shouldShowAd) {
            val interstitial = ads.interstitialAd
            // If no ad has loaded, control falls through to the direct onAdClosed call.
            if (interstitial != null) {
                ads.onAdClosed = onAdClosed
                ads.scope.launch { interstitial.show(this@PaywallActivity) }
                // The shared timestamp is updated, so the next interval check counts from this
                // show.
                InterstitialAds.getInstance(ads.activity)?.lastFetchTimeMillis = System.currentTimeMillis()
                val responseInfo = ads.interstitialAd?.responseInfo
                // The paid listener gets the ad's response info and unit id, with a fixed fallback
                // id when the ad has none.
                val adUnitId = ads.interstitialAd?.adUnitId ?: "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                ads.interstitialAd?.setOnPaidEventListener(InterstitialPaidListener(responseInfo, ads, adUnitId))
                // Returns so that onAdClosed runs later through ads.onAdClosed rather than
                // straight away.
                return
            }
        }

        onAdClosed()
    }

    override fun getAdContainer(): FrameLayout? = null
}

/*
 * Base activity that wires ads, window styling and fragment helpers around every screen that
 * extends it. onCreate sets light system bars, registers an AdLifecycleObserver whose app-open
 * flag is true only for SplashActivity and OnboardingActivity, and then starts banner handling.
 * Banner handling shows or hides the container from getAdContainer based on subscription state.
 * The view-binding delegate calls onContentViewSet, which forwards to initLayout.
 * showInterstitialAd gates ads through a counter kept on the shared InterstitialAds instance.
 */
package com.fenrimex.android.ui.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.ads.AdBannerView
import app.ads.InterstitialAds
import app.config.AppConfig
import app.extensions.ViewUtils
import app.ui.fragment.ActivityActionWrapper
import app.ui.fragment.BaseScreenFragment
import com.google.android.material.snackbar.Snackbar
import com.fenrimex.android.R
import com.fenrimex.android.ui.oboarding.OnboardingActivity
import com.fenrimex.android.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paywall.AdLifecycleObserver
import paywall.ProviderHolder
import dialog.AdDialogFragment
import analytics.model.AnalyticsTracker

abstract class BaseActivity(@LayoutRes id: Int = 0) : com.fenrimex.android.ui.base.Hilt_BaseActivity(id) {
    lateinit var observer: AdLifecycleObserver

    /**
     * One dialog instance is created on first use and reused for every later show and dismiss
     * call.
     */
    private val lazyAdDialog by lazy {
        AdDialogFragment()
    }

    /**
     * Calls getInstance on every read; the getter caches nothing.
     */
    val consentManager: AnalyticsTracker?
        get() = AnalyticsTracker.getInstance(this@BaseActivity)

    val remoteConfig: AppConfig?
        get() = AppConfig.getInstance()

    abstract fun initLayout()

    /** The view-binding delegate calls this once it has set the content view. */
    fun onContentViewSet() {
        initLayout()
    }

    abstract fun getAdContainer(): FrameLayout?

    open fun onAfterSetup() {

    }

    fun setAdDialogVisible(isVisible: Boolean) {
        if (isVisible) {
            lazyAdDialog.show(
                supportFragmentManager,
                AdDialogFragment::class.java.simpleName
            )
        } else {
            // Dismissing before any show still creates the lazy dialog first.
            lazyAdDialog.dismissDialog()
        }
    }

    fun setEdgeToEdgeMode() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        // Assigns rather than adds flags, so the light status and navigation bar flags set in
        // onCreate are cleared.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces any earlier systemUiVisibility value; a later setEdgeToEdgeMode call overwrites
        // this in turn.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        val isShowAppOpen = this is SplashActivity || this is OnboardingActivity
        observer = AdLifecycleObserver(this, isShowAppOpen, ActivityActionWrapper(this))
        lifecycle.addObserver(observer)
        handleShowAdsBanner()

    }

    fun handleShowAdsBanner() { 
        // Runs on the main dispatcher because it changes view visibility.
        lifecycleScope.launch(Dispatchers.Main) {
            val subscriptionModel = ProviderHolder.provider.getInstance()
            // A null subscription model counts as not pro, so the banner shows.
            val isProVersion = (subscriptionModel?.enabled == true)
            val adContainer = getAdContainer()

            if (!isProVersion) {
                adContainer?.let { ViewUtils.show(it) }
                // Calls getAdContainer a second time and passes its result even when null.
                AdBannerView.loadBanner(this@BaseActivity, getAdContainer())
            } else {
                adContainer?.let { ViewUtils.hide(it) }
            }
        }
    }

    // Shows an interstitial once the call count reaches the configured threshold; otherwise only counts the call
    fun showInterstitialAd(onAdClosedListener: () -> Unit) {
        var interstitialInstance: InterstitialAds? = null
        interstitialInstance = InterstitialAds.getInstance(this@BaseActivity)
        // Elvis binds tighter than >=, so this compares (loadState or 0) with (switchLogic or 3).
        // With threshold 3, calls with counts 0, 1 and 2 only increment the count and run the
        // listener. The fourth call, with count 3, shows the ad. With no instance, 0 >= 3 is
        // false, so the listener runs and nothing is counted. If the threshold is 0 and no
        // instance exists, neither the ad nor the listener runs.
        if (interstitialInstance?.loadState ?: 0
            >= (AppConfig.getInstance()?.interstitialConfig?.switchLogic
                ?: 3)
        ) {
            InterstitialAds.getInstance(this@BaseActivity)?.let { instance ->
                instance.activity = this@BaseActivity
                instance.showInterstitialAd {
                    // Resets the count before the caller continues, so the next ad needs a full
                    // cycle again.
                    InterstitialAds.getInstance(this@BaseActivity)?.loadState = 0
                    onAdClosedListener()
                }
            }
        } else {
            InterstitialAds.getInstance(this@BaseActivity)?.let { it.loadState++ }
            onAdClosedListener()
        }
    }

    fun resetStatusBarAppearance() {
        // Matches the status bar to the navigation bar, and the next line sets light status bar
        // icons off.
        window.statusBarColor = window.navigationBarColor
        val wic = WindowInsetsControllerCompat(window, window.decorView)
        @Suppress("DEPRECATION")
        wic.isAppearanceLightStatusBars = false
    }

    fun addFragment(
        @IdRes frameLayoutId: Int,
        fragment: BaseScreenFragment, addBackStack: Boolean = false,
        transaction: (FragmentTransaction) -> Unit = {}
    ) {
        supportFragmentManager.beginTransaction().run {
            // The caller's block runs before add, so settings such as animations apply to this
            // add.
            transaction(this)
            add(frameLayoutId, fragment, fragment::class.java.simpleName)
            if (addBackStack) {
                addToBackStack(fragment::class.java.simpleName)
            }
            commit()
        }
        // Runs the commit at once, so the fragment is attached when this method returns.
        supportFragmentManager.executePendingTransactions()
    }

    fun showSnackbar(viewRoot: View, message: String?) {
        // Only null falls back to the generic error string; an empty message is shown as it is.
        val errorMessage = message ?: getString(R.string.common_error_msg)
        Snackbar.make(viewRoot, errorMessage, Snackbar.LENGTH_SHORT).apply {
            setTextColor(Color.WHITE)
            show()
        }
    }
}

/*
 * Builds an AdMob banner sized for the screen width and mounts it in a caller's container. The
 * constructor converts the width to dp, derives a height capped by the screen height, sets the
 * unit ID from AppConfig, starts the load and shows or hides itself from the ad listener.
 * loadBanner decides whether a banner belongs in the container, styles the container, swaps in a
 * fresh view and may start a BannerRefreshAction.
 */
package app.ads

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.extensions.getScreenWidth
import app.extensions.hide
import paywall.ProviderHolder
import app.config.AppConfig
import com.fenrimex.android.CarApp
import com.fenrimex.android.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.launch

class AdBannerView(context: Context) : FrameLayout(context) {

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        val adView = AdView(context)

        // Calculate the width of the ad
        // in density-independent pixels (dps).
        val displayMetrics = DisplayMetrics()

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val density = displayMetrics.density

        // During construction the view has not been laid out, so its width is 0 and the screen
        // width in pixels is used instead.
        var width = this.width.toFloat()
        if (width == 0f) {
            width = context.getScreenWidth().toFloat()
        }

        // Converts pixels to dp: 1080 px at density 2.625 gives 411 dp.
        val adWidth = (width / density).toInt()

        val adSize =
            getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)

        adView.setAdSize(adSize)

        AppConfig.getInstance()?.bannerConfig?.adUnitID
        // Uses the unit ID from the banner config when one is present, otherwise a built-in
        // default.
        val adUnitID = AppConfig.getInstance()?.bannerConfig?.adUnitID ?: "ca-app-pub-0000000000000000/2222222222"
        adView.setAdUnitId(adUnitID)

        val request = AdRequest.Builder().build()
        request.isTestDevice(context)
        adView.loadAd(request)

        // The banner hides itself after a failed load or a close, and shows again when an ad loads
        // or opens.
        adView.setAdListener(object : AdListener() {
            override fun onAdClicked() {}

            override fun onAdClosed() {
                visibility = GONE
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                visibility = GONE
            }

            override fun onAdLoaded() {
                visibility = VISIBLE
            }

            override fun onAdOpened() {
                visibility = VISIBLE
            }
        })
        addView(adView)
    }

    // Anchored adaptive banner size for the current orientation, capped at 15% of the screen height.
    private fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(
        context: Context?,
        adWidth: Int
    ): AdSize {
        // With no context there is no screen height to read, so the result is AdSize.INVALID.
        val resources = context?.let { (it.applicationContext ?: it).resources }
        val displayMetrics = resources?.displayMetrics
        val screenHeight = if (resources != null && displayMetrics != null && resources.configuration != null) {
            Math.round(displayMetrics.heightPixels / displayMetrics.density)
        } else {
            -1
        }
        val adSize: AdSize
        if (screenHeight == -1) {
            adSize = AdSize.INVALID
        } else {
            // The standard height for the width band is clamped between 50 and the cap. For 411 dp
            // wide on an 866 dp tall screen, the cap is min(90, 130) = 90, and round(411 / 320 *
            // 50) = 64, giving 411 x 64.
            val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
            // Wide banners can scale past the cap: 800 dp gives round(800 / 728 * 90) = 99, which
            // the clamp cuts to 90.
            val height = if (adWidth > 655) {
                Math.round(adWidth / 728.0f * 90.0f)
            } else if (adWidth > 632) {
                81
            } else if (adWidth > 526) {
                Math.round(adWidth / 468.0f * 60.0f)
            } else if (adWidth > 432) {
                68
            } else {
                Math.round(adWidth / 320.0f * 50.0f)
            }
            adSize = AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50))
        }
        adSize.anchoredAdaptive = true
        return adSize
    }

    companion object {

        fun loadBanner(activity: FragmentActivity, layout: FrameLayout?) {
            // Ad-free users get no banner, and the container is hidden.
            if (ProviderHolder.provider.getInstance()?.enabled == true) {
                layout?.hide()
                return
            }

            layout?.run {
                // Only an explicit hasShowBN of false blocks the banner; a missing config leaves
                // it allowed.
                val isLimited = AppConfig.getInstance()?.bannerConfig?.hasShowBN == false
                // The activity must match CarApp's currentActivity, which AppOpenManager keeps
                // updated, so a call from a background activity does nothing.
                if (!isLimited && (activity.application as? CarApp)?.currentActivity == activity) {
                    val adBanner = AdBannerView(activity)
                    setBackgroundColor(ContextCompat.getColor(activity, R.color.colorGrey))
                    val defaultPadding = activity.resources.getDimensionPixelOffset(R.dimen.margin_ads_default)
                    setPadding(0, defaultPadding,0, defaultPadding)
                    // Clearing first means repeated calls replace the banner instead of stacking
                    // several.
                    removeAllViews()
                    addView(adBanner)
                    val config = AppConfig.getInstance()?.bannerConfig

                    if (config != null && config.refresh?.isActive == true) {
                        // The refresh runs in the activity's lifecycleScope, so it is cancelled
                        // when the activity is destroyed.
                        activity.lifecycleScope.launch {
                            BannerRefreshAction(
                                config,
                                activity,
                                this@run
                            ).run()
                        }
                    }
                }
            }
        }
    }
}

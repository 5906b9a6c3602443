/*
 * Loads, gates and shows a single AdMob app open ad and counts how often it was dismissed. loadAd
 * stores the storage it is given, because canShowAd reads the paywall count, first-open date and
 * show count from it, then fetches an ad into the ad field. showAd checks the same gate and shows
 * the held ad. After a dismissal or a failed show, it clears the ad and preloads the next one.
 */
package app.ads

import android.app.Activity
import analytics.model.AdFormat
import analytics.model.AnalyticsTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import app.models.AdmobAOAConfig
import paywall.ProviderHolder
import app.config.AppConfig
import app.config.ConfigKey
import app.network.flow.VehicleStorage
import app.location.SingletonHolder
import java.util.concurrent.TimeUnit

class AppOpenAdManager(var activity: Activity) {

    companion object : SingletonHolder<AppOpenAdManager, Activity>(::AppOpenAdManager)

    /**
     * Holds the loaded ad until it is shown; null means a load is still needed or pending.
     */
    var ad: AppOpenAd? = null
    var preferences: VehicleStorage? = null
    /**
     * Set only once the SDK reports the ad on screen, and cleared on dismissal or a failed show.
     */
    var isShowing: Boolean = false

    fun loadAd(adPlacement: String, storage: VehicleStorage?, onAdLoaded: () -> Unit) {
        preferences = storage
        // When an ad is already held, or the gate is closed, no request is made and the callback
        // runs at once.
        if (ad != null || !canShowAd()) {
            onAdLoaded()
            return
        }

        val tracker = AnalyticsTracker.getInstance(activity)
        tracker?.trackAdsImpressionEvent(
            adPlacement,
            AdFormat.APP_OPEN_ADS,
            "Admob"
        )

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                ad = appOpenAd
                onAdLoaded()
            }

            // A failed load still runs the callback so the caller can continue; ad stays null.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onAdLoaded()
            }
        }
        val request = AdRequest.Builder().build()

        val config = AppConfig.getInstance()?.readValue(ConfigKey.ADMOB_AOA_CONFIG, AdmobAOAConfig::class.java)
        val adUnit = config?.adUnitID ?: "ca-app-pub-0000000000000000/1111111111"
        // If the activity has no application, no request is made and the callback never runs.
        activity.application?.let {
            AppOpenAd.load(it, adUnit, request, loadCallback)
        }
    }

    /**
     * Returns true only when config and preferences both exist, the user is not ad-free,
     * hasShowAOA is set and every count and time check passes.
     */
    fun canShowAd(): Boolean {
        var canShowAd = false
        val config = AppConfig.getInstance()?.readValue(ConfigKey.ADMOB_AOA_CONFIG, AdmobAOAConfig::class.java)

        if (config != null) {
            preferences?.let { pref ->

                val hasShowAOA = config.hasShowAOA

                val adFreeHelper = ProviderHolder.provider.getInstance()
                val isFree = adFreeHelper?.enabled == true

                val showByPaywallNumb = pref.prefs.getInt("paywall_view_amount", 0) >= config.paywallViewAmount

                //Compare day open app first time
                val storeDate = pref.prefs.getLong("first_open_date", 0)
                // With cohorts active and valueDate 2, a first open 36 hours ago gives 1 day and
                // blocks the ad. A missing date reads as 0, so the elapsed days are huge and the
                // check passes.
                val diff = System.currentTimeMillis() - storeDate
                val days = TimeUnit.MILLISECONDS.toDays(diff)
                val showByCohort = if (!config.cohortConfig.isActive) {
                    true
                } else {
                    days >= config.cohortConfig.valueDate
                }

                val openCount = pref.aoaOpenCount

                // A count equal to dailyLimit still passes, so with a limit of 3, counts 0 to 3
                // are allowed.
                val showByOpenNum = openCount <= config.dailyLimit

                // The seconds since the last interstitial fetch must exceed the interval. For
                // example, 45 s against an interval of 60 blocks the ad. With no interstitial
                // instance, the time counts from 0 and the check passes.
                val showByIntervalIV = if (config.intervalIV.isActive) {
                    val isShowAfterBanner =
                        (System.currentTimeMillis() - (InterstitialAds.getInstance(activity)?.lastFetchTimeMillis
                            ?: 0L)) / 1000 > config.intervalIV.interval
                    isShowAfterBanner
                } else true

                if (!isFree && hasShowAOA && showByPaywallNumb && showByCohort && showByOpenNum && showByIntervalIV) {
                    canShowAd = true
                }
            }
        }

        return canShowAd
    }

    /**
     * onAdsClosedListener runs at once when nothing is shown, otherwise only after the ad is
     * dismissed or fails to show.
     */
    fun showAd(adPlacement: String, onAdsClosedListener: () -> Unit) {
        // isShowing stops a second show while an ad is on screen.
        if (isShowing || !canShowAd()) {
            onAdsClosedListener()
            return
        }
        ad?.let { appOpenAd ->
            val adCallback = object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    // The preload starts before the count below is incremented, so its gate check
                    // sees the old count.
                    ad = null
                    isShowing = false
                    loadAd(adPlacement, preferences) {}

                    preferences?.let { pref ->
                        val open = pref.aoaOpenCount
                        val editor = pref.prefs.edit()
                        editor.putInt("aoa_open", open + 1)
                        editor.putLong("aoa_open_time", System.currentTimeMillis())
                        editor.commit()
                    }

                    onAdsClosedListener()
                }

                // A failed show clears the ad and preloads, but leaves the stored show count and
                // time unchanged.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    ad = null
                    isShowing = false
                    loadAd(adPlacement, preferences) {}
                    onAdsClosedListener()
                }

                override fun onAdShowedFullScreenContent() {
                    isShowing = true

                    val tracker = AnalyticsTracker.getInstance(activity)
                    tracker?.trackAdsOpenEvent(
                        adPlacement,
                        AdFormat.APP_OPEN_ADS,
                        "Admob",
                        "Admob"
                    )
                }
            }
            appOpenAd.setFullScreenContentCallback(adCallback)
            appOpenAd.show(activity)

            val placement = appOpenAd.responseInfo
            // The paid-event listener is attached after show() is called, using the shown ad's
            // response info.
            ad?.setOnPaidEventListener(AdValueReporter(placement, this))
            return
        } ?: onAdsClosedListener()
    }
}

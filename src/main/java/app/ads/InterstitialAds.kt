/*
 * Holds at most one loaded interstitial and requests it on a main-thread coroutine scope, unless
 * the paywall provider is enabled. A loaded ad gets an InterstitialContentCallback bound to this
 * object. That callback clears interstitialAd, runs the onAdClosed stored by showInterstitialAd,
 * and fetches again.
 */
package app.ads

import android.app.Activity
import app.config.AppConfig
import app.location.SingletonHolder
import app.network.flow.VehicleStorage
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import paywall.ProviderHolder

/**
 * Loads interstitial ads and reloads them after they are dismissed or fail.
 *
 * @param activity The activity the ads are loaded for and shown on; the screen that shows one sets itself.
 */
class InterstitialAds(var activity: Activity) {

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope, so later fetchAds
     * launches still run.
     */
    val job = SupervisorJob()
    /**
     * Swallows uncaught coroutine exceptions; the message is read and then dropped.
     */
    private val errorHandler = CoroutineExceptionHandler { _, throwable: Throwable ->
        throwable.message
    }
    val scope = CoroutineScope(
        context = Dispatchers.Main + job + errorHandler,
    )
    /**
     * When this is null, showInterstitialAd runs onClosed at once instead of showing an ad.
     */
    var interstitialAd: InterstitialAd? = null
    var lastFetchTimeMillis = 0L
    /**
     * Compared with reloadLoadFailed; a limit of 2 allows two extra load attempts.
     */
    var loadRetryCount = 0
    var showRetryCount = 0
    var repository: VehicleStorage? = null
    var onAdClosed: () -> Unit = {}
    var loadState = 1

    fun fetchAds(adPlacement: String, localRepository: VehicleStorage) {
        scope.launch {
            repository = localRepository
            val provider = ProviderHolder.provider.getInstance()
            if (provider != null && provider.enabled) {
                return@launch
            }
            val adRequest = AdRequest.Builder().build()
            val fetchPlacement = AppConfig.getInstance()?.interstitialConfig?.adUnitID
            // Falls back to a fixed ID when the config or interstitialConfig is absent.
            val placement = fetchPlacement ?: "YOUR_INTERSTITIAL_AD_UNIT_ID"
            InterstitialAd.load(
                activity,
                placement,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        interstitialAd = null

                        val retryLimit = AppConfig
                            .getInstance()?.interstitialConfig?.reloadLoadFailed
                            ?: 0
                        // A missing config gives a limit of 0, so there is no retry. A retry goes
                        // back through fetchAds and so launches again on the scope.
                        if (loadRetryCount < retryLimit) {
                            loadRetryCount++
                            fetchAds(adPlacement, localRepository)
                        }
                    }

                    override fun onAdLoaded(ads: InterstitialAd) {
                        interstitialAd = ads
                        ads.setFullScreenContentCallback(
                            InterstitialContentCallback(
                                owner = this@InterstitialAds,
                                placement = adPlacement,
                                repository = localRepository,
                            ),
                        )
                    }
                },
            )
        }
    }

    /**
     * Shows the loaded interstitial; [onClosed] runs when it is dismissed or fails to show, or at
     * once when none is loaded.
     */
    fun showInterstitialAd(onClosed: () -> Unit) {
        val ad = interstitialAd
        if (ad == null) {
            onClosed()
            return
        }
        // Stored before show so the content callback can call it when the ad closes.
        onAdClosed = onClosed
        ad.show(activity)
    }

    /**
     * The constructor reference lets SingletonHolder create an instance from an Activity.
     */
    companion object : SingletonHolder<InterstitialAds, Activity>(::InterstitialAds)
}

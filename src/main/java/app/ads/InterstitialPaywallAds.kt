/*
 * Keeps the paywall interstitial and its retry counters. fetchAds records the repository and
 * launches FetchPaywallAdsAction on a main-thread scope. That action fills interstitialAd and
 * attaches a PaywallContentCallback that updates these fields.
 */
package app.ads

import android.app.Activity
import app.location.SingletonHolder
import app.network.flow.VehicleStorage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Loads interstitial ads for the paywall and reloads them after a failure.
 *
 * @param activity The activity the ads are loaded for; each paywall sets itself.
 */
class InterstitialPaywallAds(var activity: Activity) {

    /**
     * The SupervisorJob keeps one failed launch from cancelling later ones.
     */
    val job = SupervisorJob()
    private val errorHandler = CoroutineExceptionHandler { _, throwable: Throwable ->
        throwable.message
    }
    val scope = CoroutineScope(
        context = Dispatchers.Main + job + errorHandler,
    )
    /**
     * The load action and the content callback clear this on load failure, show failure and
     * impression.
     */
    var interstitialAd: InterstitialAd? = null
    var loadRetryCount = 0
    var showRetryCount = 0
    var repository: VehicleStorage? = null
    var onAdClosed: () -> Unit = {}
    var fetching = false

    fun fetchAds(adPlacement: String, localRepository: VehicleStorage) {
        repository = localRepository
        fetching = false
        scope.launch {
            // With forceRefresh false, the action uses interstitialPaywallConfig.adUnitID rather
            // than the placement's ad unit ID.
            val fetchPaywallAds =
                FetchPaywallAdsAction(
                    forceRefresh = false,
                    owner = this@InterstitialPaywallAds,
                    placement = adPlacement,
                    repository = localRepository,
                )
            fetchPaywallAds.run()
        }
    }

    companion object : SingletonHolder<InterstitialPaywallAds, Activity>(::InterstitialPaywallAds)
}

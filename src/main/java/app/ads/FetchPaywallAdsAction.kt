package app.ads

import app.config.AppConfig
import app.network.flow.VehicleStorage
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import paywall.ProviderHolder

/**
 * Resolves the paywall ad unit ID and loads the ad unless ads are disabled.
 *
 * @param forceRefresh Uses the placement's ad unit ID when true.
 * @param owner Paywall ads holder that receives the loaded ad.
 * @param placement Where the ad is shown.
 * @param repository The local repository that persists ad metrics.
 */
class FetchPaywallAdsAction(
    private val forceRefresh: Boolean,
    private val owner: InterstitialPaywallAds,
    private val placement: String,
    private val repository: VehicleStorage,
) {

    fun run() {
        val provider = ProviderHolder.provider.getInstance()
        // An enabled provider stops the load before any request is made.
        if (provider != null && provider.enabled) {
            return
        }
        val adRequest = AdRequest.Builder().build()
        // Force refresh reads the placement's ad unit ID; otherwise the top-level paywall ID is
        // used, each falling back to the same placeholder.
        val adUnitId = if (forceRefresh) {
            val fallbackPlacement =
                AppConfig
                    .getInstance()?.interstitialPaywallConfig?.placement
                    ?.adUnitId
            fallbackPlacement ?: "YOUR_INTERSTITIAL_PAYWALL_AD_UNIT_ID"
        } else {
            val config =
                AppConfig
                    .getInstance()?.interstitialPaywallConfig?.adUnitID
            config ?: "YOUR_INTERSTITIAL_PAYWALL_AD_UNIT_ID"
        }
        InterstitialAd.load(
            owner.activity,
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    owner.interstitialAd = null
                    val retryLimit = AppConfig
                        .getInstance()?.interstitialPaywallConfig?.reloadLoadFailed
                        ?: 0
                    // Lifetime retry cap shared through the owner; a null limit means no retry,
                    // and fetchAds always reloads without force refresh.
                    if (owner.loadRetryCount < retryLimit) {
                        owner.loadRetryCount++
                        owner.fetchAds(placement, repository)
                    }
                }

                override fun onAdLoaded(ads: InterstitialAd) {
                    owner.interstitialAd = ads
                    // The callback carries this load's placement and repository so later reloads
                    // reuse them.
                    ads.setFullScreenContentCallback(
                        PaywallContentCallback(
                            owner = owner,
                            placement = placement,
                            repository = repository,
                        ),
                    )
                }
            },
        )
    }
}

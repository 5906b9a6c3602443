package app.ads

import analytics.model.AnalyticsTracker
import app.config.AppConfig
import app.network.flow.VehicleStorage
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Reacts to paywall ad lifecycle events and reloads on failure.
 *
 * @param owner Paywall ads holder that receives pending ad state updates.
 * @param placement Where the ad is shown.
 * @param repository The local repository that persists ad metrics.
 */
class PaywallContentCallback(
    private val owner: InterstitialPaywallAds,
    private val placement: String,
    private val repository: VehicleStorage,
) : FullScreenContentCallback() {

    // <editor-fold defaultstate="collapsed" desc="FullScreenContentCallback">
    override fun onAdClicked() {
        AnalyticsTracker.getInstance(owner.activity)?.logEvent("ad_click")
    }

    /**
     * Dismissal does not preload another paywall ad; only failures trigger reloads here.
     */
    override fun onAdDismissedFullScreenContent() {
        owner.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        owner.interstitialAd = null
        owner.onAdClosed()
        val retryLimit =
            AppConfig
                .getInstance()?.interstitialPaywallConfig?.reloadShowFailed
                ?: 0
        // Show retries count across all paywall ads of the owner and are never reset.
        if (owner.showRetryCount < retryLimit) {
            owner.showRetryCount++
            owner.fetchAds(placement, repository)
        }
    }

    override fun onAdImpression() {
        // Cleared on impression so the shown ad cannot be shown again.
        owner.interstitialAd = null
        val openCount = repository.adInterstitialPaywallOpenCount
        val preferences = repository.prefs
        val editor = preferences.edit()
        // Paywall impressions use their own count and time keys, separate from regular
        // interstitials.
        editor.putInt("ad_interstitial_paywall_open", openCount + 1)
        editor.putLong("ad_interstitial_paywall_open_time", System.currentTimeMillis())
        editor.commit()
        AnalyticsTracker.getInstance(owner.activity)?.logEvent("ad_impression")
    }
    // </editor-fold>
}

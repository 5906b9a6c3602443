package app.ads

import analytics.model.AnalyticsTracker
import app.config.AppConfig
import app.network.flow.VehicleStorage
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Reacts to interstitial ad lifecycle events and reloads after dismissal or a failure to show.
 *
 * @param owner Interstitial ads holder that receives pending ad state updates.
 * @param placement Where the ad is shown.
 * @param repository The local repository that persists ad metrics.
 */
class InterstitialContentCallback(
    private val owner: InterstitialAds,
    private val placement: String,
    private val repository: VehicleStorage,
) : FullScreenContentCallback() {

    // <editor-fold defaultstate="collapsed" desc="FullScreenContentCallback">
    override fun onAdClicked() {
        AnalyticsTracker.getInstance(owner.activity)?.logEvent("ad_click")
    }

    /**
     * Closing runs the close hook first, then preloads the next ad.
     */
    override fun onAdDismissedFullScreenContent() {
        owner.onAdClosed()
        owner.fetchAds(placement, repository)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        owner.interstitialAd = null
        owner.onAdClosed()
        val retryLimit =
            AppConfig.getInstance()?.interstitialConfig?.reloadShowFailed
                ?: 0
        // Show failures share a lifetime counter; with a limit of 2, the third failure no longer
        // reloads.
        if (owner.showRetryCount < retryLimit) {
            owner.showRetryCount++
            owner.fetchAds(placement, repository)
        }
    }

    override fun onAdImpression() {
        // Cleared on impression so the same ad is not shown twice.
        owner.interstitialAd = null
        val openCount = repository.adInterstitialOpenCount
        val preferences = repository.prefs
        val editor = preferences.edit()
        // Count and timestamp are written together with a synchronous commit, so they are stored
        // before analytics is logged.
        editor.putInt("ad_interstitial_open", openCount + 1)
        editor.putLong("ad_interstitial_open_time", System.currentTimeMillis())
        editor.commit()
        AnalyticsTracker.getInstance(owner.activity)?.logEvent("ad_impression")
    }
    // </editor-fold>
}

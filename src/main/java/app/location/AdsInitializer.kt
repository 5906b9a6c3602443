/*
 * Reads only canRequestAds and ignores formError, so a form that failed while ads are still
 * allowed starts the ads all the same.
 */
package app.location

import app.ads.AppOpenAdManager
import app.ads.ConsentSettings
import app.ads.InterstitialAds
import app.network.flow.VehicleStorage
import com.google.android.gms.ads.MobileAds

/**
 * The end of the consent step: when ads may be requested, starts the ads SDK and loads the first interstitial
 * and app-open ad (each load keeps its own premium and config gates); then runs [onDone] either way.
 */
class AdsInitializer(
    private val owner: ActivityHolder,
    private val onDone: () -> Unit,
    private val settings: VehicleStorage,
) : (ConsentSettings) -> Unit {
    override fun invoke(consent: ConsentSettings) {
        if (consent.canRequestAds) {
            val activity = owner.activity
            MobileAds.initialize(activity)
            // getInstance may return null, and then that load is skipped.
            InterstitialAds.getInstance(activity)?.fetchAds(activity::class.java.name, settings)
            // The empty lambda means nothing waits for the app-open ad.
            AppOpenAdManager.getInstance(activity)?.loadAd(activity::class.java.name, settings) {}
        }
        onDone()
    }
}

/*
 * Forwards each paid event of an interstitial ad to the analytics tracker, logging it as an
 * "Interstitial" impression with the ad unit id.
 */
package app.bridge2

import analytics.model.AnalyticsTracker
import app.ads.InterstitialPaywallAds
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

class InterstitialPaidListener(
	val ad: ResponseInfo?,
	val owner: InterstitialPaywallAds,
	val adUnitId: String
) : OnPaidEventListener {
	override fun onPaidEvent(adValue: AdValue) {
		// Nothing is logged when response info or the tracker is null.
		if (ad != null) {
			val tracker = AnalyticsTracker.getInstance(owner.activity)
			tracker?.logAdImpression(adValue, ad, "Interstitial", adUnitId)
		}
	}
}

package app.bridge2

import analytics.model.AnalyticsTracker
import app.ads.InterstitialPaywallAds
import v4.AdRevenueListener
import v4.AdValue
import v4.ResponseInfo

class InterstitialPaidListener(
	val ad: ResponseInfo?,
	val owner: InterstitialPaywallAds,
	val adUnitId: String
) : AdRevenueListener {
	override fun onAdRevenue(adValue: AdValue) {
		// Revenue is logged only when response info is present; otherwise the event is dropped.
		if (ad != null) {
			val tracker = AnalyticsTracker.FACTORY.getInstance(owner.activity)
			tracker?.logAdImpression(adValue, ad, "Interstitial", adUnitId)
		}
	}
}

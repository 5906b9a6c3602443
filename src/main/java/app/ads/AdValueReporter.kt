/*
 * Forwards the revenue from an app open ad's paid event to the analytics tracker, tagged with the
 * app open format and a unit ID.
 */
package app.ads

import analytics.model.AdFormat
import analytics.model.AnalyticsTracker
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

class AdValueReporter(
    private val ad: ResponseInfo?,
    private val manager: AppOpenAdManager,
) : OnPaidEventListener {

    /**
     * Nothing is logged when the response info is null. The unit ID comes from the manager's
     * current ad, or a default.
     */
    override fun onPaidEvent(adValue: AdValue) {
        ad?.run {

            val tracker = AnalyticsTracker.getInstance(manager.activity)

            tracker?.logAdImpression(
                adValue,
                this,
                AdFormat.APP_OPEN_ADS.value,
                manager.ad?.adUnitId ?: "ca-app-pub-0000000000000000/1111111111"
            )
        }
    }
}

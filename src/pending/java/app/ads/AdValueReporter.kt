package app.ads

import app.analytics.AdType
import app.analytics.AnalyticsTracker

class AdValueReporter(
    private val ad: v4.r_2?,
    private val manager: AppOpenAdManager,
) : v4.o_2 {

    override fun b(adValue: v4.h_2) {
        ad?.run {

            val tracker = AnalyticsTracker.getInstance(manager.activity)

            tracker?.trackAdValue(
                adValue,
                this,
                AdType.APP_OPEN_ADS.value,
                manager.ad?.a() ?: "ca-app-pub-0000000000000000/1111111111"
            )
        }
    }
}

/*
 * Suspends for the configured refresh interval, then reloads the banner into the container through
 * AdBannerView.
 */
package app.ads

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.models.AdmobBannerConfig
import kotlinx.coroutines.delay

/**
 * Waits for the configured refresh interval, then reloads the banner.
 */
class BannerRefreshAction(
    private val config: AdmobBannerConfig,
    private val activity: FragmentActivity,
    private val container: FrameLayout,
) {

    suspend fun run() {
        val refreshSeconds = config.refresh?.timeRefresh ?: 30
        // Seconds become milliseconds. With no refresh block, 30 becomes 30000.
        delay((refreshSeconds * 1000).toLong())
        AdBannerView.loadBanner(activity = activity, layout = container)
    }
}

/*
 * Click handler that asks the fragment's host PaywallActivity to show an interstitial ad; under
 * any other host, or none, the click does nothing.
 */
package paywall

import android.view.View
import com.fenrimex.android.ui.paywall.PaywallActivity
import com.fenrimex.android.ui.paywall.PaywallNotFullFragment

class ActivityCloseHandler(private val fragment: PaywallNotFullFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.activity
        if (activity is PaywallActivity) {
            activity.showInterstitialAd()
        }
    }
}

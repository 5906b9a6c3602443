/*
 * Click listener that asks the paywall fragment's host to show an interstitial ad, but only when
 * that host is a PaywallActivity.
 */
package paywall

import android.view.View
import com.fenrimex.android.ui.paywall.PaywallActivity
import com.fenrimex.android.ui.paywall.PaywallFullFragment

class ClosePaywallAction(private val fragment: PaywallFullFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val activity = fragment.activity as? PaywallActivity
        activity?.showInterstitialAd()
    }
}

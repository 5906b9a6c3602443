package paywall

import com.android.billingclient.api.Purchase

/**
 * What a screen does with a purchase that billing reports while it is connected: the default flow does nothing more,
 * the purchase having been recorded by the billing manager.
 */
enum class PaywallFlow : (Purchase) -> Unit {
    DEFAULT;

    override fun invoke(purchase: Purchase) {}
}

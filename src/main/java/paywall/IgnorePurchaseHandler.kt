/*
 * Shared purchase callback that ignores every purchase passed to it.
 */
package paywall

import com.android.billingclient.api.Purchase

object IgnorePurchaseHandler :
    (Purchase) -> Unit {
    override fun invoke(purchase: Purchase) {
    }
}

/*
 * Waits one second, then logs an in-app purchase event for the fragment's selected product. A
 * missing product id, name or "condition" argument is sent as an empty string, and nothing is
 * logged without a tracking helper.
 */
package paywall

import com.fenrimex.android.ui.paywall.PaywallNotFullFragment
import kotlinx.coroutines.delay

suspend fun delayedStatusCoroutine(fragment: PaywallNotFullFragment) {
    delay(1000)
    val selectedProductId = fragment.selectedProduct?.productId
    val condition = fragment.arguments?.getString("condition").orEmpty()
    fragment.getTrackingHelper()?.logInAppPurchase(
        selectedProductId.orEmpty(),
        fragment.selectedProduct?.name.orEmpty(),
        condition
    )
}

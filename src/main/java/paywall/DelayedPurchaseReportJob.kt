/*
 * Suspending job that waits one second and then reports the selected offer's product id and name,
 * plus the "condition" argument, to the tracking helper.
 */
package paywall

import com.fenrimex.android.ui.paywall.PaywallFullFragment
import kotlinx.coroutines.delay

class DelayedPurchaseReportJob(private val fragment: PaywallFullFragment) {
    suspend operator fun invoke() {
        // Every value is read after the wait. Missing values become empty strings, and a null
        // tracker skips the report.
        delay(1000)
        val sku = fragment.selectedOffer?.productId
        val condition = fragment.arguments?.getString("condition") ?: ""
        val tracker = fragment.getTrackingHelper()
        tracker?.logInAppPurchase(sku ?: "", fragment.selectedOffer?.name ?: "", condition)
    }
}

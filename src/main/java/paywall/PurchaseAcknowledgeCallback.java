/*
 * Receives the result of a purchase acknowledgement. On any response code other than 0 it counts a
 * failure on the billing manager and asks it to acknowledge the same purchase again.
 */
package paywall;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import com.fenrimex.android.ui.paywall.PaywallBillingManager;

public final class PurchaseAcknowledgeCallback {
    public final PaywallBillingManager helper;
    public final Purchase purchase;

    public final void onAcknowledgeResult(BillingResult billingResult) {
        PaywallBillingManager helper = this.helper;
        Purchase purchase = this.purchase;
        // Any non-zero code counts a failed attempt and retries; acknowledgePurchase stops once
        // acknowledgeRetries reaches 3.
        if (billingResult.getResponseCode() != 0) {
            // The counter is bumped before the retry call, so acknowledgePurchase sees the updated
            // count.
            helper.acknowledgeRetries++;
            helper.acknowledgePurchase(purchase);
        }
    }

    public PurchaseAcknowledgeCallback(PaywallBillingManager helper, Purchase purchase) {
        this.helper = helper;
        this.purchase = purchase;
    }
}

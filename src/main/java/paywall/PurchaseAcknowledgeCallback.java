package paywall;

import com.android.billingclient.api.Purchase;

import com.fenrimex.android.ui.paywall.PaywallBillingManager;

/**
 * Handles the acknowledge result for one purchase and retries whenever the response code is
 * non-zero.
 */
public final class PurchaseAcknowledgeCallback {
    public final PaywallBillingManager helper;
    public final Purchase purchase;

    public final void onAcknowledgeResult(com.android.billingclient.api.a_2 billingResult) {
        PaywallBillingManager helper = this.helper;
        Purchase purchase = this.purchase;
        // Any non-zero code retries with no upper limit here; acknowledgeRetries only counts the
        // attempts.
        if (billingResult.a != 0) {
            helper.acknowledgeRetries++;
            PaywallBillingManager.acknowledgePurchase(helper, purchase);
        }
    }

    public PurchaseAcknowledgeCallback(PaywallBillingManager helper, Purchase purchase) {
        this.helper = helper;
        this.purchase = purchase;
    }
}

// Stand-in for Google Play Billing (not served here): a store with no purchases unless a test's own call puts
// one in (addPurchaseForTest, or completeBillingFlowForTest after the app launched a billing flow). The
// store's products are those of billing_products.json on the class path. Answers come on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int DEVELOPER_ERROR = 5;
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static BillingClient lastFlowClient;
    private static ProductDetails lastFlowProduct;
    private static int nextToken = 1;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Setup always succeeds at once here, and the connection never drops, so
     * onBillingServiceDisconnected is never called; the Play service can fail setup or disconnect
     * later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        post(() -> stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Nothing here checks ready, so a query made before startConnection still answers OK, where
     * the Play library answers SERVICE_DISCONNECTED.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> result = new ArrayList<>();
        synchronized (owned) {
            for (Purchase p : owned) if (p.type.equals(params.productType)) result.add(p);
        }
        post(() -> responseListener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK), result));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> result = new ArrayList<>();
        for (QueryProductDetailsParams.Product wanted : params.productList) {
            ProductDetails details = ProductDetails.find(wanted.productId, wanted.productType);
            if (details != null) result.add(details);
        }
        post(() -> responseListener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK), result));
    }

    /** Opens the store's purchase sheet; nothing is bought until the user (a test) completes it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (params.productDetailsParamsList.isEmpty()) return BillingResult.of(BillingResponseCode.DEVELOPER_ERROR);
        // No sheet appears and the listener hears nothing until completeBillingFlowForTest. A
        // second launch replaces the first, so only the latest product can be bought, and the user
        // can never cancel, which the Play library would report as USER_CANCELED.
        lastFlowClient = this;
        lastFlowProduct = params.productDetailsParamsList.get(0).productDetails;
        return BillingResult.of(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase p = find(params.purchaseToken);
        if (p != null) p.acknowledged = true;
        int code = p != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> responseListener.onAcknowledgePurchaseResponse(BillingResult.of(code)));
    }

    /** Only one-time products are consumed; a subscription is refused, as the store does. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase p = find(params.purchaseToken);
        int code;
        if (p == null) code = BillingResponseCode.ITEM_NOT_OWNED;
        else if (!ProductType.INAPP.equals(p.type)) code = BillingResponseCode.DEVELOPER_ERROR;
        else {
            synchronized (owned) { owned.remove(p); }
            code = BillingResponseCode.OK;
        }
        post(() -> responseListener.onConsumeResponse(BillingResult.of(code), params.purchaseToken));
    }

    private static Purchase find(String token) {
        synchronized (owned) {
            for (Purchase p : owned) if (p.purchaseToken.equals(token)) return p;
        }
        return null;
    }

    private static Purchase newPurchase(String productId, String type) {
        Purchase p = new Purchase(productId, type, "token-" + (nextToken++));
        synchronized (owned) { owned.add(p); }
        return p;
    }

    /** Test hook: the account owns productId (type from the store's products, else a subscription). */
    public static Purchase addPurchaseForTest(String productId) {
        ProductDetails details = ProductDetails.find(productId, null);
        return newPurchase(productId, details != null ? details.getProductType() : ProductType.SUBS);
    }

    /** Test hook: the user pays in the sheet the app opened last; its listener hears of the purchase. */
    public static boolean completeBillingFlowForTest() {
        BillingClient client = lastFlowClient;
        ProductDetails product = lastFlowProduct;
        if (client == null || product == null) return false;
        lastFlowClient = null;
        lastFlowProduct = null;
        Purchase p = newPurchase(product.getProductId(), product.getProductType());
        List<Purchase> list = new ArrayList<>();
        list.add(p);
        post(() -> client.listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK), list));
        return true;
    }

    /** Test hook: back to an account with no purchases and no open sheet. */
    public static void resetForTest() {
        synchronized (owned) { owned.clear(); }
        lastFlowClient = null;
        lastFlowProduct = null;
    }
}

/*
 * Reports a purchases query to a listener without calling the billing service. run() logs one
 * event carrying the fixed result b_2.k. It then passes that same result and an empty immutable
 * list to the listener.
 */
package billing;

import logging.EventFactory;

public final class PurchasesQueryTask implements Runnable {

    public final BillingClientImpl billingClient;
    public final PurchasesQueryListener listener;

    public PurchasesQueryTask(BillingClientImpl billingClient, PurchasesQueryListener listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    @Override
    public void run() {
        billingClient.eventLogger
                .log(
                        EventFactory.create(
                                24,
                                9,
                                com.android.billingclient.api.b_2.k));
        // Read only; the value is not used.
        internal.ImmutableListIterator emptyIterator =
                internal.ImmutableList.EMPTY_ITERATOR;
        // The listener always receives an empty list, whatever purchases the account may hold.
        listener.onQueryPurchasesResponse(com.android.billingclient.api.b_2.k, internal.RegularImmutableList.EMPTY);
    }
}

/*
 * Consumes one purchase token through the billing client's service and reports the outcome to a
 * consume listener. call() reads the token from the params, then calls either the extra-params
 * consume method or the plain one, depending on billingClient.extraParamsSupported. It builds a
 * BillingResult from the response code and debug message, and logs an event when the code is not
 * zero. Both the normal path and the exception path end by calling the listener.
 */
package billing;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

import java.util.concurrent.Callable;

import internal.Logger;
import listeners.ConsumeResponseListener;
import logging.EventFactory;

public final class ConsumeTask implements Callable {

    public final BillingClientImpl billingClient;
    public final ConsumeParams params;
    public final ConsumeResponseListener listener;

    public ConsumeTask(BillingClientImpl billingClient, ConsumeParams params) {
        this.billingClient = billingClient;
        this.params = params;
        // The listener is not passed in; every task reports to the shared INSTANCE.
        this.listener = ConsumeResponseListener.INSTANCE;
    }

    @Override
    public Object call() {

        final BillingClientImpl billingClient = this.billingClient;
        ConsumeParams params = this.params;
        ConsumeResponseListener listener = this.listener;
        int responseCode;
        String debugMessage;

        String purchaseToken = params.purchaseToken;
        try {
            Logger.debug("BillingClient", "Consuming purchase with token: " + purchaseToken);
            if (billingClient.extraParamsSupported) {
                final Bundle extraParams = new Bundle();
                if (billingClient.extraParamsSupported) {
                    extraParams.putString("playBillingLibraryVersion", billingClient.libraryVersion);
                }
                final Bundle result =
                        billingClient.service.consumePurchaseWithExtraParams(
                                billingClient.context.getPackageName(), purchaseToken, extraParams);
                // The extra-params call returns a Bundle, so the code is read from its
                // "RESPONSE_CODE" entry instead of being returned directly.
                responseCode = result.getInt("RESPONSE_CODE");
                debugMessage = Logger.getDebugMessage(result, "BillingClient");
            } else {
                responseCode =
                        billingClient.service.consumePurchase(
                                billingClient.context.getPackageName(), purchaseToken);
                // The plain consume call returns only an int, so there is no debug text and an
                // empty string is used.
                debugMessage = "";
            }
            final BillingResult billingResult =
                    com.android.billingclient.api.b_2.a(responseCode, debugMessage);
            // Zero counts as success; any other code, for example 7, is logged as an event but
            // still goes to the listener.
            if (responseCode == 0) {
                Logger.debug("BillingClient", "Successfully consumed purchase.");
            } else {
                Log.isLoggable("BillingClient", 5);
                billingClient.eventLogger.log(
                        EventFactory.create(23, 4, billingResult));
            }
            listener.onConsumeResponse(billingResult, purchaseToken);
        } catch (Exception e) {
            Log.isLoggable("BillingClient", 5);
            billingClient.eventLogger.log(
                    EventFactory.create(29, 4, com.android.billingclient.api.b_2.j));
            listener.onConsumeResponse(com.android.billingclient.api.b_2.j, purchaseToken);
        }

        // The Callable result carries nothing; callers learn the outcome only through the
        // listener.
        return null;
    }
}

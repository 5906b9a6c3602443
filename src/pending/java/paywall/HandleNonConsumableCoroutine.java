/*
 * Coroutine body that acknowledges a non-consumable purchase through the billing client and hands
 * a PurchaseAcknowledgeCallback to every path. It does nothing when the manager has no billing
 * client, and it throws if the purchase token is null. Otherwise one of four paths runs: client
 * not ready, empty token, acknowledgement unsupported, or a supported request run with a 30-second
 * timeout. Each failure path logs an event and passes a billing result to the callback, whose
 * non-zero response codes trigger another acknowledgement attempt.
 */
package paywall;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import com.fenrimex.android.ui.paywall.PaywallBillingManager;

import billing.AcknowledgeParams;
import billing.AcknowledgeTask;
import billing.BillingClientImpl;
import billing.BillingErrorHandler;
import billing.EventLogger;
import continuation.Continuation;
import coroutines.DebugMetadata;
import coroutines.SuspendLambda;
import events.EventFactory;
import intrinsics.CoroutineSingletons;
import logging.BillingLogging;
import result.Results;
import scope.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
        c = "com.fenrimex.android.ui.paywall.BillingHelper$handleNonConsumableProduct$1",
        f = "BillingHelper.kt",
        l = {},
        m = "invokeSuspend"
)
public final class HandleNonConsumableCoroutine extends SuspendLambda implements Function2 {
    public final PaywallBillingManager helper;
    public final AcknowledgeParams.TokenParams params;
    public final Purchase purchase;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result);
        PaywallBillingManager helper = this.helper;
        BillingClientImpl billingClient = helper.billingClient;
        // With no client, the body returns Unit without acknowledging or calling the callback.
        if (billingClient != null) {
            String token = this.params.purchaseToken;
            // A null token fails fast with IllegalArgumentException. An empty token gets past this
            // check and is handled by the empty-token branch below.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgeParams acknowledgeParams = new AcknowledgeParams();
            acknowledgeParams.purchaseToken = token;
            Purchase purchase = this.purchase;
            // The callback keeps the manager and the purchase so that a failed result can retry
            // the same purchase.
            PurchaseAcknowledgeCallback listener = new PurchaseAcknowledgeCallback(helper, purchase);
            EventLogger eventLogger;
            int reason;
            com.android.billingclient.api.a_2 billingResult;
            // The branches are checked in this order, so a client that is not ready reports that
            // result even when the token is also empty.
            if (!billingClient.isReady()) {
                eventLogger = billingClient.eventLogger;
                reason = 2;
                billingResult = com.android.billingclient.api.b_2.j;
                // The event is logged with reason 2 before the result is delivered, so the log
                // entry comes before any retry the callback starts.
                eventLogger.log(EventFactory.create(reason, 3, billingResult));
                listener.onAcknowledgeResult(billingResult);
            } else if (TextUtils.isEmpty(acknowledgeParams.purchaseToken)) {
                int logLevel = BillingLogging.level;
                Log.isLoggable("BillingClient", 5);
                eventLogger = billingClient.eventLogger;
                reason = 26;
                billingResult = com.android.billingclient.api.b_2.g;
                // Logged with reason 26 and then reported to the callback, like the other
                // early-exit branches.
                eventLogger.log(EventFactory.create(reason, 3, billingResult));
                listener.onAcknowledgeResult(billingResult);
            } else if (billingClient.acknowledgeSupported) {
                // Runs the acknowledge task with a 30000 ms timeout and gives the same callback to
                // both the task and the error handler. A null return counts as failure: the
                // client's current error result is logged with reason 25 and delivered to the
                // callback directly.
                if (billingClient.executeWithTimeout(new AcknowledgeTask(billingClient, acknowledgeParams, listener), 30000L,
                        new BillingErrorHandler(billingClient, listener, 0), billingClient.getHandler()) == null) {
                    com.android.billingclient.api.a_2 errorResult = billingClient.getErrorResult();
                    billingClient.eventLogger.log(EventFactory.create(25, 3, errorResult));
                    listener.onAcknowledgeResult(errorResult);
                }
            } else {
                // The client is ready and the token is set, but acknowledgement is not supported.
                // This is logged with reason 27 and reported to the callback.
                eventLogger = billingClient.eventLogger;
                reason = 27;
                billingResult = com.android.billingclient.api.b_2.b;
                eventLogger.log(EventFactory.create(reason, 3, billingResult));
                listener.onAcknowledgeResult(billingResult);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // Makes a new instance for each run, carrying the same manager, token params and purchase.
        return (Continuation<Unit>) (Continuation) new HandleNonConsumableCoroutine(this.helper, this.params, this.purchase, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((HandleNonConsumableCoroutine) (Object) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public HandleNonConsumableCoroutine(PaywallBillingManager helper, AcknowledgeParams.TokenParams params, Purchase purchase,
            Continuation<? super HandleNonConsumableCoroutine> completion) {
        super(2, (Continuation) completion);
        this.helper = helper;
        this.params = params;
        this.purchase = purchase;
    }
}

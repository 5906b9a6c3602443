/*
 * Coroutine body that queries in-app purchases through the billing manager and passes the callback
 * on unchanged, so it receives the Purchase itself or null rather than a Boolean. It does not
 * suspend. invoke builds a new instance from the captured manager and callback and runs the body
 * at once, returning Unit.
 */
package paywall;

import com.android.billingclient.api.Purchase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.fenrimex.android.ui.paywall.PaywallBillingManager;

@DebugMetadata(
        c = "com.fenrimex.android.ui.paywall.BillingHelper$queryPurchasedProductsWithPurchase$1",
        f = "BillingHelper.kt",
        l = {},
        m = "invokeSuspend"
)
public final class QueryPurchasedWithPurchaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaywallBillingManager helper;
    // Handed to queryInAppPurchases as is. Unlike QueryPurchasedProductsCoroutine, it is not
    // wrapped in a BooleanCallback.
    public final Function1<Purchase, Unit> callback;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, before any query runs.
        ResultKt.throwOnFailure(result);
        PaywallBillingManager.queryInAppPurchases(this.helper, this.callback);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // Builds a new instance for each run, bound to the given completion. The scope argument is
        // not used.
        return (Continuation<Unit>) (Continuation) new QueryPurchasedWithPurchaseCoroutine(this.helper, this.callback, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((QueryPurchasedWithPurchaseCoroutine) (Object) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public QueryPurchasedWithPurchaseCoroutine(PaywallBillingManager helper, Function1<? super Purchase, Unit> callback,
            Continuation<? super QueryPurchasedWithPurchaseCoroutine> completion) {
        super(2, (Continuation) completion);
        this.helper = helper;
        this.callback = (Function1<Purchase, Unit>) callback;
    }
}

/*
 * Coroutine body that queries in-app purchases through the billing manager and tells a Boolean
 * callback whether a purchase was found. The callback is wrapped in a BooleanCallback, so the
 * manager's Purchase-or-null result arrives as true or false. The body has no suspension point:
 * invoke creates a fresh instance and runs it straight to completion, returning Unit.
 */
package paywall;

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
        c = "com.fenrimex.android.ui.paywall.BillingHelper$queryPurchasedProducts$1",
        f = "BillingHelper.kt",
        l = {},
        m = "invokeSuspend"
)
public final class QueryPurchasedProductsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaywallBillingManager helper;
    // Receives true when the query yields a purchase and false when it yields null.
    public final Function1<Boolean, Unit> callback;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, before any query starts.
        ResultKt.throwOnFailure(result);
        // Wrapping happens here rather than in the constructor, so the stored field keeps the
        // caller's Boolean callback unchanged.
        PaywallBillingManager.queryInAppPurchases(this.helper, new BooleanCallback(this.callback));
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // Each run gets its own instance carrying the same manager and callback. The scope
        // argument is ignored.
        return (Continuation<Unit>) (Continuation) new QueryPurchasedProductsCoroutine(this.helper, this.callback, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((QueryPurchasedProductsCoroutine) (Object) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public QueryPurchasedProductsCoroutine(PaywallBillingManager helper, Function1<? super Boolean, Unit> callback,
            Continuation<? super QueryPurchasedProductsCoroutine> completion) {
        super(2, (Continuation) completion);
        this.helper = helper;
        this.callback = (Function1<Boolean, Unit>) callback;
    }
}

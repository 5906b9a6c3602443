/*
 * Coroutine body, run after billing setup, that loads fetched product details into the not-full
 * paywall fragment and picks a default product. It replaces the fragment's item list with the
 * fetched items. It then reads the default position from the remote paywall config, or uses 0, and
 * stores the product at that index as the selection. Next it points the adapter's selection at
 * that index, refreshes the list and enables the continue button. The body has no suspension
 * point, so invoke runs it to the end at once and returns Unit.
 */
package paywall;

import java.util.List;

import com.android.billingclient.api.ProductDetails;
import app.config.AppConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.models.PaywallConfig;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import com.fenrimex.android.ui.paywall.PaywallNotFullFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
        c = "com.fenrimex.android.ui.paywall.PaywallNotFullFragment$onBillingSetupFinished$1$1",
        f = "PaywallNotFullFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OnBillingSetupFinishedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaywallNotFullFragment fragment;
    public final List<ProductDetails> items;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The list is cleared before addAll so that a repeated setup result replaces the items
        // instead of appending duplicates.
        this.fragment.items.clear();
        this.fragment.items.addAll(this.items);
        AppConfig appConfig = this.fragment.getRemoteConfig();
        PaywallConfig paywallConfig;
        Integer positionDefaultSelected;
        int selectedDefaultProduct;
        // A missing link anywhere in the chain (no config, no paywall section or no position)
        // falls back to index 0.
        if (appConfig != null && (paywallConfig = appConfig.getPaywallConfig()) != null
                && (positionDefaultSelected = paywallConfig.getPositionDefaultSelected()) != null) {
            selectedDefaultProduct = positionDefaultSelected;
        } else {
            selectedDefaultProduct = 0;
        }
        PaywallNotFullFragment fragment = this.fragment;
        // The index is not range-checked against the list. With an empty list, or a configured
        // position of 3 and only 3 items, get throws IndexOutOfBoundsException.
        fragment.selectedProduct = (ProductDetails) fragment.items.get(selectedDefaultProduct);
        ProductAdapter adapter = this.fragment.productAdapter;
        if (adapter != null) {
            // The highlighted row is kept at the same index as selectedProduct, so the list and
            // the stored selection agree.
            adapter.setSelectedPosition(selectedDefaultProduct);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Continue is enabled last, after selectedProduct has been set from the new items.
        this.fragment.getBinding().btnContinue.setEnabled(true);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // Copies the captured fragment and item list into a fresh instance bound to the given
        // completion. The scope argument is not used.
        return (Continuation<Unit>) (Continuation) new OnBillingSetupFinishedCoroutine(this.fragment, this.items, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((OnBillingSetupFinishedCoroutine) (Object) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public OnBillingSetupFinishedCoroutine(PaywallNotFullFragment fragment, List<ProductDetails> items,
            Continuation<? super OnBillingSetupFinishedCoroutine> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
        this.items = items;
    }
}

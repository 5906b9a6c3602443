package paywall;

import billing.BillingProduct;

import com.fenrimex.android.ui.paywall.PaywallNotFullFragment;

import functions.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click handler that maps a list position to the fragment's selected product.
 */
public final class SelectPositionAction extends Lambda implements Function1 {
    public final PaywallNotFullFragment fragment;

    @Override
    public final Object invoke(Object position) {
        int it = ((Number) position).intValue();
        PaywallNotFullFragment fragment = this.fragment;
        // Position must be a valid index into items, or get throws IndexOutOfBoundsException.
        fragment.selectedProduct = (BillingProduct) fragment.items.get(it);
        return Unit.INSTANCE;
    }

    public SelectPositionAction(PaywallNotFullFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}

/*
 * Position-click handler for the not-full paywall that stores the product at the clicked index as
 * the fragment's selected product.
 */
package paywall;

import com.android.billingclient.api.ProductDetails;

import com.fenrimex.android.ui.paywall.PaywallNotFullFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectPositionAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PaywallNotFullFragment fragment;

    @Override
    public final Unit invoke(Object position) {
        // The position arrives boxed as a Number. An index outside the items list, such as 5 with
        // 3 items, makes get throw.
        int it = ((Number) position).intValue();
        PaywallNotFullFragment fragment = this.fragment;
        fragment.selectedProduct = (ProductDetails) fragment.items.get(it);
        return Unit.INSTANCE;
    }

    public SelectPositionAction(PaywallNotFullFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}

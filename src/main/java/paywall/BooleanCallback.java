/*
 * Adapts a callback that takes a Boolean into one that takes a Purchase. Each call reports true
 * when a purchase was passed in and false when it was null.
 */
package paywall;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallback extends Lambda implements Function1 {
    /**
     * Receives the found or not-found result once for each invoke call.
     */
    public final Function1<Boolean, Unit> callback;

    @Override
    public final Object invoke(Object value) {
        Purchase purchase = (Purchase) value;
        this.callback.invoke(Boolean.valueOf(purchase != null));
        return Unit.INSTANCE;
    }

    public BooleanCallback(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
    }
}

package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import reflection.support.Lambda;

/**
 * The Boolean value is ignored. Any result just refreshes the distance label of the direction
 * fragment.
 */
public final class BooleanResultHandler extends Lambda implements Function1 {
    public final ItemDirectionFragment this$0;

    public BooleanResultHandler(final ItemDirectionFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean it = (Boolean) value;
        ItemDirectionFragment.Companion companion = ItemDirectionFragment.Companion;
        this.this$0.updateDistanceLabel();
        return Unit.INSTANCE;
    }
}

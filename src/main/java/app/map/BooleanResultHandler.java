/*
 * Callback taking one Boolean argument that ignores the value and has the held
 * ItemDirectionFragment refresh its distance label, returning Unit.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BooleanResultHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ItemDirectionFragment this$0;

    public BooleanResultHandler(final ItemDirectionFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public final Unit invoke(Object value) {
        // A non-Boolean argument throws ClassCastException here, while null passes.
        Boolean it = (Boolean) value;
        ItemDirectionFragment.Companion companion = ItemDirectionFragment.Companion;
        this.this$0.updateDistanceLabel();
        return Unit.INSTANCE;
    }
}

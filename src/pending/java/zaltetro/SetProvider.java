/*
 * Factory that builds a ClickEventEmitter from a set for variant 0, and a ClockSignal from a
 * ClockTracker for any other variant.
 */
package zaltetro;

import java.util.Set;

public final class SetProvider implements ValueFactory {
    public final ValueProvider provider;
    public final int variant;

    public SetProvider(ValueProvider provider, int i) {
        this.variant = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // Variant 0 expects the provider to be a SetValueFactory; a plain provider throws
                // ClassCastException.
                Set set = ((SetValueFactory) this.provider).get();
                return new ClickEventEmitter(set);
            default:
                ClockTracker tracker = (ClockTracker) this.provider.get();
                return new ClockSignal(tracker);
        }
    }
}

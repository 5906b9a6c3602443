/*
 * Factory whose get picks one of four results by the variant given at construction. Three variants
 * wrap a value from a provider; the default returns an AdConfigModule's settings.
 */
package zaltetro;

import android.content.Context;

import java.util.Set;

import commonutil.Clock;

public final class ProviderSwitch implements ValueFactory {
    public final int variant;
    public final Object source;

    public ProviderSwitch(Object source, int i) {
        this.variant = i;
        this.source = source;
    }

    @Override
    public final Object get() {
        // source is cast to ValueProvider for variants 0 to 2 and to AdConfigModule otherwise.
        // Pairing a variant with the wrong source throws ClassCastException.
        switch (this.variant) {
            case 0:
                Set set = ((SetValueFactory) ((ValueProvider) this.source)).get();
                return new LoadEventEmitter(set);
            case 1:
                Context context = ((ContextProvider) ((ValueProvider) this.source)).getContext();
                return new ContextSignal(context);
            case 2:
                Clock clock = (Clock) ((ValueProvider) this.source).get();
                return new ClockTracker(clock);
            default:
                return ((AdConfigModule) this.source).settings;
        }
    }
}

/*
 * Builds a new ImpressionEventEmitter on each get, from the set returned by the wrapped
 * SetValueFactory.
 */
package zaltetro;

import java.util.Set;

public final class SetSupplier implements ValueFactory {
    public final ValueProvider provider;

    public SetSupplier(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Set set = ((SetValueFactory) this.provider).get();
        return new ImpressionEventEmitter(set);
    }
}

/*
 * Factory whose get builds a listener pair or an event bridge, chosen by a variant fixed at
 * construction.
 */
package zaltetro;

import java.util.concurrent.Executor;

public final class ServiceProvider implements ValueFactory {
    public final int variant;
    public final ValueProvider provider;
    public final Object argument;

    /**
     * The two-provider constructor always sets variant 3, which falls to the default branch and
     * builds an EventBridge from both providers.
     */
    public ServiceProvider(ValueProvider provider, ValueProvider argument) {
        this.variant = 3;
        this.provider = provider;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                return new ListenerPair((AdMetadataListener) this.provider.get(), AdExecutors.sharedExecutor);
            case 1:
                return new ListenerPair((AppEventListener) this.provider.get(), AdExecutors.sharedExecutor);
            case 2:
                // Only variant 2 reads argument as a ListenerHost and uses the provider's value as
                // the executor. Variants 0 and 1 use the shared executor and ignore argument.
                return new ListenerPair(new ListenerAdapter(((ListenerHost) this.argument).listener), (Executor) this.provider.get());
            default:
                return new EventBridge((EventSource) this.provider.get(), (EventSink) ((ValueProvider) this.argument).get());
        }
    }

    public ServiceProvider(Object argument, ValueProvider provider, int variant) {
        this.variant = variant;
        this.argument = argument;
        this.provider = provider;
    }
}

/*
 * Factory whose get builds one of four objects, chosen by the variant fixed at construction. How
 * it reads the wrapped provider depends on the variant.
 */
package zaltetro;

import java.util.Set;

public final class ListenerProvider implements ValueFactory {
    public final ValueProvider provider;
    public final int variant;

    public ListenerProvider(ValueProvider provider, int i) {
        this.variant = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Variant 2 ignores the provider and uses the shared service. Any value other than 0, 1 or
        // 2 takes the default branch, which expects a provider of AdNotifier.
        switch (this.variant) {
            case 0:
                Set set = ((SetValueFactory) this.provider).get();
                return new VideoEventEmitter(set);
            case 1:
                ContentSource source = ((ContentSourceProvider) ((ModuleHolder) this.provider).delegate).getSource();
                ContentReader reader = new ContentReader(source);
                return new ContentHandler(reader);
            case 2:
                SharedService service = AdExecutors.sharedService;
                Checks.requireValue(service);
                return new ScheduledTask(service);
            default:
                AdNotifier notifier = (AdNotifier) this.provider.get();
                return new ListenerRegistry(notifier);
        }
    }
}

/*
 * Builds a new CombinedData on each get call from two providers, casting the first to
 * SourceDataProvider and the second to ModuleValueProvider, so a provider of the wrong type fails
 * with ClassCastException only when get runs.
 */
package zaltetro;

public final class ProviderPair implements ProviderFactory {
    public final InstanceProvider sourceProvider;
    public final InstanceProvider valueProvider;

    public ProviderPair(InstanceProvider sourceProvider, InstanceProvider valueProvider) {
        this.sourceProvider = sourceProvider;
        this.valueProvider = valueProvider;
    }

    @Override
    public final CombinedData get() {
        return new CombinedData(((SourceDataProvider) this.sourceProvider).get(), ((ModuleValueProvider) this.valueProvider).get());
    }
}

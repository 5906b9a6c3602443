/*
 * Builds a new BackgroundService on each get call from five providers. The context comes from the
 * context provider's getContext, and the signal store, request queue, event reporter and task
 * tracker are each fetched from their provider and cast. The arguments follow the
 * BackgroundService constructor's order, so the providers must be supplied in that order; a
 * provider of the wrong type fails with ClassCastException only when get runs.
 */
package zaltetro;

public final class ServiceFactory implements ProviderFactory {
    public final InstanceProvider contextProvider;
    public final InstanceProvider storeProvider;
    public final InstanceProvider queueProvider;
    public final InstanceProvider reporterProvider;
    public final InstanceProvider trackerProvider;

    public ServiceFactory(InstanceProvider contextProvider, InstanceProvider storeProvider, InstanceProvider queueProvider, InstanceProvider reporterProvider, InstanceProvider trackerProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.queueProvider = queueProvider;
        this.reporterProvider = reporterProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        return new BackgroundService(((ContextProvider) this.contextProvider).getContext(), (SignalStore) this.storeProvider.get(), (RequestQueue) this.queueProvider.get(), (EventReporter) this.reporterProvider.get(), (TaskTracker) this.trackerProvider.get());
    }
}

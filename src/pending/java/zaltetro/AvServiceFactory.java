/*
 * Assembles an AvService from injected providers. Each get call resolves its dependencies afresh
 * from the stored providers, most through get and two through the create method of a concrete
 * provider type. These are combined with the shared client settings and the background task
 * executor constant, and everything is passed to the AvService constructor. Whether the resulting
 * dependencies are shared or new instances depends entirely on the providers supplied.
 */
package zaltetro;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class AvServiceFactory implements ValueFactory {
    public final SchedulerConfig schedulerConfig;
    public final ValueProvider contextProvider;
    public final ValueProvider loaderStateProvider;
    public final ValueProvider optionsProvider;
    public final ValueProvider versionInfoProvider;
    public final ValueProvider adapterProvider;
    public final ValueProvider cacheProvider;
    public final ValueProvider listeningExecutorProvider;
    public final ValueProvider rendererProvider;
    public final ValueProvider clickHandlerProvider;
    public final ValueProvider executorProvider;
    public final ValueProvider impressionTrackerProvider;
    public final ValueProvider requestTrackerProvider;
    public final ValueProvider configProvider;
    public final ValueProvider eventReporterProvider;
    public final ValueProvider viewabilityProvider;
    public final ValueProvider eventRecorderProvider;

    /**
     * Providers are stored unresolved, so nothing is built until get runs. Each argument lands in
     * the field of the same name, so callers must keep this order.
     */
    public AvServiceFactory(ValueProvider contextProvider, ValueProvider loaderStateProvider, ValueProvider optionsProvider, ValueProvider versionInfoProvider, ValueProvider adapterProvider, ValueProvider cacheProvider, ValueProvider listeningExecutorProvider, ValueProvider rendererProvider, ValueProvider clickHandlerProvider, ValueProvider executorProvider, ValueProvider impressionTrackerProvider, ValueProvider requestTrackerProvider, ValueProvider configProvider, ValueProvider eventReporterProvider, ValueProvider viewabilityProvider, ValueProvider eventRecorderProvider) {
        // The scheduler configuration is fixed to the shared default instead of being injected.
        this.schedulerConfig = SchedulerConfigs.DEFAULT;
        this.contextProvider = contextProvider;
        this.loaderStateProvider = loaderStateProvider;
        this.optionsProvider = optionsProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.adapterProvider = adapterProvider;
        this.cacheProvider = cacheProvider;
        this.listeningExecutorProvider = listeningExecutorProvider;
        this.rendererProvider = rendererProvider;
        this.clickHandlerProvider = clickHandlerProvider;
        this.executorProvider = executorProvider;
        this.impressionTrackerProvider = impressionTrackerProvider;
        this.requestTrackerProvider = requestTrackerProvider;
        this.configProvider = configProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.viewabilityProvider = viewabilityProvider;
        this.eventRecorderProvider = eventRecorderProvider;
    }

    @Override
    public final AvService get() {
        // Every call constructs a new AvService; no instance is cached here.
        Context context = (Context) this.contextProvider.get();
        LoaderState loaderState = (LoaderState) this.loaderStateProvider.get();
        LoaderOptions options = (LoaderOptions) this.optionsProvider.get();
        // The version-info and listening-executor providers must be those concrete provider
        // classes, because they are cast and their create method is called. Any other provider
        // fails with ClassCastException.
        VersionInfo versionInfo = ((VersionInfoProvider) this.versionInfoProvider).create();
        internal.ClientSettings settings = internal.ClientSettings.getInstance();
        ResourceCache cache = (ResourceCache) this.cacheProvider.get();
        // The background executor comes from a static constant rather than a provider and is
        // checked for null before use.
        TaskExecutor taskExecutor = TaskExecutors.BACKGROUND;
        NullChecks.ensureNonNull(taskExecutor);
        ListeningExecutor listeningExecutor = ((ListeningExecutorProvider) this.listeningExecutorProvider).create();
        ViewRenderer renderer = (ViewRenderer) this.rendererProvider.get();
        ClickHandler clickHandler = (ClickHandler) this.clickHandlerProvider.get();
        ScheduledExecutorService service = (ScheduledExecutorService) this.executorProvider.get();
        final ImpressionTracker impressionTracker = (ImpressionTracker) this.impressionTrackerProvider.get();
        final RequestTracker requestTracker = (RequestTracker) this.requestTrackerProvider.get();
        final ConfigSource configSource = (ConfigSource) this.configProvider.get();
        final EventReporter eventReporter = (EventReporter) this.eventReporterProvider.get();
        final ViewabilityTracker viewabilityTracker = (ViewabilityTracker) this.viewabilityProvider.get();
        final EventRecorder eventRecorder = (EventRecorder) this.eventRecorderProvider.get();
        // Arguments must follow the AvService constructor's order. The trackers, config, reporter
        // and recorder are passed exactly as resolved above.
        return new AvService(context, loaderState, options, versionInfo, settings, cache, taskExecutor, listeningExecutor, renderer, clickHandler, service, impressionTracker, requestTracker, configSource, eventReporter, viewabilityTracker, eventRecorder);
    }
}

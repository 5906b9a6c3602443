/*
 * Builds a new HbService on every get from four injected providers. The task runner and request
 * executor are resolved through get. The loader and config are resolved through their concrete
 * factory types.
 */
package zaltetro;

public final class HbServiceFactory implements ValueFactory {
    public final ValueProvider requestExecutorProvider;
    public final ValueProvider taskRunnerProvider;
    public final ValueProvider loaderProvider;
    public final ValueProvider configProvider;

    /**
     * The constructor takes the task runner before the request executor, while HbService receives
     * config before loader, so positions differ between the two calls.
     */
    public HbServiceFactory(ValueProvider taskRunnerProvider, ValueProvider requestExecutorProvider, ValueProvider loaderProvider, ValueProvider configProvider) {
        this.taskRunnerProvider = taskRunnerProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.loaderProvider = loaderProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        TaskRunner taskRunner = (TaskRunner) this.taskRunnerProvider.get();
        RequestExecutor requestExecutor = (RequestExecutor) this.requestExecutorProvider.get();
        // These two providers must be the concrete factory classes, otherwise the casts fail with
        // ClassCastException.
        HbLoader loader = ((HbLoaderFactory) this.loaderProvider).get();
        HbConfig config = ((HbConfigFactory) this.configProvider).get();
        return new HbService(taskRunner, requestExecutor, config, loader);
    }
}

/*
 * Assembles an AdFlow from six providers held since construction. Each get call reads every
 * provider once and passes the results to a new AdFlow, so nothing is cached between calls.
 */
package zaltetro;

public final class FlowFactory implements ValueFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider paramsProvider;
    public final ValueProvider versionInfoProvider;
    public final ValueProvider utilityServiceProvider;
    public final ValueProvider signalCollectorProvider;
    public final ValueProvider schedulerProvider;

    public FlowFactory(ValueProvider contextProvider, ValueProvider paramsProvider, ValueProvider versionInfoProvider, ValueProvider utilityServiceProvider, ValueProvider signalCollectorProvider, ValueProvider schedulerProvider) {
        this.contextProvider = contextProvider;
        this.paramsProvider = paramsProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.utilityServiceProvider = utilityServiceProvider;
        this.signalCollectorProvider = signalCollectorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // Four providers are cast to specific provider types and read through typed getters; the
        // other two are read through plain get, with the result cast. A provider of any other type
        // throws ClassCastException.
        return new AdFlow(((ContextProvider) this.contextProvider).getContext(), ((AdRequestParamsProvider) this.paramsProvider).getParams(), ((VersionInfoProvider) this.versionInfoProvider).getVersionInfo(), ((UtilityServiceProvider) this.utilityServiceProvider).get(), (SignalCollector) this.signalCollectorProvider.get(), (TaskScheduler) this.schedulerProvider.get());
    }
}

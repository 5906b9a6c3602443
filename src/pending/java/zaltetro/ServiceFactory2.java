/*
 * Builds a new ServiceBundle from injected sources on each call to provide. It takes the default
 * background executor and wraps the context module's context in an AppContextHolder. The clock is
 * handed over as a LazyValue, and the settings, app context and device config are pulled from
 * their sources.
 */
package zaltetro;

import android.content.Context;

public final class ServiceFactory2 implements InstanceFactory {
    public final InstanceSource provider;
    public final InstanceSource contextSource;
    public final InstanceSource clock;
    public final InstanceSource settings;
    public final InstanceSource appContext;
    public final InstanceSource config;

    public ServiceFactory2(InstanceSource contextSource, InstanceSource clock, InstanceSource settings, InstanceSource appContext, InstanceSource config) {
        // provider is always the EMPTY constant and takes none of the constructor arguments.
        ConstantSource constant = ProviderConstants.EMPTY;
        this.provider = constant;
        this.contextSource = contextSource;
        this.clock = clock;
        this.settings = settings;
        this.appContext = appContext;
        this.config = config;
    }

    @Override
    public final ServiceBundle provide() {
        BackgroundExecutor executor = ExecutorPool.DEFAULT;
        Guards.checkNotNull(executor);
        // The sources are cast to concrete types, so any other InstanceSource implementation fails
        // with ClassCastException when provide runs, not at construction.
        Context context =
                ((ContextSource) ((ContextModule) this.contextSource).source).getContext();
        AppContextHolder contextHolder = new AppContextHolder(context);
        // Only the clock is passed as a wrapper around its source; the other values are resolved
        // here on each call.
        LazyValue clockValue =
                Lazies.of(this.clock);
        SettingsStore settingsStore =
                (SettingsStore) this.settings.provide();
        Context context2 = ((ContextSource) this.appContext).getContext();
        DeviceConfig deviceConfig = ((DeviceConfigSource) this.config).getConfig();
        return new ServiceBundle(executor, contextHolder, clockValue, settingsStore, context2, deviceConfig);
    }
}

/*
 * Wires the dependency graph for signal collection. Cached providers for four request modules are
 * keyed by module type into a ProviderMap, which goes with a URL builder to a request-module
 * processor. That processor is the only entry in the ProviderSet backing a SignalGraph, and the
 * graph feeds the signal collector factory behind dataProvider. Everything is built eagerly in the
 * constructor, in dependency order.
 */
package zaltetro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class SignalsComponent {
    public final RootComponent component;
    public final SignalsContext context;
    public final InjectProvider processor;
    public final InjectProvider buildUrlProvider;
    public final InjectProvider gmsSignalsProvider;
    public final InjectProvider httpProvider;
    public final InjectProvider preProcessProvider;
    public final ProviderMap providerMap;
    public final InjectProvider signalsProvider;
    public final InjectProvider dataProvider;
    public final ProviderSet moduleList;
    public final SignalGraph graph;
    public final UrlBuilderFactory urlBuilder;

    public SignalsComponent(RootComponent rootComponent, SignalsContext signalsContext) {
        this.component = rootComponent;
        this.context = signalsContext;
        this.signalsProvider = SingletonCache.wrap(new ProviderAdapter(rootComponent.scheduledExecutor, 3));
        this.urlBuilder = new UrlBuilderFactory(signalsContext, 3);
        this.gmsSignalsProvider = SingletonCache.wrap(GmsSignalsModules.GMS_SIGNALS);
        this.buildUrlProvider = SingletonCache.wrap(BuildUrlModules.BUILD_URL);
        this.httpProvider = SingletonCache.wrap(HttpModules.HTTP);
        this.preProcessProvider = SingletonCache.wrap(PreProcessModules.PRE_PROCESS);
        int defaultMapSize = ProviderMap.DEFAULT_SIZE;
        // Sized for the four module entries; LinkedHashMap keeps insertion order, so the modules
        // stay in the order they are put below.
        LinkedHashMap map = new LinkedHashMap<>(MapSizing.capacityFor(4));
        // Fails fast with a NullPointerException carrying the message "provider" before a null can
        // enter the map.
        Objects.requireNonNull(this.gmsSignalsProvider, "provider");
        map.put(ModuleType.GMS_SIGNALS, this.gmsSignalsProvider);
        Objects.requireNonNull(this.buildUrlProvider, "provider");
        map.put(ModuleType.BUILD_URL, this.buildUrlProvider);
        Objects.requireNonNull(this.httpProvider, "provider");
        map.put(ModuleType.HTTP, this.httpProvider);
        Objects.requireNonNull(this.preProcessProvider, "provider");
        map.put(ModuleType.PRE_PROCESS, this.preProcessProvider);
        this.providerMap = new ProviderMap(map);
        // This must come after providerMap, and everything after it depends on this processor, so
        // the order of these statements is fixed.
        this.processor = SingletonCache.wrap(new RequestModuleProcessor(this.urlBuilder, rootComponent.context, this.providerMap, 1));
        int defaultSetSize = ProviderSet.DEFAULT_SIZE;
        List individualProviders = Collections.emptyList();
        // The processor goes into the collection-provider list, and the individual list stays
        // empty.
        List collectionProviders = new ArrayList<>(1);
        collectionProviders.add(this.processor);
        this.moduleList = new ProviderSet(individualProviders, collectionProviders);
        this.graph = new SignalGraph(this.moduleList);
        this.dataProvider = SingletonCache.wrap(new SignalCollectorFactory(SharedExecutors.DEFAULT, rootComponent.backgroundExecutor, this.graph, 1));
    }
}

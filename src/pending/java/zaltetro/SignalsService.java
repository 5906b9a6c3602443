/*
 * Binder-facing service that answers two kinds of signal request and delivers each result
 * asynchronously to a SignalsCallback. getSignals builds a per-request component for the calling
 * uid, then runs a task flow that gathers signals, serializes them and maps the result.
 * requestSignals builds a one-off dependency graph for an HTTP request. It first collects signals
 * if the URL's host matches a configured suffix list, then runs the HTTP step and maps the
 * response. Both paths end in sendResult, which transforms the result on the background executor
 * and hands the outcome to the callback on the callback executor.
 */
package zaltetro;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Binder;
import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class SignalsService extends SignalsServiceStub {
    public final SignalsComponentBuilder signalsComponentBuilder;
    public final HttpComponentBuilder httpComponentBuilder;
    public final RequestModule requestModule;
    public final Context context;
    public final ListeningExecutor executor;
    public final SignalsConfig config;

    @Override
    public final void getSignals(SignalRequestParcel parcel, SignalsCallback callback) {
        // getCallingUid identifies the caller only while the binder call is being handled, so it
        // is read here, before any asynchronous step.
        int callingUid = Binder.getCallingUid();
        SignalRequest signalRequest = new SignalRequest(parcel, callingUid);
        SignalsComponentBuilder builder = this.signalsComponentBuilder;
        builder.signalRequest = signalRequest;
        SignalsComponent signalsComponent = new SignalsComponent((AppComponent) builder.appComponent, signalRequest);
        TaskFlowBase taskFlow = (TaskFlow) signalsComponent.dataProvider.get();
        SignalsResultMapper resultMapper = SignalsResultMapper.INSTANCE;
        SignalsTransforms serialize = SignalsTransforms.SERIALIZE;
        // The steps run in order: the GMS_SIGNALS task starts from an empty completed input,
        // ComponentSignalsStep gathers signals from the component, SERIALIZE converts them, and
        // the mapper shapes the final result.
        TaskResult result = taskFlow.start(SignalTask.GMS_SIGNALS, CompletedFuture.EMPTY).then(new ComponentSignalsStep(signalsComponent)).map(serialize).then(resultMapper).build();
        // Delivery is started before the optional completion listener is attached; both only
        // observe the same result.
        sendResult(result, callback);
        // Completion reporting is controlled by a flag and runs on this.executor once the result
        // is done.
        if (((Boolean) LoggingFlags.REPORT_COMPLETION.get()).booleanValue()) {
            result.addListener(new IndexedRunnable(this.requestModule, 5), this.executor);
        }
    }

    @Override
    public final void requestSignals(HttpSignalRequest request, SignalsCallback callback) {
        sendResult(buildSignalsFuture(request, Binder.getCallingUid()), callback);
    }

    public SignalsService(Context context, SignalsComponentBuilder signalsComponentBuilder, HttpComponentBuilder httpComponentBuilder, RequestModule requestModule, ListeningExecutor executor, SignalsConfig config) {
        this.context = context;
        this.signalsComponentBuilder = signalsComponentBuilder;
        this.httpComponentBuilder = httpComponentBuilder;
        this.requestModule = requestModule;
        this.executor = executor;
        this.config = config;
    }

    /**
     * Assembles the per-request dependency graph by hand and chooses either a signals-enriched or
     * a plain request spec as input to the HTTP step. It then runs the task flow and maps the
     * response. The returned future completes only after all of these steps.
     */
    public final async.AsyncResult buildSignalsFuture(HttpSignalRequest request, int i) {
        SignalTask httpTask = SignalTask.HTTP;
        HashMap hashMap = new HashMap();
        BaseBundle baseBundle = request.headers;
        // Only entries with a non-null string value are copied. getString returns null for
        // non-string values, so those entries are dropped too.
        if (baseBundle != null) {
            for (String str : baseBundle.keySet()) {
                String string = baseBundle.getString(str);
                if (string != null) {
                    hashMap.put(str, string);
                }
            }
        }
        int requestType = request.requestType;
        String url = request.url;
        byte[] body = request.body;
        boolean z = request.collectSignals;
        // When signals are not collected, this spec is used unchanged as the HTTP step's input.
        HttpRequestSpec spec = new HttpRequestSpec(url, requestType, hashMap, body, "", z);
        HttpComponentBuilder builder = this.httpComponentBuilder;
        RequestModule module = new RequestModule(request);
        // The shared builder records this request's module, but the graph below is built from the
        // module directly.
        builder.requestModule = module;
        AppComponent appComponent = (AppComponent) builder.appComponent;
        RequestModuleProvider moduleProvider = new RequestModuleProvider(module, 1);
        InstanceProvider gmsSignalsProvider = CachingProvider.wrap(GmsSignalsStepFactory.INSTANCE);
        InstanceProvider buildUrlProvider = CachingProvider.wrap(BuildUrlStepFactory.INSTANCE);
        InstanceProvider httpProvider = CachingProvider.wrap(VehicleData.INSTANCE);
        InstanceProvider preProcessProvider = CachingProvider.wrap(PreProcessStepFactory.INSTANCE);
        int mapSizeHint = ProviderMap.sizeHint;
        int capacity = MapCapacity.forExpectedSize(4);
        // The LinkedHashMap keeps the order GMS_SIGNALS, BUILD_URL, HTTP, PRE_PROCESS, and its
        // capacity is derived from the expected count of four.
        AbstractMap providers = new LinkedHashMap<>(capacity);
        // Each provider is null-checked before insertion, so a missing one fails here with the
        // message "provider".
        Objects.requireNonNull(gmsSignalsProvider, "provider");
        providers.put(SignalTask.GMS_SIGNALS, gmsSignalsProvider);
        Objects.requireNonNull(buildUrlProvider, "provider");
        providers.put(SignalTask.BUILD_URL, buildUrlProvider);
        Objects.requireNonNull(httpProvider, "provider");
        providers.put(httpTask, httpProvider);
        Objects.requireNonNull(preProcessProvider, "provider");
        providers.put(SignalTask.PRE_PROCESS, preProcessProvider);
        ProviderMap providerMap = new ProviderMap(providers);
        ContextProvider contextProvider = appComponent.contextProvider;
        TimeSource timeSource = TimeSources.SYSTEM;
        // The step registry receives the request module, the app context and the four-step map,
        // and it is the only collection provider in the set below; the set has no individual
        // providers.
        InstanceProvider stepProvider = CachingProvider.wrap(new StepRegistryFactory(moduleProvider, contextProvider, providerMap, 1));
        int setSizeHint = ProviderSet.sizeHint;
        List individualProviders = Collections.emptyList();
        List collectionProviders = new ArrayList<>(1);
        collectionProviders.add(stepProvider);
        ProviderSet providerSet = new ProviderSet(individualProviders, collectionProviders);
        StepProcessors processors = new StepProcessors(providerSet);
        InstanceProvider scheduledExecutorProvider = appComponent.scheduledExecutorProvider;
        // The task flow uses the system time source, the app's scheduled executor and these step
        // processors.
        InstanceProvider taskFlowProvider = CachingProvider.wrap(new TaskFlowFactory(timeSource, scheduledExecutorProvider, processors, 1));
        InstanceProvider loggingProvider = appComponent.loggingProvider;
        InstanceProvider loggerProvider = CachingProvider.wrap(new IndexedFactory(loggingProvider, 3));
        // Stays null unless signals are collected; null means the plain spec is sent.
        async.AsyncResult requestFuture = null;
        // Collection needs both the request's flag and a host match against the configured suffix
        // list.
        if (z) {
            String str3 = request.url;
            String str4 = (String) HttpFlags.HOST_SUFFIXES.get();
            // An empty suffix list or a URL with no host skips collection.
            if (!TextUtils.isEmpty(str4)) {
                String host = Uri.parse(str3).getHost();
                if (!TextUtils.isEmpty(host)) {
                    // Suffixes are separated by ';'.
                    Iterator it = ((SplitResult) split.TextSplitter.on(new CharMatch(';')).split(str4)).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        String suffix = (String) it.next();
                        // A host matches when it equals a suffix or ends with it after a dot: for
                        // suffix "a.b", host "x.a.b" matches but "xa.b" does not. A suffix that
                        // already starts with "." is used as given.
                        if (host.equals(suffix) || host.endsWith(suffix.startsWith(".") ? suffix : "." + suffix)) {
                            Context context = (Context) appComponent.contextModule.context;
                            Checks.notNull(context);
                            BackgroundExecutor backgroundExecutor = AdExecutors.BACKGROUND;
                            Checks.notNull(backgroundExecutor);
                            Checks.notNull(((HttpSignalRequest) module.request).options);
                            LoggingTask loggingTask = new LoggingTask(backgroundExecutor);
                            ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) appComponent.scheduledExecutorProvider.get();
                            SignalLogger signalLogger = (SignalLogger) loggerProvider.get();
                            EventReporter eventReporter = (EventReporter) appComponent.reporterProvider.get();
                            HashSet hashSet = new HashSet();
                            hashSet.add(new ScheduledSignalSource(loggingTask, 0L, scheduledExecutorService));
                            // Collection starts from an empty JSONObject, and SignalsToRequest
                            // then turns the collected signals plus the spec into the request,
                            // running on this.executor.
                            requestFuture = FutureUtils.transformAsync(new SignalCollector(context, backgroundExecutor, hashSet, signalLogger, eventReporter).collect(new JSONObject()), new SignalsToRequest(spec), this.executor);
                            // The first matching suffix wins; later suffixes are not checked.
                            break;
                        }
                    }
                }
            }
        }
        if (requestFuture == null) {
            requestFuture = FutureUtils.completed(spec);
        }
        TaskFlowBase taskFlow = (TaskFlow) taskFlowProvider.get();
        ResponseReader responseReader = new ResponseReader(this.context, "");
        // The flow starts with the HTTP task and the chosen request future, then maps the response
        // through ResponseReader; ResponseMapper is applied afterwards on this.executor.
        TaskResult result = taskFlow.start(httpTask, requestFuture).map(responseReader).build();
        ListeningExecutor listeningExecutor = this.executor;
        return FutureUtils.transform(result, ResponseMapper.INSTANCE, listeningExecutor);
    }

    /**
     * Wraps the result in a ChainableFuture, transforms it with a new InputStreamParser on the
     * background executor, and reports success or failure to the callback through CallbackAdapter
     * on the callback executor. It returns at once, and delivery happens later.
     */
    public final void sendResult(async.AsyncResult result, SignalsCallback callback) {
        FutureUtils.addCallback(FutureUtils.transform(ChainableFuture.from(result), new InputStreamParser(), AdExecutors.BACKGROUND), new CallbackAdapter(callback), AdExecutors.CALLBACK);
    }
}

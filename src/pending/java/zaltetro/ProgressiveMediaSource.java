/*
 * Serves a single progressive stream. It publishes a one-period timeline built from its stored
 * duration and flags, and creates periods that load the entry's local URI through a new data
 * source and a bundled extractor set. refreshSourceInfo takes new duration and flag values and
 * republishes only on change or while the first update is still pending. Releasing a period
 * cancels its loading, stops its executor and detaches its callbacks.
 */
package zaltetro;

import android.net.Uri;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProgressiveMediaSource extends BaseSource {
    public final SessionManager extractorProvider;
    public final DataSourceFactory drmSessionManagerProvider;
    /**
     * True until the first refreshSourceInfo; while it is true, a published timeline is wrapped as
     * a placeholder.
     */
    public boolean timelineUpdatePending;
    public final ExtractorHolder mediaItem;
    /**
     * Starts at the special value that refreshSourceInfo also treats as keep the current duration.
     */
    public long timelineUs;
    /**
     * Read and written only through the synchronized getter and setter, which share this object's
     * monitor.
     */
    public MediaEntry currentMediaEntry;
    public boolean isPlaceholder;
    public boolean isDynamic;
    public TransferObserver mediaTransferListener;
    public final LoadErrorPolicy loadErrorPolicy;
    public final int continueLoadingCheckIntervalBytes;

    /**
     * The session manager is fixed to NONE rather than injected, and the timeline starts as
     * pending.
     */
    public ProgressiveMediaSource(MediaEntry entry, DataSourceFactory dataSourceFactory, ExtractorHolder holder, LoadErrorPolicy errorPolicy, int i) {
        this.currentMediaEntry = entry;
        this.drmSessionManagerProvider = dataSourceFactory;
        this.mediaItem = holder;
        this.extractorProvider = SessionManager.NONE;
        this.loadErrorPolicy = errorPolicy;
        this.continueLoadingCheckIntervalBytes = i;
        this.timelineUpdatePending = true;
        this.timelineUs = -9223372036854775807L;
    }

    /**
     * A j equal to the special value keeps the current duration. The timeline is republished only
     * when a value changes, except that the first call always publishes. For example, two calls
     * with 5,000,000 and the same flags publish once.
     */
    public final void refreshSourceInfo(long j, boolean z, boolean z2) {
        if (j == -9223372036854775807L) {
            j = this.timelineUs;
        }
        if (this.timelineUpdatePending || this.timelineUs != j || this.isDynamic != z || this.isPlaceholder != z2) {
            this.timelineUs = j;
            this.isDynamic = z;
            this.isPlaceholder = z2;
            this.timelineUpdatePending = false;
            notifySourceInfoRefreshed();
        }
    }

    public final void notifySourceInfoRefreshed() {
        Object uid = FixedTimeline.UID;
        long durationUs = this.timelineUs;
        boolean dynamic = this.isDynamic;
        boolean placeholder = this.isPlaceholder;
        MediaEntry entry = getMediaEntry();
        // Live configuration is attached only when the placeholder flag is set.
        LiveConfig liveConfig = placeholder ? entry.liveConfig : null;
        MediaTimeline fixedTimeline = new FixedTimeline(durationUs, durationUs, dynamic, entry, liveConfig);
        // Only a publish made before any refresh, such as the one from prepareSourceInternal,
        // still sees the pending flag and is wrapped.
        if (this.timelineUpdatePending) {
            fixedTimeline = new PlaceholderWrapper(fixedTimeline);
        }
        publishTimeline(fixedTimeline);
    }

    @Override
    public final PeriodHandle createPeriod(PeriodId periodId, BufferAllocator allocator, long j) {
        DataSourceHandle dataSource = this.drmSessionManagerProvider.createDataSource();
        TransferObserver observer = this.mediaTransferListener;
        if (observer != null) {
            dataSource.addObserver(observer);
        }
        LocalConfig localConfig = getMediaEntry().localConfig;
        // An entry without a local configuration fails here with NullPointerException.
        Objects.requireNonNull(localConfig);
        ExtractorHolder holder = this.mediaItem;
        Object tag = ProgressivePeriod.DEFAULT_TAG;
        currentPlayerId();
        ExtractorFactory factory = (ExtractorFactory) holder.factory;
        BundledExtractorSet extractors = new BundledExtractorSet(factory);
        SessionManager sessionManager = this.extractorProvider;
        CopyOnWriteArrayList sessionListeners = sessionEvents.listeners;
        SessionEventDispatcher sessionDispatcher = new SessionEventDispatcher(sessionListeners, periodId);
        CopyOnWriteArrayList mediaListeners = mediaEvents.listeners;
        MediaEventDispatcher mediaDispatcher = new MediaEventDispatcher(mediaListeners, periodId);
        int interval = this.continueLoadingCheckIntervalBytes;
        Uri uri = localConfig.uri;
        long offsetUs = MediaUtil.msToUs(-9223372036854775807L);
        return new ProgressivePeriod(uri, dataSource, extractors, sessionManager, sessionDispatcher, mediaDispatcher, this, allocator, interval, offsetUs);
    }

    @Override
    public final synchronized MediaEntry getMediaEntry() {
        return this.currentMediaEntry;
    }

    @Override
    public final void releasePeriod(PeriodHandle handle) {
        ProgressivePeriod progressivePeriod;
        TaskLoader loader;
        progressivePeriod = (ProgressivePeriod) handle;
        if (progressivePeriod.prepared) {
            for (SampleQueue sampleQueue : progressivePeriod.sampleQueues) {
                sampleQueue.reset();
                if (sampleQueue.session != null) {
                    sampleQueue.session = null;
                    sampleQueue.format = null;
                }
            }
        }
        loader = progressivePeriod.loader;
        LoadTask currentTask = loader.currentTask;
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        loader.executor.execute(new ActionRunnable(progressivePeriod, 4));
        loader.executor.shutdown();
        progressivePeriod.handler.removeCallbacksAndMessages(null);
        progressivePeriod.callback = null;
        progressivePeriod.released = true;
    }

    @Override
    public final synchronized void updateMediaEntry(MediaEntry entry) {
        this.currentMediaEntry = entry;
    }

    @Override
    public final void maybeThrowSourceError() {
    }

    @Override
    public final void prepareSourceInternal(TransferObserver observer) {
        this.mediaTransferListener = observer;
        Objects.requireNonNull(Looper.myLooper());
        currentPlayerId();
        notifySourceInfoRefreshed();
    }

    @Override
    public final void releaseSourceInternal() {
    }
}

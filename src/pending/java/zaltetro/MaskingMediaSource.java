/*
 * Wraps one child media source and publishes a masked timeline in its place, so periods can be
 * created before the child reports a real timeline. Until the first child timeline arrives, a
 * placeholder built from the media entry is published and the first requested period is held as
 * pending. onChildTimeline then resolves that period's start position, maps the placeholder period
 * uid to the real one and creates the inner period. childPeriodIdToSource maps uids back the other
 * way. In lazy mode the child is prepared on the first createPeriod instead of in
 * prepareSourceInternal.
 */
package zaltetro;

import android.util.Pair;

import java.util.Objects;

public final class MaskingMediaSource extends CompositeSource {
    /**
     * When true, preparing the child is deferred until the first period is requested.
     */
    public final boolean lazyMode;
    public final TimelinePeriod period;
    /**
     * Keeps the child from being prepared twice; reset on release.
     */
    public boolean prepareCalled;
    public final PlayableSource mediaSource;
    /**
     * Never null: it starts as a placeholder and is rebuilt around each child timeline.
     */
    public MaskedTimeline timeline;
    public final TimelineWindow window;
    /**
     * The period created before any child timeline, waiting for a real uid and start position;
     * cleared when that period is released.
     */
    public MaskingPeriod pendingMediaPeriod;
    /**
     * Set once a child timeline arrives during the current preparation; cleared on release.
     */
    public boolean timelineReceived;
    /**
     * Set on the first child timeline and never cleared. After a release, the existing masking
     * uids are therefore kept and only the inner timeline is replaced.
     */
    public boolean hasTimeline;

    /**
     * With z true the child is verified first and lazy mode is enabled. The initial timeline is a
     * placeholder for the child's media entry, using the fixed placeholder window and period uids.
     */
    public MaskingMediaSource(PlayableSource source, boolean z) {
        this.mediaSource = source;
        boolean lazy;
        if (z) {
            source.verifySource();
            lazy = true;
        } else {
            lazy = false;
        }
        this.lazyMode = lazy;
        this.window = new TimelineWindow();
        this.period = new TimelinePeriod();
        source.prepareInitialTimeline();
        MediaEntry entry = source.getMediaEntry();
        this.timeline = new MaskedTimeline(new MaskingPlaceholder(entry), TimelineWindow.SINGLE_WINDOW_UID, MaskedTimeline.PLACEHOLDER_UID);
    }

    /**
     * Requires a pending period. Clamps j to just inside the period's duration and stores it as
     * the period's override. For example, with a duration of 10,000,000 and j of 12,000,000 the
     * override becomes 9,999,999, and a duration of 0 gives 0. When the duration equals the
     * special value checked below, j is kept as is. A period uid missing from the timeline leaves
     * the override untouched.
     */
    public final void updatePeriodPositionUs(long j) {
        MaskingPeriod pending = this.pendingMediaPeriod;
        int index = this.timeline.indexOfPeriod(pending.id.periodUid);
        if (index == -1) {
            return;
        }
        MaskedTimeline current = this.timeline;
        TimelinePeriod periodHolder = this.period;
        current.getPeriod(index, periodHolder, false);
        long durationUs = periodHolder.durationUs;
        if (durationUs != -9223372036854775807L && j >= durationUs) {
            j = Math.max(0L, durationUs + (-1));
        }
        pending.positionOverrideUs = j;
    }

    /**
     * This call and the next two pass straight through to the child.
     */
    @Override
    public final void verifySource() {
        this.mediaSource.verifySource();
    }

    @Override
    public final MediaEntry getMediaEntry() {
        return this.mediaSource.getMediaEntry();
    }

    @Override
    public final void prepareInitialTimeline() {
        this.mediaSource.prepareInitialTimeline();
    }

    @Override
    public final MaskingPeriod createPeriod(PeriodId periodId, BufferAllocator allocator, long j) {
        MaskingPeriod maskingPeriod = new MaskingPeriod(periodId, allocator, j);
        PlayableSource source = this.mediaSource;
        assertions.Assert.checkState(maskingPeriod.source == null);
        maskingPeriod.source = source;
        if (this.timelineReceived) {
            Object uid = periodId.periodUid;
            Object replacement = this.timeline.replacementUid;
            // Only the placeholder uid is replaced. A real uid, or a timeline with no replacement,
            // keeps the requested uid.
            if (replacement == null || !uid.equals(MaskedTimeline.PLACEHOLDER_UID)) {
                replacement = uid;
            }
            maskingPeriod.createPeriod(periodId.withPeriodUid(replacement));
        } else {
            this.pendingMediaPeriod = maskingPeriod;
            if (!this.prepareCalled) {
                this.prepareCalled = true;
                prepareChild(null, this.mediaSource);
            }
        }
        return maskingPeriod;
    }

    @Override
    public final void releasePeriod(PeriodHandle handle) {
        MaskingPeriod maskingPeriod = (MaskingPeriod) handle;
        PeriodHandle innerPeriod = maskingPeriod.period;
        if (innerPeriod != null) {
            PlayableSource source = maskingPeriod.source;
            Objects.requireNonNull(source);
            source.releasePeriod(innerPeriod);
        }
        if (handle == this.pendingMediaPeriod) {
            this.pendingMediaPeriod = null;
        }
    }

    @Override
    public final void updateMediaEntry(MediaEntry entry) {
        MaskedTimeline updated;
        if (this.hasTimeline) {
            updated = this.timeline.withTimeline(new MediaEntryTimeline(this.timeline.inner, entry));
        } else {
            updated = new MaskedTimeline(new MaskingPlaceholder(entry), TimelineWindow.SINGLE_WINDOW_UID, MaskedTimeline.PLACEHOLDER_UID);
        }
        this.timeline = updated;
        this.mediaSource.updateMediaEntry(entry);
    }

    @Override
    public final void maybeThrowSourceError() {
    }

    @Override
    public final void prepareSourceInternal(TransferObserver observer) {
        this.transferListener = observer;
        this.childHandler = MediaUtil.createLooperHandler();
        if (!this.lazyMode) {
            this.prepareCalled = true;
            prepareChild(null, this.mediaSource);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        this.timelineReceived = false;
        this.prepareCalled = false;
        super.releaseSourceInternal();
    }

    @Override
    public final PeriodId childPeriodIdToSource(Object o, PeriodId periodId) {
        Object replacement = this.timeline.replacementUid;
        Object uid = periodId.periodUid;
        if (replacement != null && replacement.equals(uid)) {
            uid = MaskedTimeline.PLACEHOLDER_UID;
        }
        return periodId.withPeriodUid(uid);
    }

    @Override
    public final void onChildDisabled(Object o) {
    }

    @Override
    public final long childTimeToSourceTime(Object o, long l) {
        return l;
    }

    @Override
    public final void onChildTimeline(Object o, PlayableSource source, MediaTimeline newTimeline) {
        PeriodId maskedId = null;
        // Later timelines only replace the inner timeline and re-clamp the pending period's
        // position against it.
        if (this.timelineReceived) {
            this.timeline = this.timeline.withTimeline(newTimeline);
            MaskingPeriod pending = this.pendingMediaPeriod;
            if (pending != null) {
                updatePeriodPositionUs(pending.positionOverrideUs);
            }
        } else if (newTimeline.isEmpty()) {
            this.timeline = this.hasTimeline ? this.timeline.withTimeline(newTimeline) : new MaskedTimeline(newTimeline, TimelineWindow.SINGLE_WINDOW_UID, MaskedTimeline.PLACEHOLDER_UID);
        } else {
            // First non-empty timeline: the child's first window supplies the default start
            // position.
            newTimeline.getWindow(0, this.window, 0L);
            long windowStartUs = this.window.defaultPositionUs;
            Object windowUid = this.window.uid;
            MaskingPeriod pending = this.pendingMediaPeriod;
            long positionUs;
            if (pending != null) {
                // The pending period's requested start is moved from period time to window time by
                // adding the period's offset in the placeholder window.
                positionUs = pending.preparePositionUs;
                MediaTimeline current = this.timeline;
                TimelinePeriod periodHolder = this.period;
                current.getPeriodByUid(pending.id.periodUid, periodHolder);
                positionUs += periodHolder.positionInWindowUs;
                this.timeline.getWindow(0, this.window, 0L);
                // A period still at the placeholder's default start takes the new window's default.
                if (positionUs == this.window.defaultPositionUs) {
                    positionUs = windowStartUs;
                }
            } else {
                positionUs = windowStartUs;
            }
            // Resolves the pending period's requested start, or the window's default start, to a
            // concrete period uid and position in the child's first window.
            Pair position = newTimeline.getPeriodPosition(this.window, this.period, 0, positionUs);
            Object periodUid = position.first;
            long longValue = ((Long) position.second).longValue();
            // On first use, the resolved period uid is recorded as the replacement for the
            // placeholder uid.
            this.timeline = this.hasTimeline ? this.timeline.withTimeline(newTimeline) : new MaskedTimeline(newTimeline, windowUid, periodUid);
            MaskingPeriod pendingPeriod = this.pendingMediaPeriod;
            if (pendingPeriod != null) {
                updatePeriodPositionUs(longValue);
                PeriodId pendingId = pendingPeriod.id;
                Object uid = pendingId.periodUid;
                Object replacement = this.timeline.replacementUid;
                if (replacement == null || !uid.equals(MaskedTimeline.PLACEHOLDER_UID)) {
                    replacement = uid;
                }
                // Uses the same uid mapping as createPeriod, so the inner period gets the real
                // uid.
                maskedId = pendingId.withPeriodUid(replacement);
            }
        }
        // Because the flags are set here, a createPeriod call from this point on builds its inner
        // period directly rather than waiting.
        this.hasTimeline = true;
        this.timelineReceived = true;
        publishTimeline(this.timeline);
        // The inner period is created only after the timeline is published, and only on the first
        // non-empty timeline while a period is pending.
        if (maskedId != null) {
            MaskingPeriod pending = this.pendingMediaPeriod;
            Objects.requireNonNull(pending);
            pending.createPeriod(maskedId);
        }
    }
}

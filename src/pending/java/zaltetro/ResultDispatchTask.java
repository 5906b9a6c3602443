/*
 * Runs one of three deferred jobs, chosen by kind, with first and second cast to the types that
 * job needs. The jobs are: adding a PNG of a bitmap to a collector's snapshot message, sending a
 * video command map as an event, or applying a batched playback update to a controller once all
 * its acknowledgements are in.
 */
package zaltetro;

import android.graphics.Bitmap;

import checks.Guards;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ResultDispatchTask implements Runnable {

    /**
     * 0 selects the snapshot job, 1 the video command, and any other value the playback update.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public ResultDispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SnapshotCollector collector = (SnapshotCollector) first;
                Bitmap bitmap = (Bitmap) second;
                Objects.requireNonNull(collector);
                ByteDataFactory factory = ByteData.factory;
                ByteDataOutput output = new ByteDataOutput();
                // PNG is lossless, so the quality argument of 0 does not lower image quality.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
                // The collector's lock serialises changes to its shared snapshot builder; each
                // setter is preceded by ensureMutable on the builder it changes.
                synchronized (collector.lock) {
                    MessageBuilder snapshot = collector.snapshot;
                    MessageBuilder image = ImageMessage.newBuilder();
                    ByteData data = output.toByteData();
                    image.ensureMutable();
                    ImageMessage.setData((ImageMessage) image.instance, data);
                    image.ensureMutable();
                    ImageMessage.applyFormat((ImageMessage) image.instance);
                    image.ensureMutable();
                    ImageMessage.applyOrigin((ImageMessage) image.instance);
                    ImageMessage message = (ImageMessage) image.build();
                    snapshot.ensureMutable();
                    SnapshotMessage.addImage((SnapshotMessage) snapshot.instance, message);
                    break;
                }
            case 1:
                VideoCommandRelay relay = (VideoCommandRelay) first;
                Map map = (Map) second;
                relay.target.sendEvent("pubVideoCmd", map);
                break;
            default:
                PlaybackController controller = (PlaybackController) first;
                PlaybackUpdate update = (PlaybackUpdate) second;
                // Acknowledgements are counted down. With 3 pending and an update carrying 1, two
                // remain, and this update only records its discontinuity and change reason. A
                // later update carrying 2 brings the count to 0 and is applied.
                int i = controller.pendingAcks - update.acks;
                controller.pendingAcks = i;
                boolean z2 = false;
                long j = -9223372036854775807L;
                if (update.hasDiscontinuity) {
                    controller.pendingReason = update.discontinuityReason;
                    controller.pendingDiscontinuity = true;
                }
                if (update.hasChangeReason) {
                    controller.pendingChangeReason = update.changeReason;
                }
                if (i == 0) {
                    MediaTimeline timeline = update.info.timeline;
                    // When the timeline turns empty after being non-empty, the masked window index
                    // and position are reset.
                    if (!controller.currentInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        controller.maskedIndex = -1;
                        controller.maskedPositionMs = 0;
                    }
                    if (!timeline.isEmpty()) {
                        List asList = Arrays.asList(((CompositeTimeline) timeline).children);
                        // The composite timeline must have exactly one child per holder; otherwise
                        // IllegalStateException is thrown before any holder is changed.
                        Guards.checkState(asList.size() == controller.holders.size());
                        for (int i2 = 0; i2 < asList.size(); i2++) {
                            ((TimelineHolder) controller.holders.get(i2)).timeline = (MediaTimeline) asList.get(i2);
                        }
                    }
                    if (controller.pendingDiscontinuity) {
                        // A pending discontinuity is reported only if the period or the requested
                        // position differs from the current state.
                        if (!update.info.periodId.equals(controller.currentInfo.periodId)
                                || update.info.requestedPositionUs != controller.currentInfo.positionUs) {
                            z2 = true;
                        }
                        if (z2) {
                            // For a non-ad period in a non-empty timeline, the requested position
                            // is converted to a window position through the controller; otherwise
                            // it is passed on as given.
                            if (!timeline.isEmpty() && !update.info.periodId.isAd()) {
                                PlaybackSnapshot snapshotInfo = update.info;
                                j = snapshotInfo.requestedPositionUs;
                                j = controller.toWindowPositionMs(timeline, snapshotInfo.periodId, j);
                            } else {
                                j = update.info.requestedPositionUs;
                            }
                        }
                    } else {
                        j = -9223372036854775807L;
                        z2 = false;
                    }
                    // Cleared so the next batch of updates starts without a pending discontinuity.
                    controller.pendingDiscontinuity = false;
                    controller.applyUpdate(update.info, 1, controller.pendingChangeReason, z2, controller.pendingReason, j, -1);
                    return;
                }
                return;
        }
    }

}

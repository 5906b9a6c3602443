/*
 * Keeps the last down and up touch events and creates futures with a flag-driven timeout on its
 * scheduled executor.
 */
package zaltetro;

import android.view.MotionEvent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TouchEventTracker {
    public final ScheduledExecutorService executor;
    /**
     * Both start as placeholder events at time 0 and position 0,0; action 1 is ACTION_UP and
     * action 0 is ACTION_DOWN.
     */
    public MotionEvent lastUpEvent = MotionEvent.obtain(0, 0, 1, 0.0f, 0.0f, 0);
    public MotionEvent lastDownEvent = MotionEvent.obtain(0, 0, 0, 0.0f, 0.0f, 0);

    public TouchEventTracker(ScheduledExecutorService scheduledExecutorService) {
        this.executor = scheduledExecutorService;
    }

    public final futures.ResultFuture createTimedFuture() {
        ChainFuture r = ChainFuture.from(Futures.immediateFuture(null));
        // The timeout comes from the touchTimeout flag and is applied in milliseconds.
        long longValue = ((Long) AdFlags.touchTimeout.getValue()).longValue();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return (ChainFuture) Futures.withTimeout(r, longValue, timeUnit, this.executor);
    }
}

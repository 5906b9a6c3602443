/*
 * Used in one of two roles fixed by the constructor: filling paired forward and reverse maps for
 * an EnumConverter, or passing a result to a callback after releasing a tracker. Both fields are
 * cast at each use, so calling a method of the other role throws ClassCastException.
 */
package zaltetro;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class BiMapBuilder implements ResultCallback {
    public final Object backward;
    public final Object forward;

    public BiMapBuilder() {
        this.backward = new HashMap();
        this.forward = new HashMap();
    }

    public BiMapBuilder(PendingTracker tracker, ResultCallback callback) {
        this.backward = tracker;
        this.forward = callback;
    }

    public BiMapBuilder(Map forwardMap, Map backwardMap) {
        this.forward = forwardMap;
        this.backward = backwardMap;
    }

    /**
     * A repeated value leaves the reverse map pointing at the last key put for it, while the
     * forward map keeps both keys.
     */
    public final BiMapBuilder put(Enum key, Object value) {
        ((Map) this.forward).put(key, value);
        ((Map) this.backward).put(value, key);
        return this;
    }

    public final EnumConverter build() {
        return new EnumConverter(Collections.unmodifiableMap((Map) this.forward), Collections.unmodifiableMap((Map) this.backward));
    }

    /**
     * The tracker is released before the wrapped callback runs, so an exception thrown by that
     * callback cannot skip the release.
     */
    @Override
    public final void onFailure(Throwable th) {
        PendingTracker.release((PendingTracker) this.backward);
        ((ResultCallback) this.forward).onFailure(th);
    }

    @Override
    public final void onSuccess(Object obj) {
        AdResult result = (AdResult) obj;
        PendingTracker.release((PendingTracker) this.backward);
        ((ResultCallback) this.forward).onSuccess(result);
    }
}

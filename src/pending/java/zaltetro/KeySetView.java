/*
 * Set view of a map's keys in which membership, emptiness and size are answered by the backing map
 * on each call, so they follow its later changes.
 */
package zaltetro;

import java.util.Map;
import java.util.Objects;

public class KeySetView extends BaseSet {
    public final Map backingMap;

    public KeySetView(Map backingMap) {
        // A null map is rejected at construction rather than on first use.
        Objects.requireNonNull(backingMap);
        this.backingMap = backingMap;
    }

    @Override
    public final boolean contains(Object key) {
        return this.backingMap.containsKey(key);
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }
}

/*
 * Serializable mutable holder for one reference; toString prints "null" while element is null.
 */
package reflection.support;

import java.io.Serializable;

public final class ObjectRef<T> implements Serializable {
    public T element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}

/*
 * Serializable mutable holder for one long, starting at 0; toString prints the value.
 */
package reflection.support;

import java.io.Serializable;

public final class LongRef implements Serializable {
    public long element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}

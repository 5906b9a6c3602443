/*
 * Serializable mutable holder for one int, starting at 0; toString prints the value.
 */
package reflection.support;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}

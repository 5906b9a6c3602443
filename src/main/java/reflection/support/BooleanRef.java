/*
 * Serializable mutable holder for one boolean; toString prints the current value.
 */
package reflection.support;

import java.io.Serializable;

public final class BooleanRef implements Serializable {
    public boolean element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}

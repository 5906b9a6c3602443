/*
 * Represents a value that may be absent. The factory method returns the absent singleton for null
 * and wraps anything else.
 */
package zaltetro;

import java.io.Serializable;

public abstract class OptionalValue implements Serializable {

    public abstract Object get();

    public abstract OptionalValue transform(ValueFunction function);

    public static OptionalValue of(Object obj) {
        return obj == null ? AbsentValue.INSTANCE : new PresentValue(obj);
    }
}

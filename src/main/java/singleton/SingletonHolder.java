/*
 * A double-checked lazy holder. getInstance returns the volatile instance without locking once it
 * is set; otherwise it builds it under the holder's lock, so concurrent first calls share one
 * result.
 */
package singleton;

import kotlin.jvm.functions.Function0;

/**
 * Lazily builds one instance with the no-argument creator it is given; the creator is dropped
 * once the instance exists.
 */
public class SingletonHolder<T> {
    private Function0<? extends T> creator;
    private volatile T instance;

    public SingletonHolder(Function0<? extends T> creator) {
        this.creator = creator;
    }

    public T getInstance() {
        T check1 = instance;
        if (check1 != null) {
            return check1;
        }
        synchronized (this) {
            // If the creator throws, creator is kept and the next call tries again; if it returns
            // null, creator is cleared and every later call returns null.
            if (instance == null && creator != null) {
                instance = creator.invoke();
                creator = null;
            }
            return instance;
        }
    }
}

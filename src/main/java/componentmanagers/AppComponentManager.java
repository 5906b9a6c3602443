/*
 * Double-checked lazy creation: the first caller builds the component under the lock. The volatile
 * field lets later callers read it without locking.
 */
package componentmanagers;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * The application's component manager, as Hilt's ApplicationComponentManager: builds the component once, from
 * the supplier, on first use.
 */
public final class AppComponentManager {
    private final ComponentSupplier supplier;
    private volatile Object component;

    public AppComponentManager(ComponentSupplier supplier) {
        this.supplier = supplier;
    }

    public Object getComponent() {
        if (component == null) {
            synchronized (this) {
                // The second check stops a thread that waited on the lock from building another
                // component.
                if (component == null) {
                    component = supplier.get();
                }
            }
        }
        return component;
    }
}

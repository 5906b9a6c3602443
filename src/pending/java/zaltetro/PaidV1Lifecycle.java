/*
 * Keeps one process-wide lifecycle id store under fixed key names, created lazily on the first
 * getInstance call.
 */
package zaltetro;

import android.content.Context;

public final class PaidV1Lifecycle extends LifecycleIdStore {
    public static PaidV1Lifecycle instance;

    public PaidV1Lifecycle(Context context) {
        super(context, "paidv1_id", "paidv1_creation_time", "PaidV1LifecycleImpl");
    }

    /**
     * Synchronizing on the class ensures that concurrent first calls create a single instance. The
     * context passed in later calls is ignored.
     */
    public static final PaidV1Lifecycle getInstance(Context context) {
        PaidV1Lifecycle paidV1Lifecycle;
        synchronized (PaidV1Lifecycle.class) {
            if (instance == null) {
                instance = new PaidV1Lifecycle(context);
            }
            paidV1Lifecycle = instance;
        }
        return paidV1Lifecycle;
    }
}

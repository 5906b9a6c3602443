/*
 * Declares a binder interface for three bundle operations. Each reports back through a result
 * callback and may fail with RemoteException.
 */
package zaltetro;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBundleCallback extends IInterface {
    void invokeWithName(String str, Bundle bundle, BundleResultCallback callback) throws RemoteException;

    void loadBundle(Bundle paramBundle, BundleResultCallback callback) throws RemoteException;

    void requestBundle(Bundle paramBundle, BundleResultCallback callback) throws RemoteException;
}

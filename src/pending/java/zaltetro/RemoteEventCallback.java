/*
 * Binder interface that delivers a RemoteEvent; each call may throw RemoteException.
 */
package zaltetro;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteEventCallback extends IInterface {
    void onEvent(RemoteEvent event) throws RemoteException;
}

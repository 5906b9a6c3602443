/*
 * Declares a binder interface that receives one event parcel per call.
 */
package zaltetro;

import android.os.IInterface;
import android.os.RemoteException;

public interface IEventListener extends IInterface {
    void onEvent(client.EventParcel event) throws RemoteException;
}

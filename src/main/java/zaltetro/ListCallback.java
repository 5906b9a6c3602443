/*
 * Binder interface through which a remote side delivers either a text message or a list.
 */
package zaltetro;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ListCallback extends IInterface {
    public void onMessage(String data) throws RemoteException;
    public void onList(List data) throws RemoteException;
}

/*
 * Binder interface exposing an image's URI, width, height, aspect ratio and an object wrapper;
 * each call may throw RemoteException.
 */
package zaltetro;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface RemoteUriProvider extends IInterface {
    double getAspectRatio() throws RemoteException;

    int getWidth() throws RemoteException;

    int getHeight() throws RemoteException;

    Uri getImageUri() throws RemoteException;

    ObjectWrapper getWrapper() throws RemoteException;
}

/*
 * Remote entry interface for maps. Its methods take wrapped context objects and hand back the
 * other delegates, a MapFragmentDelegate or CameraUpdateFactoryDelegate, along with the map type
 * and a MapDelegateParcel.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

import ipc.MapDelegateParcel;

public interface MapDelegate extends IInterface {
    void onCreateMap(ObjectWrapper context) throws RemoteException;
    void setMapReady(ObjectWrapper context) throws RemoteException;
    void setMapType(ObjectWrapper context, int mapType) throws RemoteException;
    int getMapType() throws RemoteException;
    MapFragmentDelegate getMapFragmentDelegate(ObjectWrapper context) throws RemoteException;
    CameraUpdateFactoryDelegate getCameraUpdateFactory() throws RemoteException;
    MapDelegateParcel getMapDelegateParcel() throws RemoteException;
}

/*
 * Remote interface that mirrors a map fragment's lifecycle. Callers forward inflate, create, view
 * creation, start, resume, pause, stop, destroy, low-memory and ambient events to it, save its
 * state, and request the map asynchronously through a MapReadyCallback.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMapOptions;

import dynamic.ObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
    void onStart() throws RemoteException;
    void onStop() throws RemoteException;
    /**
     * The map is delivered later through the callback rather than returned by this call.
     */
    void getMapAsync(MapReadyCallback callback) throws RemoteException;
    @NonNull
    ObjectWrapper onCreateView(@NonNull ObjectWrapper inflater, @NonNull ObjectWrapper container, @NonNull Bundle savedInstanceState)
            throws RemoteException;
    void saveState(@NonNull Bundle outState) throws RemoteException;
    void onCreate(@NonNull Bundle bundle) throws RemoteException;
    void onDestroy() throws RemoteException;
    void onLowMemory() throws RemoteException;
    void onPause() throws RemoteException;
    void onResume() throws RemoteException;
    void onInflate(@NonNull ObjectWrapper resources, GoogleMapOptions options, @NonNull Bundle savedInstanceState) throws RemoteException;
    void onEnterAmbient() throws RemoteException;
}

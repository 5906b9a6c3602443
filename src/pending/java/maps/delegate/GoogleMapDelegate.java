/*
 * Remote interface for one map instance. It returns a UiSettingsDelegate, takes wrapped listeners
 * and adapters, clears the map's content, toggles traffic, and adds tile overlays, returning a
 * TileOverlayDelegate for each overlay added.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import dynamic.ObjectWrapper;

import ipc.TileOverlayDelegate;

import mapmodel.TileOverlayOptions;

public interface GoogleMapDelegate extends IInterface {
    @NonNull
    UiSettingsDelegate getUiSettings() throws RemoteException;
    void setCameraChangeListener(@NonNull ObjectWrapper listener) throws RemoteException;
    void setInfoWindowAdapter(@NonNull ObjectWrapper adapter) throws RemoteException;
    void clear() throws RemoteException;
    void setTrafficEnabled(boolean enabled) throws RemoteException;
    TileOverlayDelegate addTileOverlay(TileOverlayOptions options) throws RemoteException;
}

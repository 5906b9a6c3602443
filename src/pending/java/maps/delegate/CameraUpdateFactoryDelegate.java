/*
 * Remote interface with two methods, each turning a bounds or a single position into a wrapped
 * camera-update object that the other side returns.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import dynamic.ObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    @NonNull
    ObjectWrapper newLatLngBounds(@NonNull LatLngBounds bounds) throws RemoteException;
    @NonNull
    ObjectWrapper newLatLng(@NonNull LatLng latLng) throws RemoteException;
}

/*
 * Client-side Binder proxy for the camera update factory. Each method obtains a request parcel and
 * writes its arguments in a fixed order. It then sends the parcel under that method's own
 * transaction code and unwraps the reply into an ObjectWrapper through RemoteResultUtils.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import common.RemoteResultUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import dynamic.ObjectWrapper;

import ipc.AbstractStubProxy;
import ipc.ParcelUtils;

public final class CameraUpdateFactoryProxy extends AbstractStubProxy implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryProxy(IBinder iBinder) {
        // The descriptor given to the superclass identifies the remote interface that these
        // transactions are addressed to.
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final ObjectWrapper newLatLngBounds(LatLngBounds latLngBounds) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeParcelable(parcel, latLngBounds);
        // The fixed int 0 after the bounds is part of the request layout, so changing the order or
        // number of writes changes what the remote end parses.
        parcel.writeInt(0);
        return RemoteResultUtils.readObjectWrapper(transactAndReply(10, parcel));
    }

    @Override
    public final ObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeParcelable(parcel, latLng);
        // The constant float 15.0f is always sent after the position, so callers of this method
        // cannot choose that value.
        parcel.writeFloat(15.0f);
        return RemoteResultUtils.readObjectWrapper(transactAndReply(9, parcel));
    }
}

/*
 * Forwards a map fragment's lifecycle and view calls across a Binder to a remote delegate, using
 * one transaction code per method. Each method takes a request parcel from obtainRequest and
 * writes its arguments in the order the remote side reads them. It then calls transactVoid when no
 * result is read, or transactAndReply when one is. Only onCreateView and saveState read a reply:
 * the first returns a wrapped view, and the second copies state back into the caller's bundle.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import common.RemoteResultUtils;

import com.google.android.gms.maps.GoogleMapOptions;

import dynamic.ObjectWrapper;

import ipc.AbstractStubProxy;
import ipc.ParcelUtils;

/**
 * Each transaction code must match the remote method numbering, and argument order must match its
 * read order.
 */
public final class MapFragmentProxy extends AbstractStubProxy implements MapFragmentDelegate {
    public MapFragmentProxy(IBinder iBinder) {
        // The descriptor string names the remote interface this proxy addresses.
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final void onStart() throws RemoteException {
        transactVoid(15, obtainRequest());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactVoid(16, obtainRequest());
    }

    @Override
    public final void getMapAsync(MapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel parcel = obtainRequest();
        // The callback goes over as an interface reference rather than as copied data, so the
        // remote side can call it later.
        ParcelUtils.writeInterface(parcel, onMapReadyCallback);
        transactVoid(12, parcel);
    }

    @Override
    public final ObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle bundle) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeInterface(parcel, inflater);
        ParcelUtils.writeInterface(parcel, container);
        ParcelUtils.writeParcelable(parcel, bundle);
        // Code 4 is read back, and readObjectWrapper turns the reply into the wrapper for the
        // created view.
        return RemoteResultUtils.readObjectWrapper(transactAndReply(4, parcel));
    }

    @Override
    public final void saveState(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeParcelable(parcel, bundle);
        Parcel reply = transactAndReply(10, parcel);
        // A nonzero flag means the remote side wrote a bundle, which is then read into the
        // caller's bundle in place. With zero, the bundle keeps what was passed.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        // Only the reply is recycled here.
        reply.recycle();
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeParcelable(parcel, bundle);
        transactVoid(3, parcel);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactVoid(8, obtainRequest());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactVoid(9, obtainRequest());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactVoid(6, obtainRequest());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactVoid(5, obtainRequest());
    }

    @Override
    public final void onInflate(ObjectWrapper resources, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeInterface(parcel, resources);
        // The options go between the resources wrapper and the saved state, matching the order the
        // remote side reads for code 2.
        ParcelUtils.writeParcelable(parcel, googleMapOptions);
        ParcelUtils.writeParcelable(parcel, bundle);
        transactVoid(2, parcel);
    }

    @Override
    public final void onEnterAmbient() throws RemoteException {
        // Codes do not follow lifecycle order (13 here, 12 for getMapAsync, 15 for onStart), so
        // each must be checked by number.
        transactVoid(13, obtainRequest());
    }

}

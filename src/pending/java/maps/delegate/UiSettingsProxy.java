/*
 * Client-side Binder proxy for UI settings; its single method sends the compass flag as one
 * transaction through transactVoid and returns nothing.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.AbstractStubProxy;
import ipc.ParcelUtils;

public final class UiSettingsProxy extends AbstractStubProxy implements UiSettingsDelegate {
    public UiSettingsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setCompassEnabled(boolean z) throws RemoteException {
        Parcel parcel = obtainRequest();
        int i = ParcelUtils.initFlag;
        // The boolean is sent as an int, 1 for true and 0 for false.
        parcel.writeInt(z ? 1 : 0);
        transactVoid(3, parcel);
    }
}

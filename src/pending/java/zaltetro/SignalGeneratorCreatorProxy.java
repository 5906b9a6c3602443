/*
 * Client-side binder proxy that marshals a wrapped object and an adapter factory into transaction
 * 2, then turns the binder it gets back into a SignalGenerator.
 */
package zaltetro;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignalGeneratorCreatorProxy extends BinderProxyBase implements SignalGeneratorCreator {
  public SignalGeneratorCreatorProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
  }

  @Override
  public final SignalGenerator generateSignals(wrapping.WrappedObject wrapper, AdapterFactory factory)
      throws RemoteException {
    final Parcel data = obtainData();
    ParcelHelper.writeInterface(data, wrapper);
    ParcelHelper.writeInterface(data, factory);
    // This fixed integer is written after both interfaces, so data holds the wrapper, then the
    // factory, then this value.
    data.writeInt(234310000);
    final Parcel reply = call(2, data);
    final IBinder binder = reply.readStrongBinder();
    final SignalGenerator generator;
    // A null binder in the reply gives a null generator.
    if (binder == null) {
      generator = null;
    } else {
      // If the binder belongs to this process, its local object is used directly; otherwise a
      // SignalGeneratorProxy wraps it.
      IInterface local =
          binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
      generator =
          local instanceof SignalGenerator
              ? (SignalGenerator) local
              : new SignalGeneratorProxy(binder);
    }
    // The reply is recycled only after the binder has been read out of it.
    reply.recycle();
    return generator;
  }
}

/*
 * Decodes incoming binder transactions and calls the matching listener method. Code 1 carries a
 * file descriptor for onStreamReceived, and code 2 carries a status for onAdRequest.
 */
package zaltetro;

import adrequest.ResponseStatus;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * Binder stub that dispatches incoming streaming response calls.
 */
public abstract class StreamingResponseListenerStub extends RemoteStub implements StreamingResponseListener  {

    public StreamingResponseListenerStub() {
        super("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel source, Parcel reply)
            throws RemoteException {
        switch (code) {
            case 1:
                ParcelFileDescriptor pfdRead =
                        (ParcelFileDescriptor) ParcelReader.read(source, ParcelFileDescriptor.CREATOR);
                // Checks that the whole parcel was consumed before the callback runs.
                ParcelReader.checkFullyRead(source);
                onStreamReceived(pfdRead);
                break;
            case 2:
                ResponseStatus request =
                        (ResponseStatus) ParcelReader.read(source, ResponseStatus.CREATOR);
                ParcelReader.checkFullyRead(source);
                onAdRequest(request);
                break;
            default:
                // Unknown codes return false with nothing written to the reply.
                return false;
        }
        // Marks the reply as having no exception after either callback returns normally.
        reply.writeNoException();
        return true;
    }

}

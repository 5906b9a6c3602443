/*
 * Stateless object that serves two interfaces. As a value supplier it returns the current value of
 * the default flag snapshot, and as a remote call it casts its argument to RemoteService and calls
 * notifyRemote on it.
 */
package zaltetro;

import android.os.RemoteException;

public final class ProxyCallback implements RemoteCall, flags.ValueSupplier {
    public static final ProxyCallback INSTANCE = new ProxyCallback();
    public static final ProxyCallback INSTANCE_ALT = new ProxyCallback();

    @Override
    public Object getResult() {
        flags.FlagHolder holder = flags.FlagRegistry.HOLDER;
        return flagvalues.FlagSnapshot.DEFAULT.current().value();
    }

    @Override
    public void accept(Object o) throws RemoteException {
        ((remote.RemoteService) o).notifyRemote();
    }
}

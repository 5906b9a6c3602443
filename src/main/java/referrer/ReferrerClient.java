package referrer;

import android.os.RemoteException;

import org.jetbrains.annotations.NotNull;

/**
 * Class for connecting to the referrer service.
 */
public abstract class ReferrerClient {

    /**
     * Disconnected from the referrer service.
     */
    public static final int STATE_DISCONNECTED = 0;


    /**
     * Returns whether the client is ready.
     */
    public abstract boolean isReady();

    /**
     * Ends the connection.
     */
    public abstract void endConnection();

    /**
     * Returns the {@link ReferrerService} of the connection.
     */
    @NotNull
    public abstract ReferrerDetails getService() throws RemoteException;
}

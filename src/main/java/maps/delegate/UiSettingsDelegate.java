/*
 * Remote interface with one call that turns the compass on or off.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
    void setCompassEnabled(boolean setting) throws RemoteException;
}

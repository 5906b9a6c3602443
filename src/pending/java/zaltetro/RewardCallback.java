/*
 * Binder interface with two calls, one passing a result parcel and one a request parcel, each with
 * a RewardListener.
 */
package zaltetro;

import android.os.IInterface;
import android.os.RemoteException;

public interface RewardCallback extends IInterface {
    void onRewardedResult(ResultParcel result, RewardListener listener) throws RemoteException;
    void onRewardedLoad(RequestParcel request, RewardListener listener) throws RemoteException;
}

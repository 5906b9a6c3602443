/*
 * Binder stub that decodes incoming transactions for a rewarded ad load callback and forwards each
 * one to the matching abstract method.
 */
package zaltetro;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class RewardedAdLoadCallbackStub extends BinderStub implements RewardedAdLoadCallback {
  public RewardedAdLoadCallbackStub() {
    super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
  }

  @Override
  public final boolean onTransact(int code, Parcel parcel, Parcel reply) throws RemoteException {
    if (code == 1) {
      onAdLoaded();
    } else if (code == 2) {
      int errorCode = parcel.readInt();
      ParcelHelper.ensureConsumed(parcel);
      onRewardedAdFailedToLoad(errorCode);
    } else if (code != 3) {
      return false;
    } else {
      adsclient.LoadError error =
          (adsclient.LoadError)
              ParcelHelper.readTyped(parcel, adsclient.LoadError.CREATOR);
      ParcelHelper.ensureConsumed(parcel);
      onRewardedAdLoaded(error);
    }
    // Codes 1, 2 and 3 all write a no-exception header before returning true.
    reply.writeNoException();
    return true;
  }
}

/*
 * Binder stub that serves a fixed type and amount, both locally through the getters and to remote
 * callers through dispatchTransaction under the given interface descriptor.
 */
package zaltetro;

import android.os.Parcel;
import android.os.RemoteException;

public final class RewardItemStub extends BaseBinder implements RewardItemInterface {
    public final String type;
    public final int amount;

    public RewardItemStub(String type, int amount) {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
        this.type = type;
        this.amount = amount;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Code 1 replies with the type string and 2 with the amount, each after writeNoException
        // so the reply first signals success. Any other code returns false as unhandled, and the
        // incoming data parcel is never read.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            int rewardAmount = this.amount;
            reply.writeNoException();
            reply.writeInt(rewardAmount);
        } else {
            String rewardType = this.type;
            reply.writeNoException();
            reply.writeString(rewardType);
        }
        return true;
    }

    @Override
    public final int getAmount() throws RemoteException {
        return this.amount;
    }

    @Override
    public final String getType() throws RemoteException {
        return this.type;
    }
}

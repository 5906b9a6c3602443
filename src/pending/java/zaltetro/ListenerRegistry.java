/*
 * Fans ad lifecycle events out to listeners held in atomic references, which can be set and read
 * from different threads. Each handler forwards to the references that concern it: some through
 * ListenerUtils.invokeIfSet with an action object, others by calling rewardedCallback,
 * rewardCallback or rewardItemCallback directly. Each direct remote call has its own try block
 * that logs RemoteException and NullPointerException. A failing callback therefore neither throws
 * to the caller nor stops later callbacks in the same handler.
 */
package zaltetro;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

import adsclient.AdErrorParcel;
import adsclient.ResponseInfoParcel;
import adscore.ClickAction;
import adslisteners.AdListener;
import adsoverlay.InfoAction;

public final class ListenerRegistry implements AdListener, FailureListener, ImpressionListener, LoadedListener, LifecycleListener, InfoListener, LinkedListener, RewardListener {
    /**
     * All seven references start empty, and the direct callbacks are called only after a non-null
     * check.
     */
    public final AtomicReference adListener = new AtomicReference();
    public final AtomicReference loadListener = new AtomicReference();
    public final AtomicReference eventListener = new AtomicReference();
    public final AtomicReference rewardedCallback = new AtomicReference();
    public final AtomicReference rewardCallback = new AtomicReference();
    public final AtomicReference rewardItemCallback = new AtomicReference();
    public final AtomicReference infoListener = new AtomicReference();
    public final AdNotifier notifier;

    public ListenerRegistry(AdNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public final void link(LinkedListener listener) {
        throw null;
    }

    @Override
    public final void onClicked() {
        ListenerUtils.invokeIfSet(this.adListener, ClickAction.INSTANCE);
    }

    @Override
    public final void onFailure(AdErrorParcel error) {
        // The code is read before any callback runs. loadListener then receives two actions in
        // turn: one carrying the whole error, then one carrying just the code.
        int code = error.code;
        ListenerUtils.invokeIfSet(this.loadListener, new ErrorAction(error, 5));
        ListenerUtils.invokeIfSet(this.loadListener, new ErrorCodeAction(code, 1));
        Object obj = this.rewardedCallback.get();
        if (obj != null) {
            try {
                ((RewardedAdCallback) obj).onFailure(code);
            } catch (RemoteException e) {
                AdLogger.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException unused) {
                AdLogger.logAtLevel(5);
            }
        }
    }

    @Override
    public final void onShowFailure(AdErrorParcel error) {
        // eventListener gets an action with the error object first, then a second action built
        // from the same error.
        ListenerUtils.invokeIfSet(this.eventListener, new ShowErrorAction(error, 5));
        ListenerUtils.invokeIfSet(this.eventListener, new ShowErrorCodeAction(error, 4));
    }

    @Override
    public final void onImpression() {
        ListenerUtils.invokeIfSet(this.eventListener, ImpressionAction.INSTANCE);
    }

    @Override
    public final void onLoaded() {
        ListenerUtils.invokeIfSet(this.loadListener, LoadedAction.INSTANCE);
        Object obj = this.rewardedCallback.get();
        if (obj != null) {
            try {
                ((RewardedAdCallback) obj).onLoaded();
            } catch (RemoteException e) {
                AdLogger.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException unused) {
                AdLogger.logAtLevel(5);
            }
        }
    }

    @Override
    public final void onStarted() {
        // eventListener is notified twice, before and after the rewarded callback. The first
        // notification is StartedAction; the second is a lambda that casts the value to
        // RewardedListener and calls onPlaybackStarted.
        ListenerUtils.invokeIfSet(this.eventListener, StartedAction.INSTANCE);
        Object obj = this.rewardedCallback.get();
        if (obj != null) {
            try {
                ((RewardedAdCallback) obj).onStarted();
            } catch (RemoteException e) {
                AdLogger.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException unused) {
                AdLogger.logAtLevel(5);
            }
        }
        ListenerUtils.invokeIfSet(this.eventListener, listener -> ((RewardedListener) listener).onPlaybackStarted());
    }

    @Override
    public final void onOpened() {
        // The notifier is told before any listener. Unlike the remote callbacks, this call has no
        // try block, so its exceptions reach the caller.
        this.notifier.notifyOpened();
        ListenerUtils.invokeIfSet(this.eventListener, OpenedAction.INSTANCE);
        Object obj = this.rewardedCallback.get();
        if (obj != null) {
            try {
                ((RewardedAdCallback) obj).onOpened();
            } catch (RemoteException e) {
                AdLogger.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException unused) {
                AdLogger.logAtLevel(5);
            }
        }
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onClosed() {
        // onClosed, onLeft and onCompleted forward only to rewardedCallback; no other reference in
        // this class hears these events.
        Object obj = this.rewardedCallback.get();
        if (obj != null) {
            try {
                ((RewardedAdCallback) obj).onClosed();
            } catch (RemoteException e) {
                AdLogger.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException unused) {
                AdLogger.logAtLevel(5);
            }
        }
    }

    @Override
    public final void onLeft() {
        Object obj = this.rewardedCallback.get();
        if (obj != null) {
            try {
                ((RewardedAdCallback) obj).onLeft();
            } catch (RemoteException e) {
                AdLogger.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException unused) {
                AdLogger.logAtLevel(5);
            }
        }
    }

    @Override
    public final void onCompleted() {
        Object obj = this.rewardedCallback.get();
        if (obj != null) {
            try {
                ((RewardedAdCallback) obj).onCompleted();
            } catch (RemoteException e) {
                AdLogger.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException unused) {
                AdLogger.logAtLevel(5);
            }
        }
    }

    @Override
    public final void onInfoChanged(@NonNull ResponseInfoParcel info) {
        ListenerUtils.invokeIfSet(this.infoListener, new InfoAction(info, 5));
    }

    @Override
    public final void onReward(Reward reward, String s, String s1) {
        // Four recipients are reached in fixed order: eventListener, rewardCallback,
        // rewardedCallback, then rewardItemCallback. Each remote call has its own try block, so
        // one failure does not skip the rest.
        ListenerUtils.invokeIfSet(this.eventListener, new RewardAction(reward, 4));
        Object obj = this.rewardCallback.get();
        if (obj != null) {
            try {
                RemoteProxy proxy = (RewardedCallbackProxy) obj;
                // rewardCallback receives a new RewardItemParcel rebuilt from the reward's type
                // and amount, which requires reward to be a RewardItem. The two strings follow in
                // argument order, and the receiver must read them in this same order.
                RewardItemParcel itemParcel = new RewardItemParcel(((RewardItem) reward).type, ((RewardItem) reward).amount);
                Parcel parcel = proxy.obtainParcel();
                ParcelUtils.writeParcelable(parcel, itemParcel);
                parcel.writeString(s);
                parcel.writeString(s1);
                proxy.sendOneway(2, parcel);
            } catch (RemoteException e) {
                AdLogger.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException unused) {
                AdLogger.logAtLevel(5);
            }
        }
        Object obj2 = this.rewardedCallback.get();
        if (obj2 != null) {
            try {
                ((RewardedAdCallback) obj2).onReward(reward);
            } catch (RemoteException e2) {
                AdLogger.logError("#007 Could not call remote method.", e2);
            } catch (NullPointerException unused2) {
                AdLogger.logAtLevel(5);
            }
        }
        Object obj3 = this.rewardItemCallback.get();
        if (obj3 != null) {
            try {
                // Unlike rewardCallback, rewardItemCallback gets the reward object itself, written
                // as a parcelable, followed by the same two strings and sent with the same first
                // argument to sendOneway.
                RemoteProxy proxy2 = (RewardCallback) obj3;
                Parcel parcel2 = proxy2.obtainParcel();
                ParcelUtils.writeParcelable(parcel2, reward);
                parcel2.writeString(s);
                parcel2.writeString(s1);
                proxy2.sendOneway(2, parcel2);
            } catch (RemoteException e3) {
                AdLogger.logError("#007 Could not call remote method.", e3);
            } catch (NullPointerException unused3) {
                AdLogger.logAtLevel(5);
            }
        }
    }

    /**
     * The only setter in this class; the other six references are not written here.
     */
    public final void setAdListener(AdListener listener) {
        this.adListener.set(listener);
    }
}

// Stand-in for the User Messaging Platform (consent) SDK (not served here): the consent state of this device. The
// stand-in's consent service has no message to show for this app (as for a user outside the regions that need
// one): an update answers NOT_REQUIRED, after which ads may be requested. Before any update, they may not.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    static final ConsentInformation INSTANCE = new ConsentInformation();

    /**
     * The status is held only in memory and starts at UNKNOWN in every process, whereas the SDK
     * stores it on the device across launches.
     */
    private int consentStatus = ConsentStatus.UNKNOWN;

    /**
     * Never calls onFailure and ignores the parameters, so debug settings cannot force REQUIRED
     * here as the SDK's debug geography does.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        consentStatus = ConsentStatus.NOT_REQUIRED;
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    /** Test hook: back to a device that has not asked yet. */
    public static void resetForTest() {
        INSTANCE.consentStatus = ConsentStatus.UNKNOWN;
    }
}

// Stand-in for the User Messaging Platform (consent) SDK (not served here): its entry points. No consent form is
// ever required here (see ConsentInformation), so a form is dismissed at once without being shown, and the
// privacy-options form answers that it is not required, as the SDK does then.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    /**
     * Does not look at the consent status. The SDK shows its form at this point whenever the
     * status is REQUIRED.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required.")));
    }
}

// Stand-in for the Google Mobile Ads SDK (not served here): its start-up. The stand-in reaches no ad network, so
// starting it only records that the app did.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    /** Test hook: whether the app has started the SDK. */
    public static boolean isInitializedForTest() {
        return initialized;
    }
}

// Stand-in for the Google Mobile Ads SDK (not served here): an ad request (no targeting is kept).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdRequest {
    private AdRequest() {
    }

    /** No device is registered as a test device here. */
    public boolean isTestDevice(Context context) {
        return false;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

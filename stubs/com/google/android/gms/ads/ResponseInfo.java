// Stand-in for the Google Mobile Ads SDK (not served here): which ad source served an ad.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final AdapterResponseInfo loaded;

    ResponseInfo(AdapterResponseInfo loaded) {
        this.loaded = loaded;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loaded;
    }
}

// Stand-in for the Google Mobile Ads SDK (not served here): a banner view. A load fills it with a blank placeholder
// of the requested size (no ad network is reached) and reports it loaded; it never pays.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A missing size or ad unit id reports a failed load here, where the Mobile Ads SDK
            // throws IllegalStateException from loadAd.
            if (adSize == null || adUnitId == null || adSize == AdSize.INVALID) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request.", "com.google.android.gms.ads"));
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(new View(getContext()), new LayoutParams(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }
}

// Stand-in for the Google Mobile Ads SDK (not served here): a banner size in dp.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;
    /** Set by the app on the anchored adaptive size it works out. */
    public boolean anchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

/*
 * Runs one of two actions on an ad web view, chosen by an int code fixed at construction.
 */
package zaltetro;

public final class ImpressionRunnable implements Runnable {
    public final int action;
    public final AdWebView adObject;

    public ImpressionRunnable(AdWebView adView, int i) {
        this.action = i;
        this.adObject = adView;
    }

    @Override
    public final void run() {
        // Action 0 sends onSdkImpression with an empty parameter map; every other value destroys
        // the view.
        switch (this.action) {
            case 0:
                collection.CompactMap params = new collection.CompactMap<>();
                this.adObject.sendEvent("onSdkImpression", params);
                return;
            default:
                this.adObject.destroy();
                return;
        }
    }
}

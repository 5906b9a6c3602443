/*
 * WebViewLoader subclass that adds no behaviour and passes settings and tracker straight to it.
 */
package zaltetro;

public final class WebViewAdView extends WebViewLoader {

  public WebViewAdView(WebViewSettingsBundle settings, adsutil.LoadTracker tracker) {
    super(settings, tracker);
  }
}

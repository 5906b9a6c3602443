package zaltetro;

import adclient.LoadedAd;

/**
 * Interface for report listeners.
 */
public interface ReportListener {

  /**
   * Attach and detach take no arguments; onAdLoaded carries the loaded ad.
   */
  void onAttached();

  void onDetached();

  void onAdLoaded(LoadedAd loadedAd);
}

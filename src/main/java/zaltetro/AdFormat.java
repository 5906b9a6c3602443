/*
 * Enumerates three ad formats: rewarded, interstitial and app open.
 */
package zaltetro;

public enum AdFormat {
    Rewarded,
    Interstitial,
    AppOpen,
}

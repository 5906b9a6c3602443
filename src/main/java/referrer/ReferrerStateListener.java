/*
 * Two callbacks: one receives a setup response code, the other a disconnect.
 */
package referrer;

public interface ReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);
    void onGetAppsServiceDisconnected();
}

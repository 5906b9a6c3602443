package app.ads

import analytics.model.AnalyticsTracker
import app.location.ActivityHolder
import app.location.ConsentStatusListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Listener shared by the consent flow and the interstitial paid event; what the
 * three values hold depends on which callback is used.
 *
 * @param owner Consent holder for the consent callback, the ad's response info for the paid event.
 * @param callbackTarget Consent information for the consent callback, the interstitial ads for the paid event.
 * @param callbackArg Consent status callback for the consent callback, the ad unit ID for the paid event.
 */
class ConsentAdListener(
    private val owner: Any?,
    private val callbackTarget: Any?,
    private val callbackArg: Any?,
) : OnPaidEventListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {

    // <editor-fold defaultstate="collapsed" desc="ConsentInformation.OnConsentInfoUpdateSuccessListener">
    override fun onConsentInfoUpdateSuccess() {
        // Casts throw if this listener was built with the paid-event arguments, so this callback
        // must only receive the consent trio.
        val host = owner as ActivityHolder
        val callback = callbackTarget as ConsentInformation
        val onConsentStatus = callbackArg as (ConsentSettings) -> Unit
        val activity = host.activity
        val statusListener = ConsentStatusListener(
            consentCallback = callback,
            onConsentSaved = onConsentStatus,
        )
        // When ads may already be requested, the status is reported straight away and no form is
        // loaded; otherwise the form is loaded and shown, and the listener runs once it is
        // dismissed (or with the error when no form can be built).
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, statusListener)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="OnPaidEventListener">
    override fun onPaidEvent(adValue: AdValue) {
        // Response info may be null here; revenue is logged only when it is present, and the paid
        // event is otherwise dropped.
        val responseInfo = owner as ResponseInfo?
        val ads = callbackTarget as InterstitialAds
        val adUnitID = callbackArg as String
        if (responseInfo != null) {
            AnalyticsTracker.getInstance(ads.activity)?.logAdImpression(
                adValue = adValue,
                responseInfo = responseInfo,
                format = "Interstitial",
                adUnitId = adUnitID,
            )
        }
    }
    // </editor-fold>
}

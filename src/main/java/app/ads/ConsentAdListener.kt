package app.ads

import analytics.AnalyticsTracker
import app.location.ActivityHolder
import app.location.ConsentStatusListener
import billing.EventLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.ump.ConsentInformation
import l6.b0_2
import l6.h_2
import l6.i_2
import l6.m1_2
import l6.q_2
import l6.r0_2
import l6.s
import l6.v
import v4.r_2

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
        // When the first check passes, the stored status is reported straight away and no form is
        // loaded.
        if (b0_2.a(activity).b().a()) {
            statusListener.onConsentUpdated()
        } else {
            val manager = b0_2.a(activity).c()
            r0_2.a()
            val successListener = EventLogger(activity, statusListener)
            val failureListener = s(statusListener)
            r0_2.a()
            // No form available reports failure code 3 through the failure listener instead of
            // showing anything.
            val form = manager.c.get() as v?
            if (form == null) {
                failureListener.b(m1_2(3, "No available form can be built.").a())
            } else {
                val request = manager.a.zzb() as h_2
                // The form must be attached to the request before the loader is built from it.
                request.b = form
                (i_2(request.a, form).b.zzb() as q_2).b(successListener, failureListener)
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="OnPaidEventListener">
    override fun onPaidEvent(adValue: AdValue) {
        // Response info may be null here; revenue is logged only when it is present, and the paid
        // event is otherwise dropped.
        val responseInfo = owner as r_2?
        val ads = callbackTarget as InterstitialAds
        val adUnitID = callbackArg as String
        if (responseInfo != null) {
            AnalyticsTracker.getInstance(ads.activity)?.logAdRevenue(
                adValue = adValue,
                responseInfo = responseInfo,
                adFormat = "Interstitial",
                adPlacement = adUnitID,
            )
        }
    }
    // </editor-fold>
}

/*
 * canRequestAds is read at dismiss time, not when the listener is built, so the answer reflects
 * what the user just chose in the form.
 */
package app.location

import app.ads.ConsentSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Runs when the consent form is dismissed, or at once when none was needed: hands on whether ads may now be
 * requested, with the form's error if one came.
 */
class ConsentStatusListener(
    private val consentCallback: ConsentInformation,
    private val onConsentSaved: (ConsentSettings) -> Unit,
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        onConsentSaved(ConsentSettings(consentCallback.canRequestAds(), formError))
    }
}

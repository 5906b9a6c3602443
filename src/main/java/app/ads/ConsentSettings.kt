package app.ads

import com.google.android.ump.FormError

/**
 * What the consent step ends with: whether ads may be requested now, and the form's error if one came.
 */
class ConsentSettings(val canRequestAds: Boolean, val formError: FormError?)

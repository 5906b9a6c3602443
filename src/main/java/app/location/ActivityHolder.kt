/*
 * Each call builds a new ConsentRequestAction and runs it at once; the @JvmField activity is what
 * AdsInitializer later reads.
 */
package app.location

import android.app.Activity
import app.network.flow.VehicleStorage

/**
 * Gathers the user's consent on [activity] (the consent form, when one is required), then sets the ads up and
 * runs onDone; see [ConsentRequestAction].
 */
class ActivityHolder(@JvmField val activity: Activity) {
    fun requestConsent(settings: VehicleStorage, onDone: () -> Unit) {
        ConsentRequestAction(this, onDone, settings).invoke()
    }
}

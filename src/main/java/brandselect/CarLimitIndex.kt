/*
 * Keeps a per-device counter of added cars in the storage's shared preferences; each
 * countAddedVehicle call raises it by one.
 */
package brandselect

import app.ui.fragment.BaseViewModel

/** The count of cars added on this device, read by BrandContinueClickAction's vehicle-limit gate. */
const val KEY_CARLIMIT_ANDROID_INDEX = "KEY_CARLIMIT_ANDROID_INDEX"

/** Counts one more car added to the garage (a car new to it, the demo car included). */
fun BaseViewModel.countAddedVehicle() {
    val prefs = vehicleStorage.prefs
    // A missing key reads as 0, so the first call stores 1; apply writes the change
    // asynchronously.
    prefs.edit().putInt(KEY_CARLIMIT_ANDROID_INDEX, prefs.getInt(KEY_CARLIMIT_ANDROID_INDEX, 0) + 1).apply()
}

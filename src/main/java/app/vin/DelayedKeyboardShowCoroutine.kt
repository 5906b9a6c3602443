/*
 * Shows the soft keyboard for the VIN field after a short wait, run as a coroutine on the
 * fragment's behalf.
 */
package app.vin

import app.extensions.showKeyboard
import com.fenrimex.android.ui.setting.vin.CheckCompatibleFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedKeyboardShowCoroutine(
    @JvmField val fragment: CheckCompatibleFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 500 ms before showing the keyboard.
        delay(500L)
        // requireActivity throws if the fragment is detached when the delay ends.
        val activity = fragment.requireActivity()
        activity.showKeyboard(fragment.binding.edtVin)
    }

}

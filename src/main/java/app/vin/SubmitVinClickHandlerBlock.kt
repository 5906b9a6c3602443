/*
 * Suspend callback run with the compatibility check's result. It casts the value to
 * MessageResponse and emits its success flag and message as a pair to the view model's
 * checkResult.
 */
package app.vin

import com.fenrimex.android.ui.setting.vin.CheckCompatibleFragment
import response.MessageResponse

/**
 * Success step of the compatibility check: hands the server's answer (compatible or not, and its
 * message) to the view model, whose collector in the fragment opens the result dialog.
 */
class SubmitVinClickHandlerBlock(
    @JvmField val fragment: CheckCompatibleFragment
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // A null value gives a pair of two nulls; a non-null value of any other type throws
        // ClassCastException.
        val response = value as MessageResponse?
        fragment.checkCompatibleViewModel.checkResult.emit(Pair(response?.success, response?.message))
    }
}

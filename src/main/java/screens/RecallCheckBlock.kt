/*
 * Runs with the untyped result of a recall check for one VIN. The VIN is saved under the
 * fragment's vinType as read at invoke time and appended to the list on screen. RecallActivity
 * then starts through the fragment's vinLauncher with the response under "vin".
 */
package screens

import app.extensions.openActivity
import com.fenrimex.android.ui.service.history.VinCheckFragment
import com.fenrimex.android.ui.service.history.result.recall.RecallActivity
import response.RecallResponse

/**
 * Success step of a recall check: keeps the VIN among the saved recall VINs, adds it to the list on
 * screen, and opens the recall result with the response.
 */
class RecallCheckBlock(
    private val fragment: VinCheckFragment,
    private val vin: String
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // A null value passes this cast and travels as a null extra; a value of any other type
        // throws ClassCastException.
        val response = value as RecallResponse?
        fragment.viewModel.addVin(fragment.vinType, vin)
        VinCheckFragment.addVinToList(fragment, vin)
        fragment.vinLauncher.openActivity(fragment.activity, RecallActivity::class.java) {
            putParcelable("vin", response)
        }
    }
}

/*
 * Runs with the untyped result of a basic or technical check for one VIN. It saves the VIN under
 * the fragment's current vinType, appends it to the list on screen, and picks the result activity
 * by comparing that vinType with an ordinal. Both activities start through the fragment's
 * vinLauncher and get the response as the "vin" parcelable.
 */
package screens

import app.extensions.openActivity
import com.fenrimex.android.ui.service.history.VinCheckFragment
import com.fenrimex.android.ui.service.history.result.basic.VINBasicResultActivity
import com.fenrimex.android.ui.service.history.result.technical.VINTechnicalActivity
import response.VINResponse
import vehicle.VinType

/**
 * Success step of a basic or technical check: keeps the VIN among the saved ones of its kind, adds
 * it to the list on screen, and opens the result screen of that kind with the decoded response.
 */
class VinCheckBlock(
    private val fragment: VinCheckFragment,
    private val vin: String
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // A null value passes the cast; a RecallResponse or a value of any other type throws
        // ClassCastException.
        val response = value as VINResponse?
        fragment.viewModel.addVin(fragment.vinType, vin)
        VinCheckFragment.addVinToList(fragment, vin)
        // Every kind other than TECHNICAL shows the basic result, as checkVin sends it here.
        if (fragment.vinType == VinType.TECHNICAL.ordinal) {
            fragment.vinLauncher.openActivity(fragment.activity, VINTechnicalActivity::class.java) {
                putParcelable("vin", response)
            }
        } else {
            fragment.vinLauncher.openActivity(fragment.activity, VINBasicResultActivity::class.java) {
                putParcelable("vin", response)
            }
        }
    }
}

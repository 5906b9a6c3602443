/*
 * Handles a successful vehicle check: logs it as valid, then opens the recall screen with the
 * response under "vin".
 */
package app.keyfragment

import app.extensions.openActivity
import analytics.model.Validity
import com.fenrimex.android.ui.service.history.result.recall.RecallActivity
import response.RecallResponse

class VinCheckRecallCoroutine(private val fragment: KeyFragment) : suspend (RecallResponse) -> Unit {
    override suspend fun invoke(vin: RecallResponse) {
        fragment.getTrackingHelper()?.logSuccessCondition("fba_aof_vehicle_check_recall_home", Validity.VALID.value)
        // With no attached activity, nothing opens, though the success is already logged.
        fragment.activity?.openActivity(RecallActivity::class.java) {
            putParcelable("vin", vin)
        }
    }
}

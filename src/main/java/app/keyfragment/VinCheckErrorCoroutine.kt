/*
 * Handles a failed vehicle check: logs it as invalid, shows the error message in a banner, then
 * shows the invalid-code dialog.
 */
package app.keyfragment

import analytics.model.Validity
import app.api.ApiError

class VinCheckErrorCoroutine(private val fragment: KeyFragment) : suspend (ApiError) -> Unit {
    override suspend fun invoke(error: ApiError) {
        // With no tracking helper, logging is skipped but the banner and dialog still appear.
        fragment.getTrackingHelper()?.logSuccessCondition(
            "fba_aof_vehicle_check_recall_home",
            Validity.INVALID.value
        )

        fragment.showBanner(fragment.binding.viewRoot, error.message)
        fragment.showInvalidCodeDialog(false)
    }
}

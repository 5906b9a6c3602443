package app.keyfragment

import analytics.model.Validity
import app.api.ApiError

class VinCheckErrorCoroutine(private val fragment: KeyFragment) : suspend (ApiError) -> Unit {
    override suspend fun invoke(error: ApiError) {
        // Uses the same event key as the recall success path, marked invalid.
        fragment.getAnalyticsTracker()?.logSuccessCondition(
            "fba_aof_vehicle_check_recall_home",
            Validity.INVALID.value
        )

        fragment.showErrorSnackbar(fragment.getBinding().viewRoot, error.message);
        fragment.showInvalidCodeDialog(false)
    }
}

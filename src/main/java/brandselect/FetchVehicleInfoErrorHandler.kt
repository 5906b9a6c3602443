/*
 * Suspend error callback that logs a failed garage-create event for the current make, or an empty
 * string when none is known, then shows the error message as a banner.
 */
package brandselect

import analytics.model.AnalyticsEvent
import app.api.ApiError
import com.fenrimex.android.ui.garage.select.SelectVehicleFragment

class FetchVehicleInfoErrorHandler(
    private val fragment: SelectVehicleFragment
) : suspend (ApiError) -> Unit {
    override suspend fun invoke(result: ApiError) {
        fragment.getTrackingHelper()?.logGarageCreate(AnalyticsEvent.FAIL.value, fragment.car?.make ?: "")
        fragment.showBanner(fragment.binding.viewRoot, result.message)
    }
}

/*
 * Reports a failed demo vehicle creation by logging a FAIL garage event under the demo brand name,
 * then showing the error banner.
 */
package brandselect

import analytics.model.AnalyticsEvent
import app.api.ApiError
import com.fenrimex.android.R
import com.fenrimex.android.ui.garage.select.SelectBrandFragment

class MockCarErrorHandler(private val fragment: SelectBrandFragment) {

    fun handle(result: ApiError) {
        fragment.run {
            getTrackingHelper()?.logGarageCreate(AnalyticsEvent.FAIL.value,
                getString(R.string.demo_car))
            showBanner(binding.viewRoot, result.message)
        }
    }
}

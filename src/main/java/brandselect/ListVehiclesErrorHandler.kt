/*
 * Suspend error callback for listing vehicles that shows the API error's message in a banner on
 * the fragment's root view.
 */
package brandselect

import app.api.ApiError
import com.fenrimex.android.ui.garage.select.SelectVehicleFragment

class ListVehiclesErrorHandler(
    private val fragment: SelectVehicleFragment
) : suspend (ApiError) -> Unit {
    override suspend fun invoke(result: ApiError) {
        fragment.showBanner(fragment.binding.viewRoot, result.message)
    }
}

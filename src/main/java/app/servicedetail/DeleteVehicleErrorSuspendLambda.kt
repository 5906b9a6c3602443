/*
 * Suspending error handler that shows a failed API call's message in a banner over the service
 * detail fragment's root view.
 */
package app.servicedetail

import app.api.ApiError
import com.fenrimex.android.ui.service.detail.ServiceDetailFragment

class DeleteVehicleErrorSuspendLambda(private val fragment: ServiceDetailFragment) : suspend (ApiError) -> Unit {
    override suspend fun invoke(apiError: ApiError) {
        val view = fragment.binding.root
        fragment.showBanner(view, apiError.message)
    }
}

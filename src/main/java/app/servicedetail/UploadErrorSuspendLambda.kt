/*
 * Suspending error handler that shows an API error's message over the record create fragment's
 * root view.
 */
package app.servicedetail

import app.api.ApiError

class UploadErrorSuspendLambda(private val fragment: ServiceRecordCreateFragment) : suspend (ApiError) -> Unit {
    override suspend fun invoke(apiError: ApiError) {
        val view = fragment.binding.root
        fragment.showMessage(view, apiError.message)
    }
}

/*
 * Shows a failed request's error message as a banner on the share fragment, and skips it when the
 * fragment has no view.
 */
package app.share

import app.api.ApiError

/**
 * Failure of the share tab's count request: the counts stay as they were and the error's message
 * is shown in a snackbar.
 */
class FuelInfo(private val fragment: ShareFragment) : suspend (ApiError) -> Unit {
    override suspend fun invoke(error: ApiError) {
        fragment.view?.let { fragment.showBanner(it, error.message) }
    }
}

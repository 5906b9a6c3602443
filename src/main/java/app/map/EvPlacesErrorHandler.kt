/*
 * Shows an API error's message as a banner on the map fragment's root view, as a suspending
 * callback.
 */
package app.map

import app.api.ApiError

class EvPlacesErrorHandler(val fragment: MapFragment) : suspend (ApiError) -> Unit {
    override suspend fun invoke(error: ApiError) {
        fragment.showBanner(fragment.binding.viewRoot, error.message)
    }
}

/*
 * Suspend callback that shows an API failure's message as a banner on the map fragment's root
 * view.
 */
package app.map

import app.api.ApiError

class ShowSearchErrorCoroutine(
    private val fragment: MapFragment
) : suspend (ApiError) -> Unit {
    override suspend fun invoke(failure: ApiError) {
        fragment.showBanner(fragment.binding.viewRoot, failure.message)
    }
}

/*
 * A suspend function object, so the fetch can call it from its coroutine; it changes no screen
 * state beyond the banner.
 */
package app.keyfragment

import app.api.ApiError

/**
 * Error handler for the vehicle-info fetch; shows the error's message.
 */
class FetchVehicleInfoErrorCoroutine(private val fragment: KeyFragment) : suspend (ApiError) -> Unit {
    override suspend fun invoke(error: ApiError) {
        fragment.showBanner(fragment.binding.viewRoot, error.message)
    }
}

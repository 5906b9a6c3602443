package app.keyfragment

import app.api.ApiError
import app.extensions.hide

/**
 * Error handler for a lock or unlock request; shows the error and lets the user try again.
 */
class UnlockRequestErrorCoroutine(val keyFragment: KeyFragment) : suspend (ApiError) -> Unit {
    override suspend fun invoke(value: ApiError) {
        keyFragment.showBanner(keyFragment.binding.viewRoot, value.message)

        // Takes the lock overlay down and makes the root clickable again so another attempt can
        // start.
        keyFragment.binding.groupLocked.hide()
        keyFragment.binding.viewRoot.isClickable = true
    }
}

package app.keyfragment

import app.api.ApiError
import app.extensions.show

/**
 * Error handler for an unlock request; shows the error and lets the user try again.
 */
class UnlockRequestErrorCoroutine( val value: ApiError, val keyFragment: KeyFragment) {
    operator fun invoke(){
        keyFragment.showSnackbar(keyFragment.binding.viewRoot, value.message)

        // Restores the locked group and makes the root clickable again so another attempt can
        // start.
        keyFragment.binding.groupLocked.show()
        keyFragment.binding.viewRoot.isClickable = true
    }
}

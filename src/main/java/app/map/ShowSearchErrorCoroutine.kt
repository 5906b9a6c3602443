package app.map

import app.errors.ApiError

class ShowSearchErrorCoroutine(
    private val fragment: MapFragment
) {
    /**
     * The error is shown against the map fragment's root view, so that view must still be bound.
     */
    operator fun invoke(failure: ApiError) {
        fragment.showError(fragment.binding.viewRoot, failure.message)
    }
}

/*
 * The request lambda is never invoked here, only handed to checkRequestLimit together with the
 * view model's requestLimitIndex.
 */
package app.keyfragment

import com.fenrimex.android.R

/**
 * Runs as ensureValidToken's callback before a lock or unlock request: with a valid login the
 * request goes through the request limit; without one, only the need-login message shows.
 */
class LockRequestLoginCallback(
    private val keyFragment: KeyFragment,
    private val request: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            keyFragment.checkRequestLimit(keyFragment.viewModel.requestLimitIndex, request)
        } else {
            // Without a login the request is dropped, not kept for later.
            keyFragment.showBanner(keyFragment.binding.viewRoot, keyFragment.getString(R.string.key_need_login))
        }
    }
}

/*
 * Success handler for an unlock request: calls handleResultLocked(true, false), shows the response
 * message (empty when null), then plays the unlock sound.
 */
package app.keyfragment

import response.LockResponse

class UnlockRequestSuccessCoroutine(val keyFragment: KeyFragment) : suspend (LockResponse) -> Unit {
    override suspend fun invoke(value: LockResponse) {
        keyFragment.handleResultLocked(true,false)
        keyFragment.showBanner(keyFragment.binding.viewRoot, value.message ?: "")
        keyFragment.playUnlockSound()
    }
}

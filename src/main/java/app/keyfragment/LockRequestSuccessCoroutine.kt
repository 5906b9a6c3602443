/*
 * Its steps run in order: the locked state first, then the banner, then the sound.
 */
package app.keyfragment

import response.LockResponse

/**
 * Success handler for a lock request; shows the reply and marks the key as locked.
 */
class LockRequestSuccessCoroutine(val keyFragment: KeyFragment) : suspend (LockResponse) -> Unit {
    override suspend fun invoke(value: LockResponse) {
        keyFragment.handleResultLocked(true, true)
        // A reply with no message shows an empty banner.
        keyFragment.showBanner(keyFragment.binding.viewRoot, value.message ?: "")
        keyFragment.playLockSound()
    }
}

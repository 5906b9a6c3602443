package app.keyfragment

import response.LockResponse

/**
 * Success handler for an unlock request; shows the reply and marks the key as unlocked, not in
 * progress.
 */
class UnlockRequestSuccessCoroutine(val value: LockResponse, val keyFragment: KeyFragment){
    operator fun invoke(){
        keyFragment.updateLockState(true,false)
        // A null server message still shows a snackbar, with empty text.
        keyFragment.showSnackbar(keyFragment.binding.viewRoot, value.message ?: "")
        keyFragment.playUnlockSound()
    }
}

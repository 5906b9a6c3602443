package app.keyfragment

import android.view.View
import com.fenrimex.android.R

/**
 * Runs the confirmed lock or unlock, then always closes the dialog.
 */
class ConfirmLockClick(val lockDialogFragment: LockDialogFragment) :(View)->Unit {
    override fun invoke(view: View) {
        (lockDialogFragment.parentFragment as? KeyFragment)?.run {
            // Same "type" rule as the dialog: 0 locks, anything else unlocks.
            if(lockDialogFragment.arguments?.getInt("type")==0){
                // The demo car never calls the server; it plays sound and fakes the state change
                // locally.
                if (viewModel.currentVehicle()?.brandID == getString(R.string.demo_car)) {
                    showSnackbar(binding.viewRoot, getString(R.string.lock_sent))
                    playLockSound()
                    // Two updates in a row move the state from unlocked to locked while the lock
                    // is still marked in progress.
                    updateLockState(isLocked = false, isLocking = true)
                    updateLockState(isLocked = true, isLocking = true)
                }else{
                    // With no current vehicle the request is sent with an empty make.
                    sendRequest(viewModel.currentVehicle()?.make ?: "", LockResultCallback(this))
                }
            }else{
                if (viewModel.currentVehicle()?.brandID == getString(R.string.demo_car)) {
                    showSnackbar(binding.viewRoot, getString(R.string.unlock_sent))
                    playUnlockSound()
                    updateLockState(isLocked = false, isLocking = false)
                    updateLockState(isLocked = true, isLocking = false)
                }else{
                    sendRequest(viewModel.currentVehicle()?.make ?: "", UnlockResultCallback(this))
                }
            }
        }
        // Dismissal happens even when the parent is not a KeyFragment and nothing was sent.
        lockDialogFragment.dismiss()
    }
}

/*
 * Confirm handler of the lock dialog, run against its parent KeyFragment: type 0 locks and
 * anything else unlocks; a vehicle whose brand ID equals the demo_car string gets a simulated
 * result, others go through ensureValidToken with a login callback.
 */
package app.keyfragment

import android.view.View
import com.fenrimex.android.R

class ConfirmLockClick(val lockDialogFragment: LockDialogFragment) :(View)->Unit {
    override fun invoke(view: View) {
        (lockDialogFragment.parentFragment as? KeyFragment)?.run {
            // Null arguments take the unlock branch because null never equals 0, while a bundle
            // without the key reads 0 and locks.
            if(lockDialogFragment.arguments?.getInt("type")==0){
                if (viewModel.selectedVehicle?.brandID == getString(R.string.demo_car)) {
                    showBanner(binding.viewRoot, getString(R.string.lock_sent))
                    playLockSound()
                    // Unlocked then locked, so the view ends locked in both branches; only the
                    // animation flag differs.
                    handleResultLocked(lockState = false, animWith = true)
                    handleResultLocked(lockState = true, animWith = true)
                }else{
                    ensureValidToken(viewModel.selectedVehicle?.make ?: "", LockRequestLoginCallback(this, SyncWithAccessTokenLauncher(this)))
                }
            }else{
                if (viewModel.selectedVehicle?.brandID == getString(R.string.demo_car)) {
                    showBanner(binding.viewRoot, getString(R.string.unlock_sent))
                    playUnlockSound()
                    handleResultLocked(lockState = false, animWith = false)
                    handleResultLocked(lockState = true, animWith = false)
                }else{
                    ensureValidToken(viewModel.selectedVehicle?.make ?: "", LockRequestLoginCallback(this, SyncWithoutAccessTokenLauncher(this)))
                }
            }
        }
        // Sits outside the run block, so the dialog closes even when the parent is not a
        // KeyFragment.
        lockDialogFragment.dismiss()
    }
}

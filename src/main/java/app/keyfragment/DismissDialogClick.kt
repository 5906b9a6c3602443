/*
 * Cancel handler of the lock dialog; it only dismisses the dialog.
 */
package app.keyfragment

import android.view.View

class DismissDialogClick(val lockDialogFragment: LockDialogFragment) :(View)->Unit {
    override fun invoke(view: View){
        lockDialogFragment.dismiss()
    }
}

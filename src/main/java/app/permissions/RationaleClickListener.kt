/*
 * Positive-button handler of the rationale dialog; it launches the owner's pending request
 * whichever dialog or button is passed.
 */
package app.permissions

import android.content.DialogInterface

class RationaleClickListener(val owner: PermissionRequester) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.permissionLauncher?.launch(owner.flattenPermissions())
    }
}

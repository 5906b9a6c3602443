/*
 * On click, adds the storage permission group to the fragment's permission manager, then requests
 * permissions with a PickImageAction callback bound to that fragment.
 */
package app.servicedetail

import android.view.View
import app.permissions.PermissionGroup

class PermissionRequestClickListener(
    private val fragment: ServiceRecordCreateFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        with(fragment) {
            permissionManager.permissions.addAll(arrayOf(PermissionGroup.StoragePermission))
            permissionManager.requestPermissions(
                callback = PickImageAction(this)
            )
        }
    }
}

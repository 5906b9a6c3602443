/*
 * Click handler that starts InviteMemberActivity, passing the fragment's vehicle under
 * "extra_vehicle".
 */
package app.manageaccess.callbacks

import android.view.View
import app.extensions.openActivity
import com.fenrimex.android.ui.manageAccess.view.InviteMemberActivity
import com.fenrimex.android.ui.manageAccess.view.ManageAccessFragment

internal class OpenInviteMemberAction(
    private val fragment: ManageAccessFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().openActivity(InviteMemberActivity::class.java) {
            // The vehicle may be null, and then a null value is put under the key.
            putParcelable("extra_vehicle", fragment.vehicle)
        }
    }
}

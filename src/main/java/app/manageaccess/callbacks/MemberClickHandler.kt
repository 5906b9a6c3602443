/*
 * Handles taps on a member row by opening RevokeMemberActivity for that member through the
 * fragment's result launcher.
 */
package app.manageaccess.callbacks

import app.extensions.openActivity
import com.fenrimex.android.R
import app.models.Member
import com.fenrimex.android.ui.manageAccess.view.ManageAccessFragment
import com.fenrimex.android.ui.manageAccess.view.RevokeMemberActivity

class MemberClickHandler(
    private val fragment: ManageAccessFragment
) : (Member) -> Unit {

    override fun invoke(member: Member) {
        // The owner's own row cannot be revoked
        if (member.name != fragment.getString(R.string.me)) {
            // The tapped member is stored on the fragment before the launch, so it is already set
            // whenever the launched screen returns.
            fragment.selectedMember = member
            fragment.activityResultLauncher.openActivity(fragment.requireActivity(), RevokeMemberActivity::class.java) {
                putParcelable("member", member)
                putString("vehicle_id", fragment.vehicle?.id.orEmpty())
            }
        }
    }
}

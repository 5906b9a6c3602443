/*
 * Suspending success callback that rebuilds the member list and member count for the fragment's
 * vehicle from a list of share counts, then refreshes the member RecyclerView.
 */
package app.manageaccess.callbacks

import app.extensions.hide
import app.extensions.show
import com.fenrimex.android.R
import app.models.Member
import com.fenrimex.android.ui.manageAccess.view.ManageAccessFragment
import response.CountShareResponse

internal class UpdateSharedVehicles(
    private val fragment: ManageAccessFragment
) : suspend (Any?) -> Unit {
    override suspend fun invoke(response: Any?) {
        // A response that is not a list yields null, and items that are not CountShareResponse are
        // dropped, so unexpected responses change nothing.
        val vehicles = (response as? List<*>)?.filterIsInstance<CountShareResponse>()
        vehicles?.let {
            // If no entry's vid matches the current vehicle id, the screen is left as it was.
            val shareVehicle = vehicles.find { it.vid == fragment.vehicle?.id }
            shareVehicle?.let {
                // The owner is always listed first; total counts only the shared members
                val owner = Member("Me", "Owner")
                fragment.members.clear()
                fragment.members.add(0, owner)
                fragment.members.addAll(shareVehicle.listMember.orEmpty())
                // Example: a total of 2 shows count_member with 3 and the invite description,
                // while a null or zero total shows one_member and hides it.
                if ((shareVehicle.total ?: 0) >= 1) {
                    fragment.binding.tvCountMembers.text = fragment.requireActivity().getString(
                        R.string.count_member, (shareVehicle.total ?: 0) + 1)
                    fragment.binding.tvInviteDescription.show()
                } else {
                    fragment.binding.tvCountMembers.text =
                        fragment.requireActivity().getString(R.string.one_member)
                    fragment.binding.tvInviteDescription.hide()
                }
                fragment.binding.recyclerviewMember.adapter?.notifyDataSetChanged()
            }
        }
    }
}

package app.manageaccess.callbacks

import app.extensions.hide
import app.extensions.show
import com.fenrimex.android.R
import app.models.Member
import com.fenrimex.android.ui.manageAccess.view.ManageAccessFragment
import response.ShareVehicle

internal class UpdateSharedVehicles(
    private val fragment: ManageAccessFragment
) : suspend (List<ShareVehicle>?) -> Unit {
    /**
     * A null list, or one without the current vehicle, leaves the member list and counters
     * unchanged.
     */
    override suspend fun invoke(vehicles: List<ShareVehicle>?) {
        vehicles?.let {
            val shareVehicle = vehicles.find { it.vid == fragment.vehicle?.id }
            shareVehicle?.let {
                // The owner is always listed first; total counts only the shared members
                val owner = Member("Me", "Owner")
                fragment.members.clear()
                fragment.members.add(0, owner)
                fragment.members.addAll(shareVehicle.listMember.orEmpty())
                // A null total counts as zero members.
                if ((shareVehicle.total ?: 0) >= 1) {
                    fragment.binding.tvCountMember.text = fragment.requireActivity().getString(
                        R.string.count_member, (shareVehicle.total ?: 0) + 1)
                    fragment.binding.tvInviteDescription.show()
                } else {
                    fragment.binding.tvCountMember.text =
                        fragment.requireActivity().getString(R.string.one_member)
                    fragment.binding.tvInviteDescription.hide()
                }
                // Full refresh because the list is rebuilt in place.
                fragment.binding.rvMember.adapter?.notifyDataSetChanged()
            }
        }
    }
}

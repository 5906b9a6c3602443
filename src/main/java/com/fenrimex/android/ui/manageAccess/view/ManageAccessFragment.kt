/*
 * Shows one vehicle's make, model, year and share count with a list of its members, and wires the
 * back, invite and member-click callbacks. The member list field is the same list the adapter
 * displays, so the activity-result callback can remove the selected member from it and redraw the
 * list. It then passes the returned count to the host activity's result.
 */
package com.fenrimex.android.ui.manageAccess.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.ui.members.MemberAdapter
import app.manageaccess.callbacks.CloseActivity
import app.manageaccess.callbacks.MemberClickHandler
import app.manageaccess.callbacks.CountShareAction
import app.manageaccess.callbacks.OpenInviteMemberAction
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentManageAccessBinding
import app.extensions.addLineDecoration
import app.extensions.hide
import app.extensions.show
import app.models.Member
import app.models.Vehicle
import app.viewbinding.viewBinding
import app.ui.fragment.BaseScreenFragment
import app.ui.fragment.BaseViewModel

class ManageAccessFragment: BaseScreenFragment(R.layout.fragment_manage_access) {

    val binding by viewBinding(FragmentManageAccessBinding::bind)

    val viewModel by viewModels<ManageAccessViewModel>()

    /**
     * Passed by reference to MemberAdapter, so changes here show after the adapter is notified.
     */
    var members = arrayListOf<Member>()

    var vehicle: Vehicle? = null

    var selectedMember: Member? = null

    /**
     * The launcher is registered at field initialisation because the Activity Result API requires
     * registration before the fragment reaches STARTED.
     */
    @SuppressLint("NotifyDataSetChanged")
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data

                if (result.data != null) {
                    // This is null if the extra is absent, and that null is still forwarded below.
                    val countMember = data?.getStringExtra("countMember")

                    // If no member was selected, the list stays unchanged but the count is still
                    // forwarded.
                    selectedMember?.let {
                        members.remove(it)
                    }

                    this.binding.recyclerviewMember.adapter?.notifyDataSetChanged()

                    val intent = Intent()
                    intent.putExtra("countMember", countMember)
                    // This only records the result, so the caller receives it once the host
                    // activity finishes.
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                }
            }
        }

    override fun getSession(): BaseViewModel { return viewModel }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, the header stays unfilled and the default owner row is
        // shown.
        vehicle = arguments?.getParcelable("vehicle")

        vehicle?.let { car ->
            binding.apply {
                tvModel.text = car.model
                tvYear.text = car.year.toString()
                tvNameMake.text = car.make

                // For example, countShare 3 formats count_member with 3 and shows the description,
                // while 1 or 0 uses one_member.
                if (car.countShare > 1) {
                    tvCountMembers.text =  requireActivity().getString(R.string.count_member, car.countShare)
                    tvInviteDescription.show()
                } else {
                    tvCountMembers.text =  requireActivity().getString(R.string.one_member)
                    tvInviteDescription.hide()
                }

                // The invite button is hidden for the demo car only; for the other cars the invite
                // screen asks the server for a share key.
                if (car.brandID != getString(R.string.demo_car)) {
                    btnInvite.show()
                }
                else {
                    btnInvite.hide()
                }
            }
        }

        binding.apply {
            imgBack.setOnClickListener(CloseActivity(this@ManageAccessFragment))

            btnInvite.setOnClickListener(OpenInviteMemberAction(this@ManageAccessFragment))
        }

        // onViewCreated runs again when the view is recreated, so clearing keeps entries from
        // doubling.
        this.members.clear()

        // Without a member list, only the current user is shown as owner
        val members: List<Member> = vehicle?.members ?: listOf(
            Member(
                name = getString(R.string.me),
                email = "Owner"
            )
        )

        this.members.addAll(members)

        // The adapter gets the field, not the local list, so later removals reach it.
        val adapter = MemberAdapter(members = this.members)

        // The clicked member is kept (by MemberClickHandler) so the launched activity's OK result
        // can remove exactly that member; with none selected, nothing is removed.
        adapter.onMemberClick = MemberClickHandler(this)
        binding.recyclerviewMember.adapter = adapter
        binding.recyclerviewMember.addLineDecoration()

        // This is only observed when the vehicle has an id, and each emission runs
        // CountShareAction for that id while the view lives.
        vehicle?.id?.let { vehicleId ->
            viewModel.memberLiveData().observe(viewLifecycleOwner) { CountShareAction(this, listOf(vehicleId)).invoke() }
        }
    }

    companion object
}

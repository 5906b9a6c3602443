/*
 * Reads a vehicle from the fragment arguments and shows its make, model and year. It then either
 * displays a fixed demo code or fetches invite-code info from the share view model and passes it
 * to ensureValidToken. Last, it binds four button click handlers, each built with this fragment.
 * The share view model also serves as the screen's session.
 */
package com.fenrimex.android.ui.manageAccess.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseScreenFragment
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentInviteMemberBinding
import com.fenrimex.android.ui.share.ShareViewModel
import app.models.Vehicle
import app.manageaccess.callbacks.CopyInviteText
import app.manageaccess.callbacks.GenerateKeyAction
import app.manageaccess.callbacks.HideKeyboardOnClick
import app.manageaccess.callbacks.ShareInviteText
import app.manageaccess.callbacks.ShowInfoDialog
import app.viewbinding.viewBinding

class InviteMemberFragment : BaseScreenFragment(R.layout.fragment_invite_member) {
    var vehicle: Vehicle? = null
    val binding by viewBinding(FragmentInviteMemberBinding::bind)
    private val shareViewModel: ShareViewModel by viewModels()

    val viewModel: BaseViewModel
        get() = shareViewModel

    override fun getSession(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the "vehicle" argument is absent, vehicle stays null, the title and code are left
        // untouched, and only the buttons are wired.
        vehicle = arguments?.getParcelable("vehicle")

        binding.apply {
            vehicle?.let {
                tvModel.text = "${it.make} ${it.model} ${it.year}"

                // The demo car shows a fixed code instead of generating one
                when (it.brandID) {
                    // The brand id is compared with a string resource, so only a brandID equal to
                    // demo_car skips the token request.
                    getString(R.string.demo_car) -> {
                        tvCode.text = getString(R.string.share_code_demo)
                    }

                    else -> {
                        val inviteCode =
                            shareViewModel.getAccessTokenInfo(vehicle?.make)
                        // A null make becomes an empty string for ensureValidToken, while
                        // getAccessTokenInfo above receives the raw nullable make.
                        ensureValidToken(vehicle?.make.orEmpty(), GenerateKeyAction(this@InviteMemberFragment,inviteCode))
                    }

                }
            }

            btnCancel.setOnClickListener(HideKeyboardOnClick(this@InviteMemberFragment))
            btnCopy.setOnClickListener(CopyInviteText(this@InviteMemberFragment))
            btnInvite.setOnClickListener(ShareInviteText(this@InviteMemberFragment))
            btnHowItWork.setOnClickListener(ShowInfoDialog(this@InviteMemberFragment))

        }

    }

    companion object

}

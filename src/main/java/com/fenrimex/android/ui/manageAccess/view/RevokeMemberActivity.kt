package com.fenrimex.android.ui.manageAccess.view

import android.widget.FrameLayout
import androidx.activity.viewModels
import callbacks.BackClickCallback
import callbacks.RevokeClickCallback
import com.fenrimex.android.ui.base.BaseActivity
import com.fenrimex.android.ui.manageAccess.viewmodel.RevokeMemberViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityManageAccessDetailBinding
import extensions.setOnSafeClickListener
import app.models.Member
import viewbinding.viewBindingForActivity

@AndroidEntryPoint
class RevokeMemberActivity : BaseActivity() {

    private var member: Member? = null
    private var vehicleId: String? = null

    private val binding by viewBindingForActivity(ActivityManageAccessDetailBinding::inflate)
    private val viewModel by viewModels<RevokeMemberViewModel>()

    override fun initLayout() {
        setEdgeToEdgeMode()

        // Read the member and vehicle id passed by the caller.
        member = intent.getParcelableExtra("member")
        // Both extras may be absent; member and vehicleId then stay null, and this screen does not
        // check them.
        vehicleId = intent.getStringExtra("vehicle_id")

        // Populate the member information.
        with(requireBinding()) {
            // With no member extra the name and email fields keep their layout defaults.
            member?.let {
                tvName.text = it.name
                tvEmail.text = it.email
            }

            // Back and revoke click listeners.
            imgBack.setOnSafeClickListener(BackClickCallback(this@RevokeMemberActivity))
            // Both callbacks get this activity, so their actions act on this screen and its state.
            btnRevoke.setOnSafeClickListener(RevokeClickCallback(this@RevokeMemberActivity))
        }
    }

    override fun getAdContainer(): FrameLayout {
        return requireBinding().viewAds
    }

    /**
     * Exposes the binding outside this class, for example to the click callbacks.
     */
    fun requireBinding() = binding
}

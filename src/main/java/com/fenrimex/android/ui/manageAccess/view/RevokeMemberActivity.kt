/*
 * Shows one member's name and email and wires the back and revoke buttons for that member.
 * initLayout reads the Member and vehicle id extras into fields, fills the text views from the
 * member, then attaches CloseActivityListener and RevokeClickListener, each built with this
 * activity. The binding is reached through requireBinding, and the view model is created lazily
 * per activity.
 */
package com.fenrimex.android.ui.manageAccess.view

import android.widget.FrameLayout
import androidx.activity.viewModels
import app.manageaccess.callbacks.CloseActivityListener
import app.manageaccess.callbacks.RevokeClickListener
import com.fenrimex.android.ui.base.BaseActivity
import com.fenrimex.android.ui.manageAccess.viewmodel.RevokeMemberViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.fenrimex.android.databinding.ActivityManageAccessDetailBinding
import app.extensions.setOnSafeClickListener
import app.models.Member
import app.viewbinding.viewBindingForActivity

@AndroidEntryPoint(BaseActivity::class)
class RevokeMemberActivity : Hilt_RevokeMemberActivity() {

    private var member: Member? = null
    /**
     * Public, and null when the intent carries no "vehicle_id" extra.
     */
    var vehicleId: String? = null

    private val binding by viewBindingForActivity(ActivityManageAccessDetailBinding::inflate)
    val viewModel by viewModels<RevokeMemberViewModel>()

    override fun initLayout() {
        setEdgeToEdgeMode()

        // Read the member and vehicle id passed by the caller.
        member = intent.getParcelableExtra("member")
        vehicleId = intent.getStringExtra("vehicle_id")

        // Populate the member information.
        with(requireBinding()) {
            // With no member extra, both text views keep whatever the layout gives them.
            member?.let {
                tvName.text = it.name
                tvEmail.text = it.email
            }

            // Back and revoke click listeners.
            imgBack.setOnSafeClickListener { CloseActivityListener(this@RevokeMemberActivity).invoke(imgBack) }
            btnRevoke.setOnSafeClickListener { RevokeClickListener(this@RevokeMemberActivity).invoke(btnRevoke) }
        }
    }

    override fun getAdContainer(): FrameLayout {
        return requireBinding().viewAds
    }

    /**
     * Returns the delegate's binding, so every call sees the same instance.
     */
    fun requireBinding() = binding
}

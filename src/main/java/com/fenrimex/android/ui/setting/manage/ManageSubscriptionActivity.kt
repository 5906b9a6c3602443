package com.fenrimex.android.ui.setting.manage

import android.widget.FrameLayout
import com.fenrimex.android.databinding.ActivityManageSubscriptionBinding
import com.fenrimex.android.ui.base.BaseActivity
import com.fenrimex.android.ui.paywall.PaywallBillingManager
import dagger.hilt.android.AndroidEntryPoint
import extensions.clicks
import extensions.hide
import extensions.show
import paywall.PaywallType
import viewbinding.viewBindingForActivity

@AndroidEntryPoint
class ManageSubscriptionActivity : BaseActivity() {

    val binding by viewBindingForActivity(ActivityManageSubscriptionBinding::inflate)

    var title: String = ""

    override fun getAdContainer(): FrameLayout? = null

    public override fun setupViews() {
        setEdgeToEdgeMode()
        // The purchase list is queried only after the billing connection succeeds; a failed
        // connection does nothing, so neither view is toggled.
        PaywallBillingManager.getInstance()?.startConnection(this, {
            PaywallBillingManager.getInstance()?.queryInApp { purchases ->
                if (purchases.isEmpty()) {
                    binding.viewEmpty.show()
                    binding.viewSubscriptionMain.hide()
                } else {
                    binding.viewEmpty.hide()
                    binding.viewSubscriptionMain.show()
                }
            }
        }, {})

        // The premium button is only shown when the remote config enables the paywall for settings
        val paywallConditionObj =
            remoteConfig?.paywallCondition?.data?.firstOrNull { it.name == PaywallType.SETTING.condition }
        // A missing remote config or no matching condition leaves the premium button hidden.
        val isPaywall = paywallConditionObj?.value ?: false

        if (isPaywall) {
            binding.btnPremium.show()
        } else {
            binding.btnPremium.hide()
        }

        with(binding) {
            imgBack.clicks { finish() }
            // Cancel opens the settings paywall, the same as the premium button.
            btnCancel.clicks { openPaywall(PaywallType.SETTING) }
            btnPremium.clicks { openPaywall(PaywallType.SETTING) }
        }
    }

    /**
     * Reports RESULT_OK to the caller before closing.
     */
    override fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }
}

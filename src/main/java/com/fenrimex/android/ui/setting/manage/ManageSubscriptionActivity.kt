/*
 * Shows whether the user has any in-app purchases and offers the paywall from the settings area.
 * Once the billing connection succeeds, the purchase list decides whether the empty view or the
 * subscription view is visible. Separately, remote config decides whether the premium button
 * appears. Both the cancel and premium buttons go through openPaywall, which lets the observer
 * decide before PaywallActivity is started with the condition string as its "condition" extra.
 */
package com.fenrimex.android.ui.setting.manage

import android.content.Intent
import android.widget.FrameLayout
import analytics.model.DisplayCondition
import com.fenrimex.android.databinding.ActivityManageSubscriptionBinding
import com.fenrimex.android.ui.base.BaseActivity
import com.fenrimex.android.ui.paywall.PaywallActivity
import com.fenrimex.android.ui.paywall.PaywallBillingManager
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.click
import app.extensions.hide
import app.extensions.show
import app.viewbinding.viewBindingForActivity

@AndroidEntryPoint
class ManageSubscriptionActivity : BaseActivity() {

    val binding by viewBindingForActivity(ActivityManageSubscriptionBinding::inflate)

    var title: String = ""

    override fun getAdContainer(): FrameLayout? = null

    override fun initLayout() {
        setEdgeToEdgeMode()
        // If getInstance returns null, or the empty failure callback runs, neither view is toggled
        // and both keep their layout visibility.
        PaywallBillingManager.getInstance()?.startConnection(this, {
            // Purchases are queried only inside the success callback of startConnection.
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
            remoteConfig?.paywallCondition?.data?.firstOrNull { it.name == DisplayCondition.SETTING.condition }
        // Falls back to false when remoteConfig is null, when no entry has the SETTING name, or
        // when that entry's value is null; with duplicate names, firstOrNull uses the first.
        val isPaywall = paywallConditionObj?.value ?: false

        if (isPaywall) {
            binding.btnPremium.show()
        } else {
            binding.btnPremium.hide()
        }

        with(binding) {
            imgBack.click { finish() }
            // Cancel and premium open the same flow with the same SETTING condition.
            btnCancel.click { openPaywall(DisplayCondition.SETTING) }
            btnPremium.click { openPaywall(DisplayCondition.SETTING) }
        }
    }

    /** Opens the paywall with the given condition; for a subscriber, whom the observer passes, directly. */
    private fun openPaywall(type: DisplayCondition) = observer.requestPurchased(this, type.condition) {
        startActivity(Intent(this, PaywallActivity::class.java).putExtra("condition", type.condition))
    }

    fun finishWithResult() {
        // The result is set before finish so that it reaches the caller.
        setResult(RESULT_OK)
        finish()
    }
}

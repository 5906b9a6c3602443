/*
 * Settings screen that wires each settings row to its action and keeps the upgrade and unit labels
 * current. The upgrade row is shown only when no paywall provider instance is enabled and remote
 * config turns on the SETTING display condition. Both activity-result launchers are registered as
 * fields, before the view exists. Click handlers and the PaywallStatusLiveData observer are
 * attached in onViewCreated, so they are rebuilt each time the view is recreated.
 */
package settings

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import analytics.model.DisplayCondition
import app.ui.fragment.BaseScreenFragment
import com.fenrimex.android.databinding.FragmentSettingBinding
import app.callback.ActionCallback
import app.callback.ManageSubscriptionCallback
import com.google.android.ump.UserMessagingPlatform
import paywall.PaywallStatusLiveData
import paywall.ProviderHolder
import app.extensions.hide
import app.extensions.setOnClick
import app.extensions.show
import app.extensions.startActivity
import app.extensions.startActivityForResult
import app.models.DistanceUnit
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBindingForView
import com.fenrimex.android.R
import com.fenrimex.android.ui.setting.SettingViewModel
import com.fenrimex.android.ui.setting.manage.ManageSubscriptionActivity
import com.fenrimex.android.ui.setting.sharing.EnterShareCodeActivity

class SettingFragment : BaseScreenFragment(R.layout.fragment_setting) {
    val binding by viewBindingForView(FragmentSettingBinding::bind)
    private val viewModel: SettingViewModel by viewModels()
    /**
     * Registered during construction because the Activity Result API requires registration before
     * the fragment is created; results go to ManageSubscriptionCallback.
     */
    private val manageSubscriptionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ManageSubscriptionCallback(this)
    )
    /**
     * Unlike the subscription launcher this one is public; its results go to ActionCallback.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActionCallback(this)
    )

    /**
     * Returning null means this screen supplies no session view model to the base fragment.
     */
    override fun getSession(): BaseViewModel? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUnitLabel()
        // A missing provider instance counts as not enabled.
        val isEnabled = ProviderHolder.provider.getInstance()?.enabled ?: false
        if (!isEnabled) {
            // A missing remote config, condition list or SETTING entry all fall back to false. For
            // example, enabled=false with a SETTING value of true shows the row, while
            // enabled=true hides it whatever the config says.
            val value = getRemoteConfig()?.paywallCondition?.data?.find { data ->
                data.name == DisplayCondition.SETTING.condition
            }?.value ?: false
            if (value) {
                binding.tvUpgradeToPremium.show()
            } else {
                binding.tvUpgradeToPremium.hide()
            }
        } else {
            binding.tvUpgradeToPremium.hide()
        }
        binding.tvUpgradeToPremium.setOnClick {
            // If interstitialController is null the click does nothing; the trailing lambda hides
            // the row whenever the controller invokes it.
            interstitialController?.requestPurchased(
                requireContext(),
                DisplayCondition.SETTING.condition
            ) {
                binding.tvUpgradeToPremium.hide()
            }
        }

        binding.tvEnterCode.setOnClick {
            activity?.startActivity(EnterShareCodeActivity::class.java)
        }
        binding.viewImperial.setOnClick(ImperialClick(this))
        binding.tvCompatible.setOnClick(CompatibleClick(this))
        binding.tvCheckVehicle.setOnClick(CheckVehicleClick(this))
        binding.tvTurtorial.setOnClick(TutorialClick(this))
        binding.tvReportIssue.setOnClick(ReportIssueClick(this))
        binding.tvFaq.setOnClick(FaqClick(this))
        binding.tvPrivacyPolicy.setOnClick(PrivacyPolicyClick(this))
        binding.tvTermsOfUse.setOnClick(TermsOfUseClick(this))
        binding.tvSubscription.setOnClick {
            manageSubscriptionLauncher.startActivityForResult(
                requireActivity(),
                ManageSubscriptionActivity::class.java
            )
        }
        binding.viewConsent.setOnClick {
            consent()
        }
        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed, even
        // though the fragment itself lives on.
        PaywallStatusLiveData.getInstance()
            .observe(viewLifecycleOwner, PaywallStateObserver(this))
    }

    // Shows the consent SDK's privacy-options form and reports the outcome to the listener.
    private fun consent() {
        val activity = requireActivity()
        // The form's outcome is reported to the shared SettingCallback instance.
        val listener = SettingCallback.instance
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener)
    }

    fun updateUnitLabel() {
        // Any stored unit other than METRIC's nameUnit shows the imperial label.
        if (viewModel.distanceUnit == DistanceUnit.METRIC.nameUnit) {
            binding.tvImperial.text = getString(R.string.title_metric_setting)
        } else {
            binding.tvImperial.text = getString(R.string.imperial_unit)
        }
    }

    companion object {
        fun newInstance() = SettingFragment()
    }
}

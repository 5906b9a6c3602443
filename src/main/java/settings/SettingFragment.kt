package settings

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.billing.Billing
import app.billing.PaywallStateHolder
import app.binding.FragmentSettingBinding
import app.callback.ActionCallback
import app.callback.ManageSubscriptionCallback
import app.extensions.hide
import app.extensions.setOnClick
import app.extensions.show
import app.extensions.startActivity
import app.extensions.startActivityForResult
import app.models.DistanceUnit
import app.conditions.ConditionName
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBindingForView
import c5.c3_2
import com.fenrimex.android.R
import com.fenrimex.android.ui.setting.SettingViewModel
import com.fenrimex.android.ui.setting.manage.ManageSubscriptionActivity
import com.fenrimex.android.ui.setting.sharing.EnterShareCodeActivity
import zaltetro.y70
import l6.b0_2
import l6.n1_2
import l6.r0_2
import l6.t_2
import l6.u1_2

/**
 * Settings screen that shows the upgrade prompt, opens help, legal and subscription screens, and
 * reruns the consent form.
 */
class SettingFragment : SettingBaseFragment() {
    private val binding by viewBindingForView(FragmentSettingBinding::bind)
    private val viewModel: SettingViewModel by viewModels()
    /**
     * Launchers are registered as properties so registration happens before the fragment is
     * started, as the Activity Result API requires.
     */
    private val manageSubscriptionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ManageSubscriptionCallback(this)
    )
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActionCallback(this)
    )

    override fun getNavigationItem(): BaseViewModel? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUnitLabel()
        // A missing billing holder counts as not enabled, so the paywall condition decides the
        // upgrade prompt.
        val isEnabled = Billing.holder()?.enabled ?: false
        if (!isEnabled) {
            // With no config, no matching condition or a null value, the prompt stays hidden.
            val value = getAppConfig()?.paywallCondition?.data?.find { data ->
                data.name == ConditionName.SETTING.condition
            }?.value ?: false
            if (value) {
                binding.tvUpgradeToPremium.show()
            } else {
                binding.tvUpgradeToPremium.hide()
            }
        } else {
            // When billing is enabled the upgrade prompt is always hidden.
            binding.tvUpgradeToPremium.hide()
        }
        binding.tvUpgradeToPremium.setTextClick {
            adLifecycleObserver?.checkCondition(
                requireContext(),
                ConditionName.SETTING.condition
            ) {
                // Runs only once the condition check calls back, so the prompt disappears after it
                // is handled.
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
        binding.tvPrivacyPolicy.setTextClick(PrivacyPolicyClick(this))
        binding.tvTermsOfUse.setTextClick(TermsOfUseClick(this))
        binding.tvSubscription.setOnClick {
            startActivityForResult(
                manageSubscriptionLauncher,
                activity = requireActivity(),
                ManageSubscriptionActivity::class.java
            )
        }
        binding.viewConsent.setOnClick {
            consent()
        }
        // Observing with the view lifecycle stops updates once the view is destroyed, so binding
        // is not touched afterwards.
        PaywallStateHolder.liveData()
            .observe(viewLifecycleOwner, PaywallStateObserver(this))
    }

    // Runs the consent form flow and reports the outcome to the listener.
    private fun consent() {
        val activity = requireActivity()
        val listener = SettingCallback.instance
        val formStore = b0_2.a(activity).c()
        r0_2.a()
        val consentState = b0_2.a(activity).b()
        // No consent state at all reports straight to the listener.
        if (consentState == null) {
            r0_2.a.post(e5.a_2(listener, 1))
        } else if (consentState.c.c.get() == null && consentState.b() != 2) {
            r0_2.a.post(t_2())
            if (consentState.d()) {
                // The flag is read under the state's lock so a load already in progress is not
                // started twice.
                val loading = synchronized(consentState.e) {
                    consentState.g
                }
                if (!loading) {
                    // Marked before the executor runs so a second tap sees the load as in
                    // progress.
                    consentState.c(true)
                    val executorHolder = consentState.b
                    executorHolder.c.execute(
                        u1_2(
                            executorHolder,
                            activity,
                            consentState.h,
                            n1_2(consentState),
                            l6.s(consentState)
                        )
                    )
                    // Returns so the fall-through calls below do not run after a load has been
                    // queued.
                    return
                }
            }
            consentState.d()
            synchronized(consentState.e) {}
        } else if (consentState.b() == 2) {
            // A state of 2 skips the form and reports straight to the listener.
            r0_2.a.post(c3_2(listener, 1))
        } else {
            val form = formStore.d.get() as p8.b_2?
            if (form != null) {
                form.a(activity, listener)
                formStore.b.execute(y70(formStore, 1))
            } else {
                r0_2.a.post(e5.e_2(listener, 1))
            }
        }
    }

    /**
     * Any unit other than metric shows the imperial label.
     */
    fun updateUnitLabel() {
        if (viewModel.getUnit() == DistanceUnit.METRIC.nameUnit) {
            binding.tvImperial.text = getString(R.string.title_metric_setting)
        } else {
            binding.tvImperial.text = getString(R.string.imperial_unit)
        }
    }
}

/*
 * Callbacks for the Settings fragment; each keeps the fragment and acts through its host activity
 * when invoked. Only the unit row goes through the fragment's resultLauncher, so only its outcome
 * returns to the fragment. The other rows start screens without a result, and the three web rows
 * all open WebActivity, told apart only by the support_type extra. PaywallStateObserver can only
 * hide the upgrade prompt, and SettingCallback is a single shared dismissal listener that does
 * nothing.
 */
package settings

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.extensions.hide
import app.extensions.startActivity
import app.extensions.startActivityWithExtras
import com.fenrimex.android.ui.setting.compatible.CompatibleActivity
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import com.fenrimex.android.ui.setting.tutorial.TutorialActivity
import com.fenrimex.android.ui.setting.unit.SelectUnitActivity
import com.fenrimex.android.ui.setting.vin.CheckCompatibleActivity
import com.fenrimex.android.ui.web.WebActivity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/** The Settings rows: each opens the screen its row names. */
class ImperialClick(private val fragment: SettingFragment) : (View) -> Unit {
    /**
     * The launch goes through the fragment's launcher instead of startActivity, so
     * SelectUnitActivity's result reaches the fragment's callback.
     */
    override fun invoke(view: View) =
        fragment.resultLauncher.launch(Intent(fragment.requireContext(), SelectUnitActivity::class.java))
}

class CompatibleClick(private val fragment: SettingFragment) : (View) -> Unit {
    /**
     * requireActivity throws if the fragment is detached when a click arrives; the same holds for
     * every row below.
     */
    override fun invoke(view: View) = fragment.requireActivity().startActivity(CompatibleActivity::class.java)
}

class CheckVehicleClick(private val fragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.requireActivity().startActivity(CheckCompatibleActivity::class.java)
}

class TutorialClick(private val fragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.requireActivity().startActivity(TutorialActivity::class.java)
}

class ReportIssueClick(private val fragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.requireActivity().startActivity(ReportIssueActivity::class.java)
}

/** The web pages: terms of use (SupportTypeBundleWriter's type 1), privacy policy (2) and FAQ (3). */
class TermsOfUseClick(private val fragment: SettingFragment) : (View) -> Unit {
    /**
     * Here the extra is written by SupportTypeBundleWriter, while the next two rows write their
     * number inline.
     */
    override fun invoke(view: View) =
        fragment.requireActivity().startActivityWithExtras(WebActivity::class.java, SupportTypeBundleWriter)
}

class PrivacyPolicyClick(private val fragment: SettingFragment) : (View) -> Unit {
    /**
     * Opens the same WebActivity as the terms row; only the support_type number differs.
     */
    override fun invoke(view: View) =
        fragment.requireActivity().startActivityWithExtras(WebActivity::class.java) { it.putInt("support_type", 2) }
}

class FaqClick(private val fragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) =
        fragment.requireActivity().startActivityWithExtras(WebActivity::class.java) { it.putInt("support_type", 3) }
}

/** A purchase made on the paywall hides the upgrade prompt. */
class PaywallStateObserver(private val fragment: SettingFragment) : Observer<Boolean> {
    /**
     * A null or false value leaves the prompt as it is, and nothing here shows it again.
     */
    override fun onChanged(purchased: Boolean?) {
        if (purchased == true) fragment.binding.tvUpgradeToPremium.hide()
    }
}

/** The privacy-options form's listener: the consent SDK keeps the user's choice itself. */
class SettingCallback : ConsentForm.OnConsentFormDismissedListener {
    /**
     * An error from the form is ignored in the same way as a normal dismissal.
     */
    override fun onConsentFormDismissed(formError: FormError?) {}

    companion object {
        /**
         * It holds no state, so every form can be given this one instance.
         */
        val instance = SettingCallback()
    }
}

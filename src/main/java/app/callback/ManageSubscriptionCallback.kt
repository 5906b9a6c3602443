/*
 * Needs both RESULT_OK and an enabled provider instance, so returning with OK but no active
 * premium keeps the upgrade prompt.
 */
package app.callback

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.extensions.hide
import paywall.ProviderHolder
import settings.SettingFragment

/** Back from Manage subscription: once the user has bought premium, the upgrade prompt goes. */
class ManageSubscriptionCallback(private val fragment: SettingFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A null instance makes the comparison with true false, which counts as not premium.
        if (result.resultCode == Activity.RESULT_OK && ProviderHolder.provider.getInstance()?.enabled == true) {
            fragment.binding.tvUpgradeToPremium.hide()
        }
    }
}

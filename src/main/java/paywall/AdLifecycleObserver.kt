/*
 * Holds a caller's action behind the paywall. requestPurchased asks the provider instance on a
 * main-thread scope whether it is enabled. If it is not, PaywallActivity starts through the result
 * launcher that onCreate registers, with a slide animation that depends on the entry point. If it
 * is enabled, or no launcher is registered yet, the caller's onPurchased runs at once.
 * showInterstitial is the same call, and the launcher's result goes to PopupMenuClickHandler
 * together with this observer.
 */
package paywall

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenrimex.android.R
import com.fenrimex.android.ui.paywall.PaywallActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Must be added to the activity's lifecycle before it starts, so that onCreate registers the
 * result launcher in time.
 */
class AdLifecycleObserver(
    val activity: FragmentActivity,
    private val openFromTutorialOrSplash: Boolean,
    val onAdClosed: () -> Unit
) : DefaultLifecycleObserver {
    /**
     * Each constant carries its own label string in value.
     */
    enum class OpenSource(val value: String) {
        SETTING("Setting"),
        ONBOARDING("Onboarding"),
        REOPEN("Reopen"),
        ICON("Icon")

    }

    /**
     * The parent of every coroutine that requestPurchased starts; all of them share this one job.
     */
    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps one failed launch from cancelling later ones. The handler swallows the
     * error, so a failed request calls neither callback.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job + CoroutineExceptionHandler { _, throwable ->
        throwable.message
    })

    /**
     * Null until onCreate registers it, and set again on each onCreate.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with an owner unregisters automatically when that owner is destroyed. Only
        // a RESULT_OK (a purchase) turns premium on and runs the constructor's onAdClosed; see
        // PopupMenuClickHandler.
        launcher = activity.activityResultRegistry.register(
            "key", owner, ActivityResultContracts.StartActivityForResult(), PopupMenuClickHandler(this)
        )
    }

    /** The same request under the name the fragments call it by. */
    fun showInterstitial(context: Context, condition: String, onPurchased: () -> Unit) =
        requestPurchased(context, condition, onPurchased)

    /**
     * This onPurchased runs only when the paywall is skipped. After a purchase on the paywall, the
     * constructor's onAdClosed runs instead.
     */
    fun requestPurchased(
        context: Context, condition: String, onPurchased: () -> Unit
    ) {
        // Runs on the main dispatcher, so the launch and the transition below run on the UI
        // thread.
        scope.launch {
            val providerInstance = ProviderHolder.provider.getInstance()
            // A null provider instance counts as not enabled, so the paywall is shown.
            if (providerInstance?.enabled != true) {
                // The paywall receives the caller's condition unchanged and this observer's fixed
                // entry-point flag.
                val intent = Intent(context, PaywallActivity::class.java).apply {
                    putExtra("condition", condition)
                    putExtra(
                        "open_from_tutorial_or_splash",
                        openFromTutorialOrSplash
                    )
                }
                // Without a registered launcher the paywall cannot be shown, so continue directly
                launcher?.let {
                    // The transition call must come straight after the activity is started to
                    // apply to it, so it follows launch.
                    it.launch(intent)
                    // The slide direction follows the entry point: from the right for tutorial or
                    // splash, from below otherwise.
                    if (openFromTutorialOrSplash) {
                        activity.overridePendingTransition(
                            R.anim.slide_in_right, R.anim.nothing
                        )
                    } else {
                        activity.overridePendingTransition(
                            R.anim.slide_in_up, R.anim.nothing
                        )
                    }
                } ?: onPurchased()
            } else {
                // Enabled provider: no paywall is shown and the caller's action runs at once.
                onPurchased()
            }
        }
    }
}

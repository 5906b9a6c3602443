/*
 * Shows a full-screen splash, asks the paywall billing manager whether the user is subscribed, and
 * passes that flag to proceedBlock. Control runs from onCreateContent through startConnection and
 * queryPurchasedProducts into proceed.
 */
package com.fenrimex.android.ui.splash

import android.annotation.SuppressLint
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.network.flow.VehicleStorage
import app.ui.fragment.AppFragment
import app.viewbinding.viewBinding
import com.fenrimex.android.databinding.ActivitySplashBinding
import com.fenrimex.android.ui.paywall.PaywallBillingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paywall.IgnorePurchaseHandler

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : AppFragment() {

    @Inject
    lateinit var presenter: VehicleStorage

    private val binding by viewBinding(ActivitySplashBinding::inflate)

    private val viewModel by viewModels<SplashViewModel>()

    private fun proceed(isSubscribed: Boolean) {
        // lifecycleScope ties the work to this activity's lifecycle, and Dispatchers.Main runs
        // proceedBlock on the main thread whatever thread the purchase callback arrives on.
        lifecycleScope.launch(Dispatchers.Main) { proceedBlock(isSubscribed, this@SplashActivity) }
    }

    override fun onCreateContent() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setupFullScreenWindow()

        val billingManager = PaywallBillingManager.getInstance()
        // The safe call means that if getInstance() returns null, no connection starts and proceed
        // is never reached from here.
        billingManager?.startConnection(
            this,
            {
                // The lambda passed to startConnection queries purchases and forwards the boolean
                // result unchanged.
                PaywallBillingManager.getInstance()?.queryPurchasedProducts { isSubscribed -> proceed(isSubscribed) }
            },
            IgnorePurchaseHandler
        )
    }

    /**
     * No ad container is provided for the splash.
     */
    override fun getAdContainer(): FrameLayout? {
        return null
    }
}

/*
 * Full-screen subscription paywall. On view creation it reads the product list from remote config,
 * wires the close, purchase and FAQ taps, and then connects billing. Once connected, it queries
 * product details through ProductsLoadedAction. A purchase launches DelayedPurchaseReportJob on
 * the IO scope and finishes the activity with RESULT_OK. The purchase taps launch billing only for
 * an offer that has already loaded.
 */
package com.fenrimex.android.ui.paywall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentPaywallFullBinding
import app.models.ProductConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBinding
import paywall.PaywallFullFragmentBase
import app.extensions.hide
import app.extensions.setOnClick
import app.extensions.show
import app.extensions.slideInFromTop
import com.android.billingclient.api.ProductDetails
import paywall.ClosePaywallAction
import paywall.DelayedPurchaseReportJob
import paywall.ProductsLoadedAction

class PaywallFullFragment : PaywallFullFragmentBase() {

    /**
     * Both offers stay null until billing returns product details, so taps before then launch
     * nothing.
     */
    var yearOffer: ProductDetails? = null
    var monthOffer: ProductDetails? = null
    var selectedOffer: ProductDetails? = null
    var products: List<ProductConfig>? = null

    val binding: FragmentPaywallFullBinding by viewBinding(FragmentPaywallFullBinding::bind)
    /**
     * Parent of every coroutine started in scope; cancelling it stops them all at once.
     */
    val job = SupervisorJob()
    /**
     * Uses Dispatchers.IO with a SupervisorJob, so one failed child does not cancel the others.
     * The handler keeps failures from reaching the default uncaught-exception path.
     */
    val scope = CoroutineScope(Dispatchers.IO + job + CoroutineExceptionLogger())

    /**
     * This fragment has no view model, so the base class gets null.
     */
    override fun getSession(): BaseViewModel? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Read before the click handlers are set. It stays null when the remote config or its
        // paywall section is absent.
        products = getRemoteConfig()?.paywallConfig?.products

        // Clicks are wired before billing starts, so a tap can arrive while both offers are still
        // null.
        initClicks()

        initBilling()

    }

    private fun initClicks() {

        // Closing shows the paywall interstitial when it may, then reports RESULT_CANCELED with an
        // empty Intent. A purchase reports RESULT_OK the same way, so the caller can only tell the
        // outcome by the result code.
        binding.imgClose.setOnClickListener(ClosePaywallAction(this))

        binding.btnContinue.setOnClick {
            // The offer is recorded even when it is still null, so a tap before billing answers
            // clears any earlier choice.
            selectedOffer = yearOffer
            if (yearOffer != null) {
                // If the billing manager instance is null, the tap does nothing beyond recording
                // the choice.
                PaywallBillingManager.getInstance()?.launchBillingFlow(requireActivity(), yearOffer!!)
            }
        }

        // Tapping the monthly price line buys the monthly offer, while the continue button above
        // always buys the yearly one.
        binding.tvPriceMonth.setOnClick {
            selectedOffer = monthOffer
            if (monthOffer != null) {
                PaywallBillingManager.getInstance()?.launchBillingFlow(requireActivity(), monthOffer!!)
            }
        }

        // Each FAQ row toggles only its own answer text, so opening one does not close the others.
        binding.viewFaq1.setOnClick {
            toggleVisibility(binding.tvFaqDescription)
        }

        binding.viewFaq2.setOnClick {
            toggleVisibility(binding.tvFaqDescription2)
        }

        binding.viewFaq3.setOnClick {
            toggleVisibility(binding.tvFaqDescription3)
        }

        binding.viewFaq4.setOnClick {
            toggleVisibility(binding.tvFaqDescription4)
        }

        binding.viewFaq5.setOnClick {
            toggleVisibility(binding.tvFaqDescription5)
        }

    }

    private fun initBilling() {
        // If the billing manager instance is null, the connection never starts, so no products
        // load, both offers stay null and no purchase is ever reported.
        PaywallBillingManager.getInstance()?.startConnection(requireActivity(),
            onSuccess = {
                // Sets the monthly and yearly offers and their price labels.
                PaywallBillingManager.getInstance()?.queryInAppProductDetails(ProductsLoadedAction(this))
            },
            onPurchased = {
                scope.launch { DelayedPurchaseReportJob(this@PaywallFullFragment)() }

                activity?.setResult(Activity.RESULT_OK, Intent())
                activity?.finish()
                activity?.slideInFromTop()
            },
        )
    }

    /**
     * Every state other than VISIBLE, whether GONE or INVISIBLE, counts as hidden, so a tap always
     * shows the answer.
     */
    private fun toggleVisibility(view: TextView) {
        if (view.visibility == View.VISIBLE) {
            view.hide()
        } else {
            view.show()
        }
    }

    // Swallows uncaught exceptions of coroutines launched in the scope.
    private class CoroutineExceptionLogger :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.message
        }
    }

    /**
     * The companion is inside the class, so it may call the private member for any fragment
     * instance it is given.
     */
    companion object {
        /** Toggles an FAQ answer; the FAQ click actions call it. */
        fun toggleVisibility(fragment: PaywallFullFragment, view: TextView) = fragment.toggleVisibility(view)
    }
}

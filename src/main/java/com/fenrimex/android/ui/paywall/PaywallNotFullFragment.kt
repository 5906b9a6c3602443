/*
 * Builds a paywall from remote config: the continue button label and the benefit rows come from
 * the paywall config, and a list adapter is backed by the fragment's items. After the shared
 * billing manager connects, product details are queried through a handler given this fragment.
 * Selection and continue clicks reach back into the fragment through its public fields, and
 * continue buys selectedProduct. A finished purchase launches delayedStatusCoroutine on an IO
 * scope and closes the host activity with RESULT_OK.
 */
package com.fenrimex.android.ui.paywall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentPaywallNotFullBinding
import app.extensions.slideInFromTop
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.models.ProductConfig
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBindingForView
import paywall.ActivityCloseHandler
import paywall.PaywallNotFullFragmentBase
import paywall.ProductAdapter
import paywall.ProductsUpdateHandler
import paywall.SelectPositionAction
import paywall.delayedStatusCoroutine

class PaywallNotFullFragment : PaywallNotFullFragmentBase() {

    companion object {
    }

    val binding by viewBindingForView(FragmentPaywallNotFullBinding::bind)

    /**
     * A supervisor job, so a failed child coroutine does not cancel the scope or its other
     * children.
     */
    val job = SupervisorJob()

    /**
     * Uncaught failures in coroutines launched here go to ExceptionHandler rather than the default
     * handler.
     */
    val scope: CoroutineScope = CoroutineScope(
        Dispatchers.IO + job + ExceptionHandler()
    )

    /**
     * This is null when the remote config or its paywall section is missing.
     */
    var products: List<ProductConfig>? = null

    @JvmField
    var selectedProduct: ProductDetails? = null

    @JvmField
    var productAdapter: ProductAdapter? = null

    override fun getSession(): BaseViewModel? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        products = getRemoteConfig()?.paywallConfig?.products

        getRemoteConfig()?.paywallConfig?.apply {
            binding.btnContinue.text = buttonText
            // Each benefit string is inflated into its own TextView and appended to the benefits
            // container. A null benefits list adds no rows.
            benefits?.onEach {
                val b = View.inflate(requireContext(), R.layout.item_paywall_benefit, null) as TextView
                b.text = it
                binding.viewBenefits.addView(b)
            }
        }
        // The items list is still empty when the adapter is given it.
        productAdapter = ProductAdapter(items)
        productAdapter?.onItemSelected = SelectPositionAction(this)
        binding.recyclerViewPaywall.adapter = productAdapter

        binding.imgClose.setOnClickListener(ActivityCloseHandler(this))
        binding.btnContinue.setOnClickListener(ContinueClickListener2(this))

        // Once billing is connected the products are queried; a completed purchase closes the paywall with RESULT_OK.
        PaywallBillingManager.getInstance()?.startConnection(requireActivity(), {
            PaywallBillingManager.getInstance()?.queryInAppProductDetails(
                ProductsUpdateHandler(this@PaywallNotFullFragment)
            )
        }, { purchase: Purchase ->
            scope.launch {
                // The purchase is logged on the IO scope, and the activity is finished without
                // waiting for it.
                delayedStatusCoroutine(this@PaywallNotFullFragment)
            }
            // The result is set before finish so that the caller receives RESULT_OK. If the
            // fragment is already detached, activity is null and these calls are skipped.
            activity?.setResult(Activity.RESULT_OK, Intent())
            activity?.finish()
            activity?.slideInFromTop()
        })
    }

    /**
     * The initializer runs at construction, before onViewCreated reads it, even though the
     * property is declared below that method.
     */
    @JvmField
    var items: ArrayList<ProductDetails> = arrayListOf()

    /**
     * Only reads the exception's message, so failures in the scope's coroutines are swallowed.
     */
    class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.message
        }
    }
}

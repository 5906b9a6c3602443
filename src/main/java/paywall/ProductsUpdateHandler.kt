/*
 * Receives loaded product details and launches OnBillingSetupFinishedCoroutine in the fragment's
 * scope on the main dispatcher, passing the list and null, so the follow-up work runs on the main
 * thread.
 */
package paywall

import com.android.billingclient.api.ProductDetails
import com.fenrimex.android.ui.paywall.PaywallNotFullFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductsUpdateHandler(private val fragment: PaywallNotFullFragment) :
    (List<ProductDetails>) -> Unit {
    override fun invoke(productDetailsList: List<ProductDetails>) {
        productDetailsList.toString()
        @Suppress("UNCHECKED_CAST")
        fragment.scope.launch(
            Dispatchers.Main,
            block = OnBillingSetupFinishedCoroutine(fragment, productDetailsList, null) as suspend CoroutineScope.() -> Unit
        )
    }
}

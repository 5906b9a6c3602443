/*
 * Product-details listener for an OK response. It appends any returned products to the billing
 * manager's shared emptyProducts list, then hands the whole accumulated list to the callback. A
 * non-OK response produces no callback.
 */
package paywall

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.fenrimex.android.ui.paywall.PaywallBillingManager

class ProductDetailsCallback(
    private val viewModel: PaywallBillingManager,
    private val callback: (List<ProductDetails>) -> Unit
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: List<ProductDetails>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (productDetails.isNotEmpty()) {
                viewModel.emptyProducts.addAll(productDetails)
            }
            // The list passed on includes products added by earlier queries, not only this
            // response's results.
            callback.invoke(viewModel.emptyProducts)
        }
    }
}

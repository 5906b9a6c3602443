/*
 * First step of a chained product-details query. On an OK response, any returned products are
 * appended to the manager's shared emptyProducts list. Then querySubsProductDetails is called with
 * the same callback so the chain continues. A non-OK response stops the chain here, and the
 * callback is not reached.
 */
package paywall

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.fenrimex.android.ui.paywall.PaywallBillingManager

class ProductDetailsListener(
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
            viewModel.querySubsProductDetails(callback)
        }
    }
}

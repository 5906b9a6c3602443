/*
 * Purchase-query listener that reports one purchase. It passes on the first purchase from the
 * initial query if there is one. Otherwise it runs a second query for subscription purchases and
 * reports the first of those, or null.
 */
package paywall

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.fenrimex.android.ui.paywall.PaywallBillingManager

class PurchaseQueryListener(
    private val callback: (Purchase?) -> Unit,
    private val viewModel: PaywallBillingManager
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchaseList: List<Purchase>
    ) {
        if (purchaseList.isNotEmpty()) {
            callback.invoke(purchaseList[0])
        } else {
            // If the manager's billingClient is null, no second query runs and the callback is
            // never called.
            viewModel.billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ) { _, purchases ->
                callback.invoke(purchases.firstOrNull())
            }
        }
    }
}

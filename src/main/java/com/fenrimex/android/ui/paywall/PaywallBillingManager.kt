/*
 * Wraps a Play Billing client for the paywall. It connects, loads details for the catalog's
 * products, launches purchase flows, and looks up and acknowledges what the account already owns.
 * startConnection must run first: it stores the catalog and both callbacks and builds the client,
 * and until then every Play call is skipped through the null billingClient. Product details come
 * from two chained async queries, in-app then subscriptions, whose results are merged and then
 * ordered by catalog position. New purchases arrive in onPurchasesUpdated, which hands the first
 * one to the stored callback and then consumes and acknowledges it on the shared coroutine scope.
 */
package com.fenrimex.android.ui.paywall

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import app.config.AppConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.models.PaywallConfig
import paywall.PurchaseQueryListener
import paywall.QueryPurchasedProductsCoroutine
import singleton.SingletonHolder

class PaywallBillingManager : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Passed to the caller when the catalog lists no subscriptions, so every such call gets this
     * same list instance.
     */
    val emptyProducts = ArrayList<ProductDetails>()
    /**
     * Read from AppConfig in startConnection; while null, both detail queries build empty product
     * lists.
     */
    private var productCatalog: PaywallConfig? = null
    private val job: Job = Job()
    private var onPurchaseUpdated: (Purchase) -> Unit = {}
    private var onSetupFinished: () -> Unit = {}
    private val scope: CoroutineScope
    /**
     * Counts failed acknowledgements across all purchases. acknowledgePurchase only sends a
     * request while this is below 3, so after three failures in total this instance stops
     * acknowledging.
     */
    @JvmField var acknowledgeRetries: Int = 0
    var billingClient: BillingClient? = null

    fun queryInAppPurchases(callback: (List<Purchase>) -> Unit) {
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { _, purchases ->
            val completedPurchases = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            // Acknowledgement runs asynchronously, so the callback below can run before any
            // acknowledgement finishes.
            completedPurchases.forEach { acknowledgePurchase(it) }
            callback(completedPurchases)
        }
    }

    /** Everything the account owns: the in-app purchases, then the subscriptions. */
    fun queryInApp(callback: (List<Purchase>) -> Unit) {
        // The subscription query starts only once the in-app results arrive, and neither query
        // runs if billingClient is null.
        queryInAppPurchases { inApp ->
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { _, purchases ->
                val subscriptions = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                subscriptions.forEach { acknowledgePurchase(it) }
                // The combined list holds the in-app purchases first, then the subscriptions, each
                // in Play's order.
                callback(inApp + subscriptions)
            }
        }
    }

    fun startConnection(
        activity: Activity,
        onSuccess: () -> Unit,
        onPurchased: (Purchase) -> Unit
    ) {
        this.onSetupFinished = onSuccess
        this.onPurchaseUpdated = onPurchased
        this.productCatalog = AppConfig.getInstance()?.paywallConfig

        // A ready client is reused and setup is reported straight away. Otherwise a new client is
        // built, and setup is reported later from onBillingSetupFinished.
        this.billingClient = if (this.billingClient == null || this.billingClient?.isReady() == false) {
            BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build()
                .also { it.startConnection(this) }
        } else {
            this.onSetupFinished()
            this.billingClient
        }
    }

    fun launchBillingFlow(activity: Activity, product: ProductDetails) {
        if (product.productType == BillingClient.ProductType.SUBS) {
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .setOfferToken(
                    product.takeIf { it.productType == BillingClient.ProductType.SUBS }?.subscriptionOfferDetails?.firstOrNull {
                        // Uses the first subscription offer whose token is not blank.
                        !it?.offerToken.isNullOrBlank()
                    }?.offerToken ?: ""
                )
        } else {
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        }.let {
            listOf(it.build())
        }.let {
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(it)
                .build()
        }.also {
            billingClient?.launchBillingFlow(activity, it)
        }
    }

    /**
     * Catalog entries are first split by type to build the two Play queries, and the returned
     * details are then matched back against the catalog.
     */
    fun queryInAppProductDetails(callback: (List<ProductDetails>) -> Unit) {
        // Returns the loaded details of the active catalog products, in catalog order
        val onDetailsLoaded: (List<ProductDetails>) -> Unit = { details ->
            val sortedProducts = ArrayList<ProductDetails>()
            productCatalog?.products?.filter { it.isActive }?.sortedBy { it.position }?.forEach { product ->
                details.firstOrNull { it.productId == product.productId }?.let { sortedProducts.add(it) }
            }
            callback(sortedProducts)
        }
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        // Inactive products are queried too; they are only dropped when the results are matched.
        productCatalog?.products?.forEach { product ->
            if (product.type == BillingClient.ProductType.INAPP) {
                productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product.productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            }
        }
        // With no in-app products, the Play call is skipped and the subscription query starts
        // directly.
        if (productList.isNotEmpty()) {
            billingClient?.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            ) { _, inAppDetails ->
                querySubsProductDetails { subsDetails -> onDetailsLoaded(inAppDetails + subsDetails) }
            }
        } else {
            querySubsProductDetails(onDetailsLoaded)
        }
    }

    fun querySubsProductDetails(function: (List<ProductDetails>) -> Unit) {
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productCatalog?.products?.forEach { product ->
            if (product.type == BillingClient.ProductType.SUBS) {
                productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product.productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            }
        }
        if (productList.isNotEmpty()) {
            billingClient?.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            ) { _, productDetailsList ->
                function(productDetailsList)
            }
        } else {
            function(emptyProducts)
        }
    }

    /**
     * Only completed purchases that are not yet acknowledged qualify, and only while fewer than
     * three failures have been counted.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            && purchase.isAcknowledged.not()
            && acknowledgeRetries < 3
        ) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            // Each attempt, retries included, is a new coroutine on scope, so it runs on the
            // Default dispatcher.
            scope.launch {
                billingClient?.acknowledgePurchase(params.build()) { billingResult ->
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        // The retry calls this method again, which checks the same conditions. At
                        // most three failed attempts are therefore made in total before the
                        // retries stop.
                        acknowledgeRetries++
                        acknowledgePurchase(purchase)
                    }
                }
            }
        }
    }

    /**
     * Reports whether the account owns a product: the in-app purchases first, else the
     * subscriptions (see [PurchaseQueryListener]).
     */
    fun queryPurchasedProducts(callback: (Boolean) -> Unit) {
        // Runs on the manager's scope, so it shares job and the ExceptionLogger handler with the
        // acknowledgements.
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = QueryPurchasedProductsCoroutine(this, callback, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object : SingletonHolder<PaywallBillingManager>(::PaywallBillingManager) {
        /** The first in-app purchase, else the first subscription, else null. */
        @JvmStatic
        fun queryInAppPurchases(helper: PaywallBillingManager, callback: (Purchase?) -> Unit) {
            // Only the in-app query starts here. The listener receives both the callback and
            // helper.
            helper.billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                PurchaseQueryListener(callback, helper)
            )
        }
    }

    /**
     * Runs after the property initializers. It joins the Default dispatcher, the manager's job and
     * the exception handler into the scope used by every launch.
     */
    init {
        scope = CoroutineScope(
            Dispatchers.Default
                .plus(job)
                .plus(ExceptionLogger())
        )
    }

    /**
     * Acts as the scope's CoroutineExceptionHandler, so uncaught exceptions from launched
     * coroutines reach handleException.
     */
    class ExceptionLogger :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.message
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: List<Purchase>?
    ) {
        // Only the first purchase in the update is handled; any others in the list are ignored.
        val purchase = list?.firstOrNull()
        // Failed, cancelled and pending results, and empty lists, fall through without calling the
        // callback.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            purchase != null &&
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        ) {
            // The caller is told of the purchase before the consume and acknowledge requests are
            // sent.
            this.onPurchaseUpdated(purchase)
            purchase.also {
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(it.purchaseToken)
                    .build()
                // The consume result is not checked.
                billingClient?.consumeAsync(consumeParams) { _, _ -> }
                acknowledgePurchase(it)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    /**
     * Reports setup as finished whatever response code the result carries.
     */
    override fun onBillingSetupFinished(p0: BillingResult) {
        this.onSetupFinished()
    }
}

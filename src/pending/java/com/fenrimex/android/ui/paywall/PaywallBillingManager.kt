package com.fenrimex.android.ui.paywall

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import billing.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.fenrimex.android.ui.base.BaseActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.models.PaywallConfig
import util.ViewModelSingleton

class PaywallBillingManager : PurchasesUpdatedListener, BillingClientStateListener {

    private val emptyProducts = ArrayList<ProductDetails>()
    private var productCatalog: PaywallConfig? = null
    private val job: Job = Job()
    private var onPurchaseUpdated: (Purchase) -> Unit = {}
    private var onSetupFinished: () -> Unit = {}
    private val scope: CoroutineScope
    private var acknowledgeRetries: Int = 0
    private var billingClient: BillingClient? = null

    fun queryInAppPurchases(callback: (List<Purchase>) -> Unit) {
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { _, purchases ->
            val completedPurchases = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            completedPurchases.forEach { acknowledgePurchase(it) }
            callback(completedPurchases)
        }
    }

    fun startConnection(
        activity: Activity,
        onBillingSetupFinished: () -> Unit,
        onPurchasesUpdated: (Purchase) -> Unit
    ) {
        this.onSetupFinished = onBillingSetupFinished
        this.onPurchaseUpdated = onPurchasesUpdated
        this.productCatalog = (activity as? BaseActivity)?.remoteConfig?.paywallConfig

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

    fun queryInAppProductDetails(callback: (List<ProductDetails>) -> Unit) {
        // Returns the loaded details of the active catalog products, in catalog order
        val onDetailsLoaded: (List<ProductDetails>) -> Unit = { details ->
            val sortedProducts = ArrayList<ProductDetails>()
            productCatalog?.products?.filter { it.isActive }?.sortedBy { it.order }?.forEach { product ->
                details.firstOrNull { it.productId == product.productId }?.let { sortedProducts.add(it) }
            }
            callback(sortedProducts)
        }
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productCatalog?.products?.forEach { product ->
            if (product.type == "in-app") {
                productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product.productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            }
        }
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

    fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            && purchase.isAcknowledged.not()
            && acknowledgeRetries < 3
        ) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            scope.launch {
                billingClient?.acknowledgePurchase(params.build()) { billingResult ->
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        acknowledgeRetries++
                        acknowledgePurchase(purchase)
                    }
                }
            }
        }
    }

    companion object : ViewModelSingleton<PaywallBillingManager>(::PaywallBillingManager)

    init {
        scope = CoroutineScope(
            Dispatchers.Default
                .plus(job)
                .plus(ExceptionLogger())
        )
    }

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
        val purchase = list?.firstOrNull()
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            purchase != null &&
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        ) {
            this.onPurchaseUpdated(purchase)
            purchase.also {
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(it.purchaseToken)
                    .build()
                billingClient?.consumeAsync(consumeParams) { _, _ -> }
                acknowledgePurchase(it)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(p0: BillingResult) {
        this.onSetupFinished()
    }
}

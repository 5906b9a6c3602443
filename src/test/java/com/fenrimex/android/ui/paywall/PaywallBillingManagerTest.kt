package com.fenrimex.android.ui.paywall

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.config.AppConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallBillingManagerTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        BillingClient.resetForTest()
        AppConfig.getInstance()!!.remoteConfig = FirebaseRemoteConfig.getInstance()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = BillingClient.resetForTest()

    /** Connects as the splash screen does and asks whether the account owns anything. */
    private fun isSubscribed(manager: PaywallBillingManager): Boolean? {
        var answer: Boolean? = null
        manager.startConnection(activity, { manager.queryPurchasedProducts { answer = it } }, {})
        repeat(50) {
            if (answer != null) return answer
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answer
    }

    @Test
    fun unpaidAccountIsNotSubscribed() {
        assertEquals(false, isSubscribed(PaywallBillingManager()))
    }

    @Test
    fun ownedSubscriptionIsFoundThroughTheSubsFallback() {
        BillingClient.addPurchaseForTest("premium_yearly")
        assertEquals(true, isSubscribed(PaywallBillingManager()))
    }

    @Test
    fun paywallProductsComeInConfigOrderAndAPurchaseReachesTheCallback() {
        val manager = PaywallBillingManager()
        var products: List<ProductDetails>? = null
        var purchased: Purchase? = null
        manager.startConnection(activity, { manager.queryInAppProductDetails { products = it } }, { purchased = it })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("premium_monthly", "premium_yearly"), products?.map { it.productId })

        manager.launchBillingFlow(activity, products!![1])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, purchased)
        assertTrue(BillingClient.completeBillingFlowForTest())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("premium_yearly"), purchased?.products)
        assertFalse(BillingClient.completeBillingFlowForTest())
    }

    @Test
    fun ownedProductsListTheSubscriptionOnlyOnceBought() {
        val manager = PaywallBillingManager()
        val owned = mutableListOf<List<Purchase>>()
        manager.startConnection(activity, { manager.queryInApp { owned.add(it) } }, {})
        shadowOf(Looper.getMainLooper()).idle()
        BillingClient.addPurchaseForTest("premium_monthly")
        manager.queryInApp { owned.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(emptyList<String>(), listOf("premium_monthly")), owned.map { list -> list.flatMap { it.products } })
    }
}

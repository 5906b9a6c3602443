package app.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import app.network.flow.VehicleStorage
import com.fenrimex.android.CarApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paywall.ProviderHolder

@RunWith(RobolectricTestRunner::class)
class AdsPremiumGateTest {
    private lateinit var activity: FragmentActivity
    private lateinit var container: FrameLayout

    @Before
    fun setUp() {
        AppConfig.getInstance()!!.remoteConfig = FirebaseRemoteConfig.getInstance()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        (activity.application as CarApp).currentActivity = activity
        container = FrameLayout(activity)
        activity.setContentView(container)
    }

    @After
    fun tearDown() {
        ProviderHolder.provider.getInstance()!!.enabled = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun unpaidUserGetsABannerInTheContainer() {
        AdBannerView.loadBanner(activity, container)
        idle()
        val banner = container.getChildAt(0) as AdBannerView
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun premiumUserGetsNoBannerAndTheContainerIsHidden() {
        ProviderHolder.provider.getInstance()!!.enabled = true
        AdBannerView.loadBanner(activity, container)
        idle()
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun interstitialLoadsAndCountsItsImpressionOnlyWhenUnpaid() {
        val storage = VehicleStorage(activity)
        val ads = InterstitialAds(activity)

        ProviderHolder.provider.getInstance()!!.enabled = true
        ads.fetchAds("test", storage)
        idle()
        assertNull(ads.interstitialAd)
        var closed = 0
        ads.showInterstitialAd { closed++ }
        assertEquals(1, closed)

        ProviderHolder.provider.getInstance()!!.enabled = false
        ads.fetchAds("test", storage)
        idle()
        assertTrue(ads.interstitialAd != null)
        ads.showInterstitialAd { closed++ }
        idle()
        assertEquals(2, closed)
        assertEquals(1, storage.adInterstitialOpenCount)
    }

    @Test
    fun appOpenAdOnlyForUnpaidUsersWhoSawThePaywallWithinTheDailyLimit() {
        val storage = VehicleStorage(activity)
        val manager = AppOpenAdManager(activity)
        manager.preferences = storage
        // The config asks for one paywall view first.
        assertEquals(false, manager.canShowAd())
        storage.prefs.edit().putInt("paywall_view_amount", 1).commit()
        assertEquals(true, manager.canShowAd())

        ProviderHolder.provider.getInstance()!!.enabled = true
        assertEquals(false, manager.canShowAd())
        ProviderHolder.provider.getInstance()!!.enabled = false

        // A daily limit of 3 allows counts up to 3.
        storage.prefs.edit().putInt("aoa_open", 3).commit()
        assertEquals(true, manager.canShowAd())
        storage.prefs.edit().putInt("aoa_open", 4).commit()
        assertEquals(false, manager.canShowAd())
    }

    @Test
    fun shownAppOpenAdIsCountedAndTheCallerContinues() {
        val storage = VehicleStorage(activity)
        storage.prefs.edit().putInt("paywall_view_amount", 1).commit()
        val manager = AppOpenAdManager(activity)
        var loaded = false
        manager.loadAd("Main", storage) { loaded = true }
        idle()
        assertTrue(loaded && manager.ad != null)
        var closed = false
        manager.showAd("Main") { closed = true }
        idle()
        assertTrue(closed)
        assertEquals(1, storage.aoaOpenCount)
    }
}

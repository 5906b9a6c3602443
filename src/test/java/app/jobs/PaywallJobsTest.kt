/*
 * Drives the app under Robolectric from its launch to check consent, the paywall and the gates
 * that open it, subscription management, banners, interstitials, app-open ads and analytics
 * events. setUp resets billing, consent, the analytics log and the Mobile Ads initialized flag,
 * then starts the stub server. tearDown stops the server, turns premium off, clears the
 * interstitial interval and puts back every Remote Config value that serve changed. A gate's
 * paywall is caught as an activity started for result on the opener. paywallFrom opens it with the
 * gate's own Intent, and returnResult hands the paywall's answer back, in place of the system.
 */
package app.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import app.ads.AdBannerView
import app.ads.AppOpenAdManager
import app.ads.InterstitialAds
import app.network.flow.VehicleStorage
import app.start.AppDriver
import com.android.billingclient.api.BillingClient
import com.fenrimex.android.R
import com.fenrimex.android.ui.main.MainActivity
import com.fenrimex.android.ui.paywall.PaywallActivity
import com.fenrimex.android.ui.paywall.PaywallFullFragment
import com.fenrimex.android.ui.paywall.PaywallNotFullFragment
import com.fenrimex.android.ui.setting.manage.ManageSubscriptionActivity
import com.fenrimex.android.ui.setting.sharing.EnterShareCodeActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import paywall.ProviderHolder
import settings.SettingFragment
import stubserver.VehicleServer

/** Consent, the paywall and its gates, manage subscription, ads and analytics, through the screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaywallJobsTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown.
     */
    private lateinit var server: VehicleServer
    /**
     * Remote Config keys this test changed, each mapped to its value before the first change; null
     * means the key was absent and must be removed again.
     */
    private val served = mutableMapOf<String, String?>()
    /**
     * The main screen from mainScreen, kept so tearDown can reach the interstitial singleton
     * through an Activity; it stays null in tests that never open it.
     */
    private var screen: Activity? = null

    @Before
    fun setUp() {
        // The resets run before the server starts, so the app never sees state left by an earlier
        // test.
        BillingClient.resetForTest()
        ConsentInformation.resetForTest()
        analytics().clear()
        // Clears the private static flag by reflection (null receiver), so
        // MobileAds.isInitializedForTest only turns true when this test's start sets the ads up.
        MobileAds::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        server = AppDriver.startServer()
    }

    @After
    fun tearDown() {
        // The cleanup runs in this order even when a test failed midway, so the premium flag and
        // the served config never leak into the next test.
        server.stop()
        BillingClient.resetForTest()
        // The provider instance outlives a test, so a purchase made here would otherwise make the
        // next test start as premium.
        ProviderHolder.provider.getInstance()!!.enabled = false
        // The interstitials' interval is kept process-wide.
        screen?.let { InterstitialAds.getInstance(it)?.lastFetchTimeMillis = 0L }
        // Restores in both directions: a key that existed gets its old text back, and a key that
        // serve created is dropped again.
        served.forEach { (key, value) -> if (value == null) configValues().remove(key) else configValues()[key] = value }
    }

    /**
     * The reflective get returns Object, so the cast to a typed map cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun configValues(): MutableMap<String, String> {
        // Reaches into the activated-config cache the app reads from.
        val cache = FirebaseRemoteConfig.getInstance().getHandler.activatedConfigsCache
        // Returns the cache's own map rather than a copy, so writes through it change what the app
        // reads next.
        return ConfigCacheClient::class.java.getDeclaredField("values").apply { isAccessible = true }
            .get(cache) as MutableMap<String, String>
    }

    /** Serves another Remote Config value for this test, as the console would. */
    private fun serve(key: String, change: (String) -> String) {
        // Only the first change of a key records its value, so a key served twice is still
        // restored to its pre-test value.
        if (key !in served) served[key] = configValues()[key]
        // An absent key reaches change as "", and a replace that finds nothing leaves the text as
        // it was.
        configValues()[key] = change(configValues()[key].orEmpty())
    }

    /**
     * Every event the analytics instance logged in this process, each a Bundle that carries its
     * name under "event_name".
     */
    private fun analytics() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events

    private fun eventNames() = analytics().map { it.getString("event_name") }

    /** The first start: splash, the four onboarding pages, then the main screen. */
    private fun mainScreen(): MainActivity {
        // launch gives the splash, and follow moves to the onboarding screen it starts.
        val onboarding = AppDriver.follow(AppDriver.launch())
        // idle after each tap lets the page change settle before the next Next is pressed.
        repeat(4) { onboarding.findViewById<View>(R.id.btnNext).performClick(); AppDriver.idle() }
        // Also stored in screen for tearDown.
        return (AppDriver.follow(onboarding) as MainActivity).also { screen = it }
    }

    /**
     * Fails with NoSuchElementException if the main screen holds no settings fragment.
     */
    private fun settings(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().first()

    /** The paywall a gate on [opener] asked for, opened with the Intent the gate built. */
    private fun paywallFrom(opener: Activity): Pair<PaywallActivity, Intent> {
        var intent: Intent? = null
        // nextStartedActivityForResult pops one entry, so polling until it is non-null consumes
        // the gate's request exactly once.
        AppDriver.idleUntil { intent = shadowOf(opener).nextStartedActivityForResult?.intent; intent != null }
        // The error is only reached when idleUntil gave up before anything was started; afterwards
        // intent is known to be set.
        return (AppDriver.open(intent ?: error("no paywall opened")) as PaywallActivity) to intent!!
    }

    /** The paywall's answer handed back to [opener], as the system does when it closes. */
    private fun returnResult(paywall: Activity, opener: Activity, intent: Intent) {
        // The result is only read once the paywall has finished itself, as a real close would
        // require.
        assertTrue(paywall.isFinishing)
        // receiveResult delivers the paywall's result code and data to the opener's
        // onActivityResult, matched by the original Intent.
        shadowOf(opener).receiveResult(intent, shadowOf(paywall).resultCode, shadowOf(paywall).resultIntent)
        AppDriver.idle()
    }

    /**
     * Reads the same flag that tearDown turns off.
     */
    private fun premium() = ProviderHolder.provider.getInstance()!!.enabled

    @Test
    fun consentIsGatheredAtStartBeforeTheFirstScreenThenTheAdsAreSetUp() {
        val splash = AppDriver.launch()
        // Taken from the splash before moving on, so the status checked afterwards is the one the
        // start sequence settled.
        val consent = UserMessagingPlatform.getConsentInformation(splash)
        val onboarding = AppDriver.follow(splash)
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consent.consentStatus)
        assertTrue(MobileAds.isInitializedForTest())
        // By the time onboarding shows, the start sequence has already loaded an interstitial.
        assertTrue(InterstitialAds.getInstance(onboarding)!!.interstitialAd != null)
    }

    @Test
    fun fullPaywallFromTheSettingsPromptBuysTheYearlyPlanAndTurnsPremiumOn() {
        // Switches the paywall layout to type 2, which is why the fragment below is the full one;
        // the default config gives PaywallNotFullFragment in the manage-subscription test.
        serve("paywall_config") { it.replace("\"contentViewType\":1", "\"contentViewType\":2") }
        val main = mainScreen()
        val prompt = settings(main).requireView().findViewById<View>(R.id.tvUpgradeToPremium)
        assertEquals(View.VISIBLE, prompt.visibility)
        prompt.performClick()
        val (paywall, intent) = paywallFrom(main)
        assertEquals("setting", intent.getStringExtra("condition"))
        val fragment = paywall.supportFragmentManager.fragments.single() as PaywallFullFragment
        // The price text only shows once the yearly offer has loaded, so the text check waits for
        // it.
        assertTrue(AppDriver.idleUntil { fragment.yearOffer != null })
        // 29.99 / 12 = 2.499, so the monthly figure in the expected text is rounded up to 2.50.
        assertTrue(AppDriver.visibleTexts(paywall).contains("\$29.99 per year (only \$2.50 a month)"))

        paywall.findViewById<View>(R.id.btnContinue).performClick()
        // Continue alone does not close the paywall; it waits for the billing flow.
        assertFalse(paywall.isFinishing)
        assertTrue(BillingClient.completeBillingFlowForTest())
        AppDriver.idleUntil { paywall.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).resultCode)
        returnResult(paywall, main, intent)
        assertTrue(premium())
        // Becoming premium also hides the settings prompt that opened the paywall.
        assertEquals(View.GONE, prompt.visibility)

        // The store impression and, a second later, the purchase with its plan and condition.
        assertTrue(AppDriver.idleUntil { "Astra_in_app_purchase" in eventNames() })
        // Both events carry the gate's condition, which came in through the Intent's "condition"
        // extra.
        val impression = analytics().first { it.getString("event_name") == "store_impression" }
        assertEquals("setting", impression.getString("store_condition"))
        val bought = analytics().first { it.getString("event_name") == "Astra_in_app_purchase" }
        assertEquals("premium_yearly", bought.getString("item_id"))
        assertEquals("setting", bought.getString("store_condition"))
    }

    @Test
    fun manageSubscriptionIsEmptyUntilTheListPaywallSellsThePlan() {
        val main = mainScreen()
        settings(main).requireView().findViewById<View>(R.id.tvSubscription).performClick()
        val manage = AppDriver.follow(main) as ManageSubscriptionActivity
        // The empty view shows once the subscription lookup finds no purchase.
        assertTrue(AppDriver.idleUntil { manage.findViewById<View>(R.id.viewEmpty).isShown })
        assertFalse(manage.findViewById<View>(R.id.viewSubscriptionMain).isShown)

        manage.findViewById<View>(R.id.btnPremium).performClick()
        val (paywall, intent) = paywallFrom(manage)
        assertEquals("setting", intent.getStringExtra("condition"))
        val fragment = paywall.supportFragmentManager.fragments.single() as PaywallNotFullFragment
        assertTrue(AppDriver.idleUntil { fragment.selectedProduct != null })
        // The config selects position 1 by default: the yearly plan.
        assertEquals("premium_yearly", fragment.selectedProduct!!.productId)
        // The list paywall offers two plans.
        assertEquals(2, fragment.binding.recyclerViewPaywall.adapter!!.itemCount)
        paywall.findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(BillingClient.completeBillingFlowForTest())
        AppDriver.idleUntil { paywall.isFinishing }
        returnResult(paywall, manage, intent)
        assertTrue(premium())

        // A fresh screen, so its state is built after the purchase rather than refreshed.
        val again = AppDriver.open(Intent(main, ManageSubscriptionActivity::class.java))
        assertTrue(AppDriver.idleUntil { again.findViewById<View>(R.id.viewSubscriptionMain).isShown })
        assertFalse(again.findViewById<View>(R.id.viewEmpty).isShown)
        // Drops whatever this screen started before, so follow reaches the activity Cancel opens.
        shadowOf(again).clearNextStartedActivities()
        again.findViewById<View>(R.id.btnCancel).performClick()
        assertEquals("a subscriber's Cancel opens the paywall", "setting", (AppDriver.follow(again) as PaywallActivity).intent.getStringExtra("condition"))
    }

    @Test
    fun closingThePaywallReturnsUnpaidOrGoesOnToTheMainScreenFromLaunch() {
        // From a gate: the close answers "cancelled" and premium stays off.
        val main = mainScreen()
        settings(main).requireView().findViewById<View>(R.id.tvUpgradeToPremium).performClick()
        val (paywall, intent) = paywallFrom(main)
        // Read through the paywall's context; its counters persist beyond the paywall itself.
        val storage = VehicleStorage(paywall)
        paywall.findViewById<View>(R.id.imgClose).performClick()
        assertTrue(AppDriver.idleUntil { paywall.isFinishing })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(paywall).resultCode)
        returnResult(paywall, main, intent)
        assertFalse(premium())
        // The close showed the paywall interstitial.
        assertEquals(1, storage.adInterstitialPaywallOpenCount)

        // At launch (the second start): the close leads on to the main screen, with no second interstitial
        // within the configured 30 s interval.
        val atLaunch = AppDriver.follow(AppDriver.launch()) as PaywallActivity
        atLaunch.findViewById<View>(R.id.imgClose).performClick()
        // Without a gate waiting for an answer, the close itself moves on to the main screen.
        assertTrue(AppDriver.follow(atLaunch) is MainActivity)
        assertTrue(atLaunch.isFinishing)
        assertEquals(1, storage.adInterstitialPaywallOpenCount)
    }

    @Test
    fun premiumSkipsThePaywallGatesAndHidesBannersAndPrompts() {
        // Added before the first start, so the app finds the purchase at launch.
        BillingClient.addPurchaseForTest("premium_monthly")
        val main = mainScreen()
        assertTrue(premium())
        val prompt = settings(main).requireView().findViewById<View>(R.id.tvUpgradeToPremium)
        assertEquals(View.GONE, prompt.visibility)
        // At launch the paywall is skipped for the main screen.
        assertTrue(AppDriver.follow(AppDriver.launch()) is MainActivity)
        // A gate runs its action at once, with no paywall.
        var passed = false
        // Each call pops one queued start, so the empty loop drains the queue before the gate is
        // tried.
        while (shadowOf(main).nextStartedActivityForResult != null) Unit
        // For a premium user the gate calls its action directly instead of starting the paywall.
        main.observer.requestPurchased(main, "setting") { passed = true }
        AppDriver.idle()
        assertTrue(passed)
        // Nothing was queued by the gate, so no paywall was requested.
        assertNull(shadowOf(main).nextStartedActivityForResult)

        settings(main).requireView().findViewById<View>(R.id.tvEnterCode).performClick()
        val screen = AppDriver.follow(main) as EnterShareCodeActivity
        val container = screen.getAdContainer()
        assertEquals(View.GONE, container.visibility)
        // Premium leaves the container both hidden and empty, not just hidden.
        assertEquals(0, container.childCount)
    }

    @Test
    fun unpaidScreensGetABannerAndAnInterstitialEveryFewActions() {
        val main = mainScreen()
        settings(main).requireView().findViewById<View>(R.id.tvEnterCode).performClick()
        val screen = AppDriver.follow(main) as EnterShareCodeActivity
        val container: FrameLayout = screen.getAdContainer()
        // The banner is added after loading, so the check waits for the first child.
        assertTrue(AppDriver.idleUntil { container.childCount > 0 })
        assertTrue(container.getChildAt(0) is AdBannerView)
        assertEquals(View.VISIBLE, container.visibility)

        // The config's switch logic is 3: three actions go on at once, the fourth shows the interstitial.
        val storage = VehicleStorage(screen)
        // Counted relative to the earlier value, since the start sequence may already have shown
        // interstitials.
        val before = storage.adInterstitialOpenCount
        InterstitialAds.getInstance(screen)!!.loadState = 0
        var actions = 0
        // The callback runs for every action, including the fourth one that shows the ad, so all
        // four complete.
        repeat(4) { screen.showInterstitialAd { actions++ }; AppDriver.idle() }
        assertTrue(AppDriver.idleUntil { actions == 4 })
        assertEquals(before + 1, storage.adInterstitialOpenCount)
        // Shown on the screen in front, not on the splash the ads were set up from.
        assertSame(screen, InterstitialAds.getInstance(screen)!!.activity)
    }

    @Test
    fun appOpenAdShowsOnReturnOnlyOnceThePaywallWasSeen() {
        val main = mainScreen()
        val storage = VehicleStorage(main)
        // The first return happens before any paywall was seen.
        returnToTheApp()
        assertEquals(0, storage.aoaOpenCount)

        // The user sees the paywall and leaves it with Back; the next start loads an app-open ad.
        settings(main).requireView().findViewById<View>(R.id.tvUpgradeToPremium).performClick()
        val (paywall, _) = paywallFrom(main)
        // Back closes the paywall just as imgClose does.
        paywall.onBackPressedDispatcher.onBackPressed()
        assertTrue(paywall.isFinishing)
        // The second start opens the paywall at launch; Back there leads on to the main screen.
        val atLaunch = AppDriver.follow(AppDriver.launch()) as PaywallActivity
        atLaunch.onBackPressedDispatcher.onBackPressed()
        val front = AppDriver.follow(atLaunch) as MainActivity
        returnToTheApp()
        assertTrue(AppDriver.idleUntil { storage.aoaOpenCount == 1 })
        // The app-open ad is shown on the screen in front after the return.
        assertSame(front, AppOpenAdManager.getInstance(front)!!.activity)
    }

    /** The app goes to the background and comes back, as the process lifecycle reports it. */
    private fun returnToTheApp() {
        // The cast lets the test push lifecycle events by hand.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // ON_STOP then ON_START is what the app observes as leaving for the background and coming
        // back.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        AppDriver.idle()
    }
}

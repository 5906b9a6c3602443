/*
 * Drives the real app from launch through AppDriver against the local VehicleServer, with native
 * graphics so that screenshots render. setUp and tearDown reset the BillingClient test state and
 * start and stop the server around every test. The tests follow launch to onboarding, the main
 * screen and the paywall, and check that a purchase enables premium. They also exercise
 * MainActivity's permission request and tab switching.
 */
package app.start

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import app.config.AppConfig
import app.main.TabPage
import app.ui.fragment.AppFragment
import com.android.billingclient.api.BillingClient
import com.fenrimex.android.R
import com.fenrimex.android.ui.main.MainActivity
import com.fenrimex.android.ui.oboarding.OnboardingActivity
import com.fenrimex.android.ui.paywall.PaywallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import paywall.ProviderHolder
import stubserver.VehicleServer
import java.io.File

/** The app from its start, as a user meets it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private lateinit var server: VehicleServer

    @Before
    fun setUp() {
        BillingClient.resetForTest()
        server = AppDriver.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        BillingClient.resetForTest()
    }

    @Test
    fun firstStartGoesThroughOnboardingToTheMainScreenAndTheNextSkipsIt() {
        val splash = AppDriver.launch()
        assertTrue(splash is AppFragment)
        val onboarding = AppDriver.follow(splash)
        assertTrue(onboarding is OnboardingActivity)
        // Without a purchase the premium provider starts disabled; aPurchaseTurnsPremiumOnAtStart
        // checks the opposite case.
        assertFalse(ProviderHolder.provider.getInstance()!!.enabled)
        // Four Next taps, each followed by idle so the tap's work runs, are expected to finish
        // onboarding and start the main screen.
        repeat(4) { onboarding.findViewById<View>(R.id.btnNext).performClick(); AppDriver.idle() }
        val main = AppDriver.follow(onboarding)
        assertTrue(main is MainActivity)
        System.getProperty("start.screenshot")?.let { AppDriver.screenshot(main, File(it)) }
        println("Main screen shows: " + AppDriver.visibleTexts(main))

        // The second start skips onboarding; Remote Config shows the paywall at launch to a user who has not bought.
        val paywall = AppDriver.follow(AppDriver.launch())
        assertTrue(paywall is PaywallActivity)
        assertEquals(true, paywall.intent.getBooleanExtra("open_from_tutorial_or_splash", false))
    }

    @Test
    fun withNoOnboardingPagesNextStillReachesTheMainScreen() {
        val splash = AppDriver.launch()
        // The remote config is cleared after the splash starts but before onboarding opens, so
        // onboarding has to cope with it being null; a single Next tap must still reach the main
        // screen.
        AppConfig.getInstance()!!.remoteConfig = null
        val onboarding = AppDriver.follow(splash)
        onboarding.findViewById<View>(R.id.btnNext).performClick(); AppDriver.idle()
        assertTrue(AppDriver.follow(onboarding) is MainActivity)
    }

    @Test
    fun aPurchaseTurnsPremiumOnAtStart() {
        // The purchase is added before launch so that it is already present when the app checks
        // billing at start.
        BillingClient.addPurchaseForTest("premium_monthly")
        val onboarding = AppDriver.follow(AppDriver.launch())
        assertTrue(onboarding is OnboardingActivity)
        assertTrue(ProviderHolder.provider.getInstance()!!.enabled)
    }

    @Test
    fun theMainScreenAsksForLocationAndSwitchesTabs() {
        val main = AppDriver.open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity
        val request = shadowOf(main).lastRequestedPermission
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertTrue(request.requestedPermissions.contentEquals(location))
        // The grant is delivered by calling the callback directly, as the system would after its
        // dialog, with both permissions granted.
        main.onRequestPermissionsResult(request.requestCode, location, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        assertEquals(true, main.locationPermissionGranted.value)

        // Tab positions follow TabPage ordinals, so selecting a tab must move the pager to the
        // same index.
        main.binding.tabLayout.getTabAt(TabPage.SETTINGS.ordinal)!!.select()
        assertEquals(TabPage.SETTINGS.ordinal, main.binding.pager.currentItem)
        main.showMapTab(0)
        assertEquals(TabPage.MAP.ordinal, main.binding.pager.currentItem)
    }
}

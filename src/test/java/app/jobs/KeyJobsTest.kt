/*
 * Starts the app from its launcher, steps through onboarding, and checks the Key and Status tabs
 * of the main screen against a stub vehicle server started for each test. Cars are added the way a
 * user adds them. addDemoCar connects the first picker entry. addBrandCar drives the brand's
 * sign-in through the WebView client and connects the account's first car. Each helper waits for
 * the add screen to finish before returning, so later checks read tab bindings and the view model
 * only after the car is stored. Billing and the premium flag are reset after every test because
 * one test turns premium on and leaves it on.
 */
package app.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.keyfragment.KeyFragment
import app.keyfragment.LockDialogFragment
import app.screens.InfoDialogFragment
import app.start.AppDriver
import app.vehicle.status.StatusFragment
import com.android.billingclient.api.BillingClient
import com.fenrimex.android.R
import com.fenrimex.android.ui.garage.select.LoginCarFragment
import com.fenrimex.android.ui.garage.select.SelectBrandFragment
import com.fenrimex.android.ui.garage.select.SelectVehicleFragment
import com.fenrimex.android.ui.paywall.PaywallActivity
import com.fenrimex.android.ui.main.MainActivity
import com.fenrimex.android.ui.service.history.result.recall.RecallActivity
import com.fenrimex.android.ui.setting.issue.FindVinDialogFragment
import com.fenrimex.android.ui.setting.unit.SelectUnitActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paywall.ProviderHolder
import stubserver.VehicleServer
import java.net.HttpURLConnection
import java.net.URL

/** The Key and Status tabs, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class KeyJobsTest {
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
        ProviderHolder.provider.getInstance()?.enabled = false
    }

    /** Splash → onboarding (Next on each page) → the main screen. */
    private fun startMain(): MainActivity {
        // follow returns the activity the previous one started; here that is the onboarding screen
        // reached from the splash.
        val onboarding = AppDriver.follow(AppDriver.launch())
        // Four Next taps are expected to reach the end of onboarding, and each tap is followed by
        // idling so the page change settles.
        repeat(4) { onboarding.findViewById<View>(R.id.btnNext).performClick(); AppDriver.idle() }
        return AppDriver.follow(onboarding) as MainActivity
    }

    private inline fun <reified F : Fragment> FragmentActivity.tab(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    private inline fun <reified D : DialogFragment> Fragment.dialog(): D? =
        childFragmentManager.fragments.filterIsInstance<D>().firstOrNull()

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity)

    /** The Key tab's "Add vehicle" → the garage's add screen → the demo car (first in the picker) → connect. */
    private fun addDemoCar(main: MainActivity) {
        main.tab<KeyFragment>().binding.btnAddVehicle.performClick()
        val add = AppDriver.follow(main) as FragmentActivity
        val brands = add.tab<SelectBrandFragment>()
        // Any entry is enough here, because the demo car is listed first and the picker is left on
        // it.
        assertTrue(AppDriver.idleUntil { brands.brandList.isNotEmpty() })
        add.findViewById<View>(R.id.btnConnectCar).performClick()
        assertTrue(AppDriver.idleUntil { add.isFinishing })
    }

    private fun started(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /**
     * Key tab → add → picker turned to the second entry (the first brand after the demo car) → connect → the brand's login page;
     * the user signs in there (the page's form asks oauth/authorize), the app's web client takes the redirect →
     * the account's cars → connect the first.
     */
    private fun addBrandCar(main: MainActivity) {
        main.tab<KeyFragment>().binding.btnAddVehicle.performClick()
        val add = AppDriver.follow(main) as FragmentActivity
        val brands = add.tab<SelectBrandFragment>()
        assertTrue(AppDriver.idleUntil { brands.brandList.size > 1 })
        // The private setValueInternal(value, notify = true) is called by reflection so the picker
        // fires its value-change listener as a scroll would; setting value directly would not
        // notify.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(brands.binding.brandPicker, 1, true)
        assertEquals("Sample Motors", brands.selectedBrand?.name)
        brands.binding.btnConnectCar.performClick()
        assertTrue(AppDriver.idleUntil { add.supportFragmentManager.fragments.any { it is LoginCarFragment } })
        val web = add.tab<LoginCarFragment>().binding.loginWebView
        val page = shadowOf(web).lastLoadedUrl
        // The login page URL becomes the form's request by swapping the path to oauth/authorize
        // and appending the e-mail, with '@' already encoded as %40.
        val signIn = URL(page.replace("/oauth/login?", "/oauth/authorize?") + "&email=driver%40example.com")
            .openConnection() as HttpURLConnection
        signIn.instanceFollowRedirects = false
        // Reading the header sends the request, and with redirects off it returns the 302's
        // target. The web client must claim that URL by returning true.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, signIn.getHeaderField("Location")))
        var cars: SelectVehicleFragment? = null
        // cars is looked up again on every poll because the fragment may not exist yet; the wait
        // ends once its car list is filled.
        assertTrue(AppDriver.idleUntil {
            cars = add.supportFragmentManager.fragments.filterIsInstance<SelectVehicleFragment>().firstOrNull()
            cars?.items?.isNotEmpty() == true
        })
        cars!!.binding.btnConnectCar.performClick()
        assertTrue(AppDriver.idleUntil { add.isFinishing })
    }

    @Test
    fun keyTabShowsTheBannerWithoutACarThenTheDemoCarsSummary() {
        val main = startMain()
        val key = main.tab<KeyFragment>()
        // Before any car is added, the tab shows the premium banner and the empty group.
        assertEquals("Go premium", key.binding.tvControlCar.text.toString())
        assertEquals("Unlock every feature", key.binding.tvControlCar2.text.toString())
        assertEquals(View.VISIBLE, key.binding.groupEmpty.visibility)

        addDemoCar(main)
        // The summary fills in after the server answers; the wait's result is not asserted,
        // because the checks below cover it.
        AppDriver.idleUntil { key.binding.tvPercent.text.isNotEmpty() }
        key.binding.apply {
            assertEquals(View.VISIBLE, scrollView.visibility)
            assertEquals("Demo Car", tvNameMake.text.toString())
            assertEquals("Showroom", tvModel.text.toString())
            assertEquals("2023", tvYear.text.toString())
            assertEquals("72", tvPercent.text.toString())
            // 410.0 is the range in km; the Status test shows the same range as 254.8 miles (410 /
            // 1.609344 ≈ 254.76).
            assertEquals("410.0", tvFuel.text.toString())
            assertEquals("km", tvUnit.text.toString())
            assertEquals("1 tire issues", tvPreVehicleStatus.text.toString())
            // The text is passed as the message so a different prefix prints what was shown.
            assertTrue(tvUpdated.text.toString(), tvUpdated.text.startsWith("Updated "))
            println("Key tab shows: " + texts(main))
            // Reload asks the server for the demo car again and keeps the summary.
            imgReload.performClick()
            AppDriver.idle()
            // The tab still shows the demo car after the reload.
            assertEquals("Demo Car", tvNameMake.text.toString())
        }
    }

    @Test
    fun lockAndUnlockTheDemoCarLocally() {
        val main = startMain()
        addDemoCar(main)
        val key = main.tab<KeyFragment>()

        // The demo car is locked locally; the dialog must be confirmed before anything changes.
        key.binding.tvLock.performClick()
        AppDriver.idle()
        val lock = key.dialog<LockDialogFragment>()!!
        assertEquals("Do you want to lock your car?", lock.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        lock.requireView().findViewById<View>(R.id.btnLock).performClick()
        AppDriver.idle()
        assertNull(key.dialog<LockDialogFragment>())
        assertEquals(View.VISIBLE, key.binding.groupLocked.visibility)
        assertEquals("Locked", key.binding.tvLocking.text.toString())
        assertTrue(texts(main).contains("Lock request sent"))

        key.binding.tvUnLock.performClick()
        AppDriver.idle()
        val unlock = key.dialog<LockDialogFragment>()!!
        // The same dialog serves lock and unlock, and its button text shows which action it runs.
        assertEquals("Unlock", unlock.requireView().findViewById<TextView>(R.id.btnLock).text.toString())
        unlock.requireView().findViewById<View>(R.id.btnLock).performClick()
        AppDriver.idle()
        assertEquals("Unlocked", key.binding.tvLocking.text.toString())
        assertTrue(texts(main).contains("Unlock request sent"))
    }

    @Test
    fun recallCheckOfTheSampleVinOpensTheRecallResult() {
        val main = startMain()
        val key = main.tab<KeyFragment>()
        // Tapping the sample VIN fills the field and runs the check, which opens the recall result
        // with the VIN as a parcelable extra.
        key.binding.tvSampleVin.performClick()
        val result = AppDriver.follow(main)
        assertTrue(result is RecallActivity)
        assertNotNull(result.intent.getParcelableExtra("vin"))
        assertEquals("WP1AD2A2XDLA74372", key.binding.edtVIN.text.toString())
        println("Recall result shows: " + texts(result))
    }

    @Test
    fun aShortOrUnknownVinShowsTheInvalidVinDialogAndWhereIsMyVinHelps() {
        val main = startMain()
        val key = main.tab<KeyFragment>()
        // Eight characters, short of the 17 a VIN has, gives a dialog with invalid_code set to
        // true.
        key.binding.edtVIN.setText("WP1AD2A2")
        key.binding.imgCheck.performClick()
        AppDriver.idle()
        assertEquals(true, key.dialog<InfoDialogFragment>()!!.arguments?.getBoolean("invalid_code"))
        // Dismissed so the next lookup finds the new dialog instead of this one.
        key.dialog<InfoDialogFragment>()!!.dismiss(); AppDriver.idle()

        // 17 characters the server knows nothing of: its error shows the dialog, no result screen opens.
        key.binding.edtVIN.setText("ZZZZZZZZZZZZZZZZ9")
        key.binding.imgCheck.performClick()
        assertTrue(AppDriver.idleUntil { key.dialog<InfoDialogFragment>() != null })
        // invalid_code false tells the server's refusal apart from the length check.
        assertEquals(false, key.dialog<InfoDialogFragment>()!!.arguments?.getBoolean("invalid_code"))
        assertTrue(started(main).none { it.component?.className == RecallActivity::class.java.name })

        key.binding.tvFindVIN.performClick()
        AppDriver.idle()
        assertNotNull(key.dialog<FindVinDialogFragment>())
    }

    @Test
    fun statusTabShowsTheDemoCarInTheChosenUnitAsTheKeyTabDoes() {
        val main = startMain()
        val status = main.tab<StatusFragment>()
        assertEquals("Add a car to see its status.", status.requireView().findViewById<TextView>(R.id.tvDescription).text.toString())
        // Settings → Unit → Imperial, then back.
        val unit = AppDriver.open(Intent(main, SelectUnitActivity::class.java))
        // Imperial is chosen and the unit screen closed before the car is added, so both tabs
        // render in the new unit.
        unit.findViewById<View>(R.id.tvImperial).performClick()
        unit.findViewById<View>(R.id.imgBack).performClick()
        AppDriver.idle()
        addDemoCar(main)
        val v = status.requireView()
        fun text(id: Int) = v.findViewById<TextView>(id).text.toString()
        // The Status tab fills in after the server answers, so the wait uses the VIN field as its
        // signal.
        AppDriver.idleUntil { text(R.id.tvVin).isNotEmpty() }
        assertEquals("Demo Car Showroom 2023", text(R.id.tvModel))
        assertEquals("1DEMCAR0000000001", text(R.id.tvVin))
        // The odometer uses a thousands separator, with the unit appended directly and no space.
        assertEquals("5,250.6miles", text(R.id.tvOdo))
        assertEquals("64", text(R.id.tvPercentOil))
        assertEquals("72", text(R.id.tvPercent))
        assertEquals("254.8", text(R.id.tvFuel))
        assertEquals("miles", text(R.id.tvUnit))
        assertEquals(listOf("33", "33", "34", "36"), listOf(R.id.tvTire1, R.id.tvTire2, R.id.tvTire3, R.id.tvTire4).map(::text))
        assertEquals("psi", text(R.id.tvUnitTire4))
        fun tireArt(id: Int) = shadowOf(v.findViewById<ImageView>(id).drawable).createdFromResId
        assertEquals(R.drawable.ic_tire_psi_1, tireArt(R.id.imgTire1))
        // Only the fourth tyre gets the red art, which matches the single tyre issue the Key tab
        // reports.
        assertEquals(R.drawable.ic_tire_psi_4_red, tireArt(R.id.imgTire4))
        // The Key tab's summary in the same unit: range in miles, tyres over 36 psi counted.
        main.tab<KeyFragment>().binding.apply {
            assertEquals("254.8 mi", "${tvFuel.text} ${tvUnit.text}")
            assertEquals("1 tire issues", tvPreVehicleStatus.text.toString())
        }
    }

    @Test
    fun lockAndUnlockAConnectedCarThroughTheServer() {
        val main = startMain()
        addBrandCar(main)
        val key = main.tab<KeyFragment>()
        assertEquals("Sample Motors", key.binding.tvNameMake.text.toString())
        // Each button is paired with the reply the server sends; the loop opens the dialog,
        // confirms it, and waits for that reply on screen.
        for ((button, reply) in listOf(key.binding.tvLock to "The vehicle is locked", key.binding.tvUnLock to "The vehicle is unlocked")) {
            button.performClick()
            AppDriver.idle()
            key.dialog<LockDialogFragment>()!!.requireView().findViewById<View>(R.id.btnLock).performClick()
            assertTrue(reply, AppDriver.idleUntil { texts(main).contains(reply) })
        }
    }

    @Test
    fun carCallsRenewAnExpiredTokenAndStopAtTheRequestLimitUnlessPremium() {
        val main = startMain()
        addBrandCar(main)
        val key = main.tab<KeyFragment>()
        val vm = key.viewModel
        // Connecting the brand car set the request counter to 1.
        assertEquals(1, vm.requestLimitIndex)

        // The stored token has run out: Reload asks the server for the owner's current token, then fetches.
        val stored = vm.getAccessTokenInfo("Sample Motors")!!
        // Only the expiration changes, to a past date, so the token counts as expired while its
        // other fields stay the same.
        vm.saveToken("Sample Motors", stored.copy(expiration = "2020-01-01T00:00:00.000Z"))
        key.binding.imgReload.performClick()
        // Renewing the token and fetching together raise the counter by one, from 1 to 2, and
        // leave a valid token behind.
        assertTrue(AppDriver.idleUntil { vm.requestLimitIndex == 2 })
        assertTrue(vm.isTokenValid("Sample Motors"))

        key.binding.imgReload.performClick()
        assertTrue(AppDriver.idleUntil { vm.requestLimitIndex == 3 })
        // Drains earlier starts so the paywall check below sees only what the next Reload opens.
        started(main)
        // The limit (3 in Remote Config) reached: the paywall opens and nothing is fetched.
        key.binding.imgReload.performClick()
        // The wait's result goes through let into an assertion with a message that names the case.
        AppDriver.idleUntil { started(main).any { it.component?.className == PaywallActivity::class.java.name } }
            .let { assertTrue("paywall at the limit", it) }
        // At the limit the counter stays at 3 because nothing was fetched.
        assertEquals(3, vm.requestLimitIndex)

        // Premium lifts the limit.
        ProviderHolder.provider.getInstance()!!.enabled = true
        key.binding.imgReload.performClick()
        // With premium on, the same Reload fetches and the counter passes the limit, from 3 to 4.
        assertTrue(AppDriver.idleUntil { vm.requestLimitIndex == 4 })
    }

    @Test
    fun aLockTheServerRefusesShowsItsErrorAndTakesTheOverlayDown() {
        val main = startMain()
        addBrandCar(main)
        val key = main.tab<KeyFragment>()
        val stored = key.viewModel.getAccessTokenInfo("Sample Motors")!!
        // The stored token keeps its other fields but gets a replaced value, so the server refuses
        // the lock call.
        key.viewModel.saveToken("Sample Motors", stored.copy(accessToken = "revoked"))
        key.binding.tvLock.performClick()
        AppDriver.idle()
        key.dialog<LockDialogFragment>()!!.requireView().findViewById<View>(R.id.btnLock).performClick()
        assertTrue(AppDriver.idleUntil { texts(main).contains("Invalid access token") })
        // After the error, the locked overlay is hidden and the root view takes clicks again.
        assertEquals(View.GONE, key.binding.groupLocked.visibility)
        assertTrue(key.binding.viewRoot.isClickable)
    }
}

/*
 * Drives the garage and add-vehicle screens under Robolectric against a stub vehicle server that
 * each test starts fresh, then checks what ends up in VehicleStorage and on screen. Each test
 * opens an activity through AppDriver and reaches its fragment in the frContainer slot. It acts
 * through click and pick, which advance the main looper so posted work and server replies land
 * before the assertions run. Brand login runs without a browser: authorize and redirect call the
 * stub server directly with redirects off, and hand the Location header to the WebView's client.
 * Billing and the premium flag are reset around every test so purchase or premium state never
 * carries from one test to the next.
 */
package app.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.models.Vehicle
import app.network.flow.VehicleStorage
import app.start.AppDriver
import com.android.billingclient.api.BillingClient
import com.fenrimex.android.R
import com.fenrimex.android.ui.garage.GarageActivity
import com.fenrimex.android.ui.garage.GarageFragment
import com.fenrimex.android.ui.garage.select.AddVehicleActivity
import com.fenrimex.android.ui.garage.select.LoginCarFragment
import com.fenrimex.android.ui.garage.select.SelectBrandFragment
import com.fenrimex.android.ui.garage.select.SelectVehicleFragment
import com.fenrimex.android.ui.manageAccess.view.ManageAccessActivity
import com.fenrimex.android.ui.paywall.PaywallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paywall.ProviderHolder
import stubserver.VehicleServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** The garage, adding a car (brand picker, limit gate, demo car), brand login, connecting a car. */
@RunWith(RobolectricTestRunner::class)
class GarageJobsTest {
    /**
     * Started in setUp and stopped in tearDown; its baseUrl is the prefix that login URLs are
     * checked against and built from.
     */
    private lateinit var server: VehicleServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Both are getters, so each use builds a new VehicleStorage over the current application; the
     * tests save through one instance and read through another, so they rely on the storage
     * keeping its data outside the object.
     */
    private val storage get() = VehicleStorage(app)

    @Before
    fun setUp() {
        // Cleared before the server starts so billing state from a previous test cannot affect
        // this one.
        BillingClient.resetForTest()
        server = AppDriver.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        BillingClient.resetForTest()
        // Premium is switched off here as well, which covers a test that fails or ends while
        // premium is still on.
        ProviderHolder.provider.getInstance()?.enabled = false
    }

    @Test
    fun garageListsSelectedFirstSelectsSharesDisconnectsAndAdds() {
        // Car-a is saved before car-b, but car-b is the one selected; the garage must list the
        // selected car first, so the expected order is car-b, car-a.
        storage.saveVehicle(Vehicle("car-a", "Sample Motors", "Roadster", 2021, 1200.0))
        storage.saveVehicle(Vehicle("car-b", "Example Auto", "Cruiser", 2019, 5400.0))
        storage.selectVehicle("car-b")
        val garage = AppDriver.open(Intent(app, GarageActivity::class.java))
        val fragment = current(garage) as GarageFragment
        val list = fragment.binding.recyclerViewGarage
        assertEquals(listOf("car-b", "car-a"), fragment.vehicles.map { it.id })
        assertTrue(AppDriver.visibleTexts(garage).containsAll(listOf("Cruiser", "Roadster")))

        // Row 1 is car-a at this point; tapping its body selects it, and the list reorders so the
        // new selection moves to the top.
        click(row(list, 1).findViewById(R.id.constraintLayout))
        assertEquals("car-a", storage.selectedVehicle?.id)
        assertEquals(listOf("car-a", "car-b"), fragment.vehicles.map { it.id })

        // After the reorder, row 1 is car-b, so this menu button targets car-b, and the share
        // intent must carry car-b as extra_vehicle.
        click(row(list, 1).findViewById(R.id.imageButton))
        click(moreDialog(fragment).findViewById(R.id.btnShare))
        val share = shadowOf(garage).nextStartedActivity
        assertEquals(ManageAccessActivity::class.java.name, share.component!!.className)
        assertEquals("car-b", share.getParcelableExtra<Vehicle>("extra_vehicle")!!.id)

        // Row 1 is still car-b; disconnecting removes it both from storage and from the fragment's
        // own list.
        click(row(list, 1).findViewById(R.id.imageButton))
        click(moreDialog(fragment).findViewById(R.id.btnDisconnect))
        assertEquals(listOf("car-a"), storage.vehicles.map { it.id })
        assertEquals(listOf("car-a"), fragment.vehicles.map { it.id })

        click(fragment.binding.tvAddVehicle)
        assertEquals(AddVehicleActivity::class.java.name, shadowOf(garage).nextStartedActivity.component!!.className)
    }

    @Test
    fun addingTheDemoCarFromTheGarageStoresSelectsAndListsIt() {
        val garage = AppDriver.open(Intent(app, GarageActivity::class.java))
        val fragment = current(garage) as GarageFragment
        click(fragment.binding.tvAddVehicle)
        // The add screen is started for a result, and Robolectric only records that start, so the
        // test opens the recorded intent itself and keeps the request to answer later.
        val request = shadowOf(garage).nextStartedActivityForResult
        val add = AppDriver.open(request.intent)
        val brands = brandScreen(add)
        val picker = brands.binding.brandPicker
        // The demo car comes first, at position 0, followed by the stub server's brands in the
        // server's order.
        assertEquals(
            listOf(app.getString(R.string.demo_car), "Sample Motors", "Example Auto"),
            picker.displayedValues.toList()
        )
        assertEquals(app.getString(R.string.connect_demo_car), brands.binding.btnConnectCar.text.toString())

        // The picker was left at 0, so the connect button acts on the demo car and its label says
        // so.
        click(brands.binding.btnConnectCar)
        assertTrue(AppDriver.idleUntil { add.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val demo = storage.selectedVehicle
        assertNotNull(demo)
        // Adding the demo car counts toward the car limit: the counter stored under
        // KEY_CARLIMIT_ANDROID_INDEX goes from its default 0 to 1.
        assertEquals(1, storage.prefs.getInt("KEY_CARLIMIT_ANDROID_INDEX", 0))
        assertNotNull(storage.getTokenInfo(app.getString(R.string.demo_car)))

        // The RESULT_OK is handed back to the garage by hand because Robolectric does not deliver
        // it; the garage then reloads its list.
        shadowOf(garage).receiveResult(request.intent, Activity.RESULT_OK, null)
        AppDriver.idle()
        assertEquals(listOf(demo!!.id), fragment.vehicles.map { it.id })
    }

    @Test
    fun vehicleLimitOpensThePaywallForABrandButNotForTheDemoCarOrAPremiumUser() {
        // The counter is set to 2 before the add screen opens, which puts a brand car at the
        // limit.
        storage.prefs.edit().putInt("KEY_CARLIMIT_ANDROID_INDEX", 2).apply()
        val add = AppDriver.open(Intent(app, AddVehicleActivity::class.java))
        val brands = brandScreen(add)
        // Position 1 is the first real brand, right after the demo car at 0.
        pick(brands.binding.brandPicker, 1)
        click(brands.binding.btnConnectCar)
        AppDriver.idle()
        val paywall = shadowOf(add).nextStartedActivity
        assertEquals(PaywallActivity::class.java.name, paywall.component!!.className)
        assertEquals("Limit", paywall.getStringExtra("condition"))
        // The paywall opens on top of the add screen, which stays on the brand picker.
        assertTrue(current(add) is SelectBrandFragment)

        // A premium user goes on to the brand's login page.
        ProviderHolder.provider.getInstance()!!.enabled = true
        // The picker is still on position 1, so this second tap retries the same brand, now as a
        // premium user.
        click(brands.binding.btnConnectCar)
        assertTrue(AppDriver.idleUntil { current(add) is LoginCarFragment })
        ProviderHolder.provider.getInstance()!!.enabled = false

        // The demo car at the limit closes the screen without a paywall and without adding a car.
        val again = AppDriver.open(Intent(app, AddVehicleActivity::class.java))
        // A fresh add screen starts at position 0, the demo car.
        click(brandScreen(again).binding.btnConnectCar)
        AppDriver.idle()
        assertTrue(again.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        assertNull(shadowOf(again).nextStartedActivity)
        // Nothing is stored; at the limit the demo car is dropped rather than saved.
        assertTrue(storage.vehicles.isEmpty())
    }

    @Test
    fun brandLoginLoadsTheServersPageAndExchangesTheRedirectCodeForAToken() {
        val (add, login) = openBrandLogin(1)
        val web = login.binding.loginWebView
        val page = shadowOf(web).lastLoadedUrl
        // The page URL is passed as the failure message so a mismatch prints the full URL.
        assertTrue(page, page.startsWith(server.baseUrl() + "oauth/login?brand=brand-sample-motors"))

        // The stub server's redirect target is given to the WebView client's override hook, as the
        // browser would give it when following the form's redirect.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, authorize(page, "owner@example.com"))
        assertTrue(AppDriver.idleUntil { current(add) is SelectVehicleFragment })
        // The token is stored under the brand's display name, not under the brand-sample-motors id
        // used in URLs.
        val token = storage.getTokenInfo("Sample Motors")
        assertFalse(token?.accessToken.isNullOrEmpty())
    }

    @Test
    fun brandLoginErrorsShowABannerAndSaveNoToken() {
        val (add, login) = openBrandLogin(1)
        val web = login.binding.loginWebView
        val client = shadowOf(web).webViewClient
        // The page's Cancel link: the server redirects with an error.
        client.shouldOverrideUrlLoading(web, redirect(server.baseUrl() + "oauth/authorize?brand=brand-sample-motors&deny=1"))
        AppDriver.idle()
        assertTrue(AppDriver.visibleTexts(add).contains("Sign-in was cancelled"))
        // A code the server issued for another brand is refused by the exchange.
        val other = redirect(server.baseUrl() + "oauth/authorize?brand=brand-example-auto&email=owner%40example.com")
        // This code belongs to brand-example-auto while the login page is for brand-sample-motors,
        // so exchanging it for Sample Motors fails and the server's message appears on screen.
        client.shouldOverrideUrlLoading(web, other)
        assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(add).any { it.contains("not issued for brand") } })
        // The user stays on the login page and no token is saved for the brand.
        assertTrue(current(add) is LoginCarFragment)
        assertNull(storage.getTokenInfo("Sample Motors"))
    }

    @Test
    fun pickingACarOfTheAccountConnectsStoresAndSelectsIt() {
        val (add, login) = openBrandLogin(1)
        val web = login.binding.loginWebView
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, authorize(shadowOf(web).lastLoadedUrl, "driver@example.com"))
        assertTrue(AppDriver.idleUntil { current(add) is SelectVehicleFragment })
        val select = current(add) as SelectVehicleFragment
        // The car list arrives asynchronously, so the test waits for both entries before reading
        // the picker.
        assertTrue(AppDriver.idleUntil { select.items.size == 2 })
        val picker = select.binding.brandPicker
        // substringBeforeLast(' ') drops the last word of each entry, so only brand and model are
        // compared.
        assertEquals(listOf("Sample Motors Roadster", "Sample Motors Volt Hatch"), picker.displayedValues.map { it.substringBeforeLast(' ') })

        pick(picker, 1)
        // select.car follows the picker only because pick calls the value-change listener;
        // otherwise it would stay on the first car.
        val chosen = select.car!!
        assertEquals("Volt Hatch", chosen.model)
        click(select.binding.btnConnectCar)
        assertTrue(AppDriver.idleUntil { add.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        assertEquals(chosen.id, storage.selectedVehicle?.id)
        assertNotNull(storage.getVehicleInfoMap()[chosen.id])
        // Connecting the first brand car raises requestLimitIndex to 1.
        assertEquals(1, storage.requestLimitIndex)
    }

    // ---- helpers ----------------------------------------------------------------------------

    private fun current(activity: Activity): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.frContainer)

    /** Clicks as a user would, some time after the last click (the app ignores double taps). */
    private fun click(view: View) {
        // The main looper is paused in Robolectric, so its clock moves only when told; a
        // one-second step puts every click clear of the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // performClick returns false when no click listener is set, so the assertion catches a
        // view that has nothing wired to it.
        assertTrue(view.performClick())
        AppDriver.idle()
    }

    private fun row(list: RecyclerView, position: Int): View {
        // The list is measured and laid out explicitly at 1080×1920 so its rows are bound before
        // the lookup; the !! fails if the position has no bound row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun moreDialog(fragment: GarageFragment): View {
        AppDriver.idle()
        // The menu is a child DialogFragment; idling first lets its transaction commit, and the
        // most recently added child is taken as the open menu.
        val dialog = fragment.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        return dialog.requireView()
    }

    /** Turns the picker to [position] as a user's scroll does. */
    private fun pick(picker: NumberPicker, position: Int) {
        val old = picker.value
        // Setting value does not notify listeners, so the fragment's listener is called below by
        // hand with the old and new positions.
        picker.value = position
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, position)
    }

    private fun brandScreen(add: Activity): SelectBrandFragment {
        val brands = current(add) as SelectBrandFragment
        // The wait ends once more than the demo car is listed, meaning the server's brands have
        // arrived.
        assertTrue(AppDriver.idleUntil { brands.brandList.size > 1 })
        return brands
    }

    private fun openBrandLogin(position: Int): Pair<Activity, LoginCarFragment> {
        val add = AppDriver.open(Intent(app, AddVehicleActivity::class.java))
        val brands = brandScreen(add)
        pick(brands.binding.brandPicker, position)
        click(brands.binding.btnConnectCar)
        // The login page replaces the brand picker only after the connect tap's work settles, so
        // the helper waits for it before returning both objects.
        assertTrue(AppDriver.idleUntil { current(add) is LoginCarFragment })
        return add to current(add) as LoginCarFragment
    }

    /** Submits the login page's form (GET oauth/authorize with the brand and e-mail) and answers where it redirects. */
    private fun authorize(page: String, email: String): String {
        // The brand parameter is taken from the page URL, so
        // "...login?brand=brand-sample-motors&x=1" gives "brand-sample-motors". The e-mail is
        // URL-encoded, which turns '@' into %40.
        val brand = page.substringAfter("brand=").substringBefore('&')
        return redirect(server.baseUrl() + "oauth/authorize?brand=$brand&email=" + URLEncoder.encode(email, "UTF-8"))
    }

    private fun redirect(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location can be read; the Location
        // carries either the code or the error.
        connection.instanceFollowRedirects = false
        try {
            assertEquals(302, connection.responseCode)
            return connection.getHeaderField("Location")
        } finally {
            // The connection is closed even when the status assertion fails.
            connection.disconnect()
        }
    }
}

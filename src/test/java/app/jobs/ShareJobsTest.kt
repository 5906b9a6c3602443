/*
 * Tests sharing a car: the Share tab's shared counts, manage access with invite and revoke, and
 * entering a share code from Settings. Setup that happens elsewhere, or that the app does after
 * sign-in, is done directly through the network repository and a BaseViewModel against the test
 * server, while the screens themselves are driven through Robolectric. Each repository call yields
 * a flow of one OperationResult, collected with runBlocking and single, and value unwraps it or
 * fails the test. The session view model saves tokens and the selected vehicle where the app later
 * reads them, so addDemoCar or addBrandCar must run before mainScreenTab launches the app. Billing
 * and the paywall flag are reset around each test.
 */
package app.jobs

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.models.AccessTokenInfo
import app.models.GenerateShareKeyModel
import app.models.Vehicle
import app.models.VehicleInfo
import app.network.flow.CountShareVehiclesFlow
import app.network.flow.ExchangeCodeToTokenFlow
import app.network.flow.GetVehiclesByBrandFlow
import app.network.flow.MockUpCarNewFlow
import app.extensions.OperationResult
import app.share.ShareFragment
import app.start.AppDriver
import app.ui.fragment.BaseViewModel
import com.android.billingclient.api.BillingClient
import com.fenrimex.android.AppComponent
import com.fenrimex.android.R
import com.fenrimex.android.ui.main.MainActivity
import com.fenrimex.android.ui.manageAccess.view.InviteMemberActivity
import com.fenrimex.android.ui.manageAccess.view.ManageAccessActivity
import com.fenrimex.android.ui.manageAccess.view.RevokeMemberActivity
import com.fenrimex.android.ui.paywall.PaywallActivity
import com.fenrimex.android.ui.setting.sharing.EnterShareCodeActivity
import com.fenrimex.android.ui.setting.vin.CheckVinDialogFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.request.ShareRequest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paywall.ProviderHolder
import response.BaseRemoteResponse
import response.CountShareResponse
import response.LoginUrlResponse
import response.TokenBrandResponse
import stubserver.VehicleServer

/** The Share tab, managing a car's access (invite, revoke), entering a share code from Settings. */
@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {
    private lateinit var server: VehicleServer
    /**
     * A getter, so each use reads the current AppComponent instance instead of one captured when
     * the test object is built.
     */
    private val repository get() = AppComponent.instance.networkRepository
    /**
     * A view model used outside any screen, only to save tokens and vehicle info the way the app
     * does.
     */
    private val session = BaseViewModel()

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

    /**
     * The cast is unchecked: a wrong T is not caught here but fails later with a
     * ClassCastException where the value is used.
     */
    private fun <T> value(result: OperationResult<*>): T {
        if (result is OperationResult.Failure) throw AssertionError("call failed: ${result.error.message}")
        @Suppress("UNCHECKED_CAST")
        return (result as OperationResult.Success<*>).value as T
    }

    /** The demo car as the stand-in gives it (mockups/new). */
    private fun demoCar(): VehicleInfo =
        value<BaseRemoteResponse<List<VehicleInfo>>>(runBlocking { flow(MockUpCarNewFlow(repository)).single() }).data!!.single()

    /** A share key of the demo car, made for its owner on the stand-in. */
    private fun keyOf(demo: VehicleInfo): String = value<BaseRemoteResponse<GenerateShareKeyModel>>(
        runBlocking { repository.generateKeyShare(demo.id!!, demo.credential!!.owner!!.id!!).single() }).data!!.invitationCode

    /** The demo car, kept as the app keeps it (MockCarCreatedHandler): brandID "Demo car", its token, selected. */
    private fun addDemoCar(): VehicleInfo {
        val demo = demoCar()
        // Setting brandID on the info before saving makes the app treat this car as the demo car.
        demo.info!!.brandID = "Demo car"
        session.setVehicleInfo(demo) {}
        session.saveToken("Demo car", demo.credential)
        return demo
    }

    /** A brand car: sign-in through the stand-in's login page, code exchanged, car fetched and saved as the app does. */
    private fun addBrandCar(): Vehicle {
        val login = value<LoginUrlResponse>(runBlocking { repository.fetchCarLoginUrl("Sample Motors", "US").single() })
        // The brand id is read from the query of the login URL the server returns.
        val brandId = Uri.parse(login.live).getQueryParameter("brand")!!
        // Redirects are not followed so the Location header, which carries the authorization code,
        // can be read.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(server.baseUrl() + "oauth/authorize?brand=$brandId&email=owner@example.com").build())
            .execute().use { it.header("Location")!! }
        val token: AccessTokenInfo = value<TokenBrandResponse>(runBlocking {
            // The code from the redirect's query is exchanged for the brand's token.
            flow(ExchangeCodeToTokenFlow(repository, Uri.parse(redirect).getQueryParameter("code"), brandId)).single()
        }).data!!
        session.saveToken("Sample Motors", token)
        val car = value<BaseRemoteResponse<List<Vehicle>>>(runBlocking {
            // Takes the first car of the signed-in brand account.
            flow(GetVehiclesByBrandFlow(repository, token.accessToken, "device-1")).single()
        }).data!!.first()
        // The full vehicle info is fetched with the same access token, then stored as the selected
        // car.
        val info = value<BaseRemoteResponse<VehicleInfo>>(runBlocking { session.fetchVehicleInfo(token.accessToken, car.id).single() }).data!!
        session.setVehicleInfo(info) {}
        return car
    }

    private fun sharedWith(vehicleId: String): Int =
        value<List<CountShareResponse>>(runBlocking { flow(CountShareVehiclesFlow(repository, ShareRequest(listOf(vehicleId)))).single() }).single().total ?: 0

    /** From the launcher through onboarding to the main screen, then the tab of [page]. */
    private fun mainScreenTab(page: Int): MainActivity {
        val onboarding = AppDriver.follow(AppDriver.launch())
        // Unlike mainScreen in the Settings tests, this assumes onboarding always shows at launch.
        repeat(4) { onboarding.findViewById<View>(R.id.btnNext).performClick(); AppDriver.idle() }
        val main = AppDriver.follow(onboarding) as MainActivity
        // Tests pass 3 for the Share tab and 5 for Settings; select() changes the tab without a
        // tap.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(page)!!.select()
        AppDriver.idle()
        return main
    }

    private fun shareTab(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<ShareFragment>().single()

    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return this
    }

    /**
     * Collects the visible, non-blank texts of the listed ids from each row, in row order; a row
     * with both a name and an email gives two entries.
     */
    private fun rowTexts(list: RecyclerView): List<String> = list.laidOut().let { rv ->
        (0 until rv.childCount).flatMap { i ->
            val row = rv.getChildAt(i)
            listOf(R.id.tvName, R.id.tvEmail, R.id.tv_name, R.id.tv_model, R.id.tvShare).mapNotNull {
                row.findViewById<android.widget.TextView>(it)?.takeIf { v -> v.visibility == View.VISIBLE && v.text.isNotBlank() }?.text?.toString()
            }
        }
    }

    /** Share tab → the car's more button → manage access (for result), as the app opens it. */
    private fun openManageAccess(main: MainActivity, members: List<String>): ManageAccessActivity {
        val list = shareTab(main).binding.recyclerViewCarSelected.laidOut()
        // The more button of the first laid-out car row.
        list.getChildAt(0).findViewById<View>(R.id.btnMore).performClick()
        val manage = AppDriver.follow(main) as ManageAccessActivity
        // Waits until the member texts equal members exactly, order included.
        assertTrue(AppDriver.idleUntil { rowTexts(manage.findViewById(R.id.recyclerviewMember)) == members })
        return manage
    }

    @Test
    fun shareTabShowsEachCarsSharedCountAndOpensManageAccess() {
        val demo = addDemoCar()
        // The key is redeemed once through the repository before the app is opened, so the Share
        // tab already finds the car shared.
        value<Any>(runBlocking { repository.enterInvitationCode(keyOf(demo)).single() })

        val main = mainScreenTab(3)
        val share = shareTab(main)
        assertTrue(AppDriver.idleUntil { "Shared with 2 people" in rowTexts(share.binding.recyclerViewCarSelected) })
        assertEquals(View.GONE, share.binding.tvAccessAllFeature.visibility)

        val manage = openManageAccess(main, listOf("Me", "Owner", "Member 1"))
        // The car travels as a Parcelable extra; a matching id shows manage access opened for the
        // right car.
        assertEquals(demo.id, manage.intent.getParcelableExtra<Vehicle>("extra_vehicle")!!.id)
        assertEquals("2 members", manage.findViewById<android.widget.TextView>(R.id.tvCountMembers).text.toString())
        // The demo car cannot be shared further from here.
        assertFalse(manage.findViewById<View>(R.id.btnInvite).isShown)
    }

    @Test
    fun accessAllFeaturesPromptShowsOnlyWithoutPremium() {
        val share = shareTab(mainScreenTab(3))
        assertEquals(View.VISIBLE, share.binding.tvAccessAllFeature.visibility)
        share.binding.tvAccessAllFeature.performClick()
        // The prompt starts the paywall, which follow must land on.
        assertTrue(AppDriver.follow(share.requireActivity()) is PaywallActivity)

        // A buyer starting the app again (premium read at start) no longer sees it.
        BillingClient.addPurchaseForTest("premium_monthly")
        // This launch goes straight to MainActivity; the cast fails if onboarding shows again.
        val main = AppDriver.follow(AppDriver.launch()) as MainActivity
        // Premium read at start sets the provider's enabled flag.
        assertTrue(ProviderHolder.provider.getInstance()!!.enabled)
        assertEquals(View.GONE, shareTab(main).binding.tvAccessAllFeature.visibility)
    }

    @Test
    fun ownerInvitesCopiesTheKeyAndRevokesTheMember() {
        val car = addBrandCar()
        val main = mainScreenTab(3)
        val manage = openManageAccess(main, listOf("Me", "Owner"))

        manage.findViewById<View>(R.id.btnInvite).performClick()
        val invite = AppDriver.follow(manage) as InviteMemberActivity
        val code = invite.findViewById<android.widget.TextView>(R.id.tvCode)
        // The code is fetched after the screen opens; six characters marks it as loaded.
        assertTrue(AppDriver.idleUntil { code.text.length == 6 })
        invite.findViewById<View>(R.id.btnCopy).performClick()
        val clip = (invite.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        // Only the copied text's ending is checked: ": " followed by the code.
        assertTrue(clip.endsWith(": ${code.text}"))

        // The member enters the code; the owner opens manage access again and revokes them.
        value<Any>(runBlocking { repository.enterInvitationCode(code.text.toString()).single() })
        // The server's count confirms the redemption before the screen is checked.
        assertEquals(1, sharedWith(car.id!!))
        val again = openManageAccess(main, listOf("Me", "Owner", "Member 1"))
        val members = again.findViewById<RecyclerView>(R.id.recyclerviewMember)
        members.getChildAt(1).performClick()
        val revoke = AppDriver.follow(again) as RevokeMemberActivity
        revoke.findViewById<View>(R.id.btnRevoke).performClick()
        assertTrue(AppDriver.idleUntil { revoke.isFinishing })
        val result = shadowOf(revoke)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // ManageAccessActivity started RevokeMemberActivity for a result; its recorded request
        // intent is used to hand that result back by hand.
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, result.resultCode, result.resultIntent)
        // The member list refreshes after the result arrives.
        assertTrue(AppDriver.idleUntil { rowTexts(members) == listOf("Me", "Owner") })
        assertEquals(0, sharedWith(car.id!!))
    }

    @Test
    fun enterShareCodeFromSettingsShowsTheResultForWrongAndGoodCodes() {
        // A key of the demo car made on its owner's device: this app does not keep the car.
        val demo = demoCar()
        // The key is made through the repository, not the app, and the demo car is never saved on
        // this device.
        val code = keyOf(demo)
        val main = mainScreenTab(5)
        main.findViewById<View>(R.id.tvEnterCode).performClick()
        val enter = AppDriver.follow(main) as EnterShareCodeActivity

        // Sets the code, taps Next and waits for the result dialog, returning it once its view
        // exists.
        fun submit(code: String): CheckVinDialogFragment {
            enter.findViewById<EditText>(R.id.edtCode).setText(code)
            enter.findViewById<View>(R.id.btnNext).performClick()
            var dialog: CheckVinDialogFragment? = null
            AppDriver.idleUntil {
                // The dialog is looked up by its class name used as tag; waiting for its view
                // means its binding can be read.
                dialog = enter.supportFragmentManager.findFragmentByTag(CheckVinDialogFragment::class.java.name) as CheckVinDialogFragment?
                dialog?.view != null
            }
            return dialog!!
        }

        val wrong = submit("NOPE00")
        assertEquals("Error", wrong.binding.tvTitle.text.toString())
        assertEquals("Invalid invitation code", wrong.binding.tvDescription.text.toString())
        // Closing the error dialog and idling removes it, so the next submit finds the new dialog
        // rather than this one.
        wrong.view!!.findViewById<View>(R.id.btnOk).performClick()
        AppDriver.idle()

        val good = submit(code)
        assertEquals("Congratulations!", good.binding.tvTitle.text.toString())
        assertEquals(1, sharedWith(demo.id!!))
    }
}

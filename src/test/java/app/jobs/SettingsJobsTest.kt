/*
 * Drives the Settings tab through Robolectric as a user would, against a VehicleServer that
 * AppDriver starts for each test and that is stopped afterwards. Each test reaches the main screen
 * through mainScreen, passing onboarding when it shows, and selects the Settings tab with
 * settingsTab. It then taps a row and checks the screen that row started: opened picks that
 * screen's intent out of the queue of intents the caller started, and AppDriver.open launches it.
 * Billing purchases, the paywall provider's enabled flag and the consent state live for the whole
 * process, so setUp and tearDown reset them to keep one test's purchase or consent out of the
 * next. The list helpers lay out a RecyclerView at a fixed size so its rows exist as child views,
 * then match rows by their joined text.
 */
package app.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import com.android.billingclient.api.BillingClient
import com.fenrimex.android.R
import com.fenrimex.android.ui.main.MainActivity
import com.fenrimex.android.ui.oboarding.OnboardingActivity
import com.fenrimex.android.ui.setting.tutorial.TutorialActivity
import com.fenrimex.android.ui.setting.tutorial.TutorialBrandFragment
import com.fenrimex.android.ui.setting.tutorial.TutorialDetailFragment
import com.fenrimex.android.ui.setting.unit.SelectUnitActivity
import com.fenrimex.android.ui.web.WebActivity
import com.google.android.ump.ConsentInformation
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
import org.robolectric.Shadows.shadowOf
import paywall.ProviderHolder
import settings.SettingFragment
import stubserver.VehicleServer

/** The Settings tab: distance unit, tutorials, web pages, privacy options; the upgrade prompt's gate. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * Assigned in setUp before every test, because each test gets its own server.
     */
    private lateinit var server: VehicleServer

    @Before
    fun setUp() {
        // Clearing purchases first means each test starts without premium, which the first
        // assertion of upgradePromptShowsOnlyToAUserWhoIsNotPremium needs.
        BillingClient.resetForTest()
        server = AppDriver.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        BillingClient.resetForTest()
        // The safe call covers a provider with no instance; switching enabled off keeps a premium
        // state reached in one test out of the next.
        ProviderHolder.provider.getInstance()?.enabled = false
        ConsentInformation.resetForTest()
    }

    @Test
    fun distanceUnitIsChosenStoredAndShownOnTheSettingsRow() {
        val main = mainScreen()
        val settings = settingsTab(main)
        val label = settings.binding.tvImperial
        // Before any choice the row shows the metric title, so metric is what the app starts with.
        assertEquals(main.getString(R.string.title_metric_setting), label.text.toString())

        // Imperial, left with the screen's back icon.
        settings.binding.viewImperial.performClick()
        // Declared as var so the second round can reuse the names; the request intent is kept
        // because returnResult must hand the result back under that same request.
        var (request, units) = opened(main, SelectUnitActivity::class.java)
        // compoundDrawables[2] is the right-hand drawable, and its presence marks the selected
        // unit, here metric on entry.
        assertNotNull(units.findViewById<TextView>(R.id.tvMetric).compoundDrawables[2])
        units.findViewById<View>(R.id.tvImperial).performClick()
        assertNotNull(units.findViewById<TextView>(R.id.tvImperial).compoundDrawables[2])
        assertNull(units.findViewById<TextView>(R.id.tvMetric).compoundDrawables[2])
        // Leaving by the back icon must still finish the screen with the chosen unit as its
        // result, which returnResult checks.
        units.findViewById<View>(R.id.imgBack).performClick()
        returnResult(main, request, units, "imperial")
        assertEquals(main.getString(R.string.imperial_unit), label.text.toString())

        // Back to metric, left with the system back.
        settings.binding.viewImperial.performClick()
        // A destructuring declaration cannot assign to existing vars, so the pair is unpacked by
        // hand.
        opened(main, SelectUnitActivity::class.java).let { request = it.first; units = it.second }
        assertNotNull(units.findViewById<TextView>(R.id.tvImperial).compoundDrawables[2])
        units.findViewById<View>(R.id.tvMetric).performClick()
        (units as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        returnResult(main, request, units, "metric")
        assertEquals(main.getString(R.string.title_metric_setting), label.text.toString())
    }

    @Test
    fun aTutorialWithAPageOpensItInTheWebScreen() {
        val tutorials = tutorialScreen()
        val list = tutorials.findViewById<RecyclerView>(R.id.recyclerViewTutorials)
        // texts joins each row's visible text; the rows are expected in this order.
        assertEquals(listOf("How to connect your car", "Reading the status tab", "Sharing a digital key"), texts(list))

        row(list, "Reading the status tab").performClick()
        val web = opened(tutorials, WebActivity::class.java).second
        assertEquals(4, web.intent.getIntExtra("support_type", 0))
        assertEquals("Reading the status tab", web.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The loaded URL is built on the test server's base URL, so the tutorial's page link comes
        // from that server.
        assertEquals(server.baseUrl() + "pages/status-tab", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun aTutorialWithoutAPageOpensTheBrandListThenABrandsTutorialAndItsVideo() {
        val tutorials = tutorialScreen()
        row(tutorials.findViewById(R.id.recyclerViewTutorials), "How to connect your car").performClick()
        // A tutorial without a page does not start an activity; it swaps the fragment in
        // frContainer to the brand list.
        val brandList = (current(tutorials) as TutorialBrandFragment).binding.recyclerViewBrand
        // Only the brands shown on Android, by name.
        assertEquals(listOf("Example Auto", "Sample Motors"), texts(brandList))

        row(brandList, "Sample Motors").performClick()
        val detail = current(tutorials) as TutorialDetailFragment
        val page = shadowOf(detail.binding.webView)
        // The detail fragment loads its HTML with loadDataWithBaseURL only after its data arrives,
        // so the test waits until the shadow records that call before reading it.
        assertTrue(AppDriver.idleUntil { page.lastLoadDataWithBaseURL != null })
        assertTrue(page.lastLoadDataWithBaseURL.data.contains("Sign in with the e-mail of your Sample Motors account."))
        // This brand's tutorial has no video: no link to one.
        assertEquals(View.GONE, detail.binding.tvTutorial.visibility)

        // Another brand's tutorial with a video link opens it in the video app.
        detail.binding.imgBack.performClick()
        // Back pops the detail fragment, and idling lets the brand list return to frContainer
        // before current reads it.
        AppDriver.idle()
        row((current(tutorials) as TutorialBrandFragment).binding.recyclerViewBrand, "Example Auto").performClick()
        val video = current(tutorials) as TutorialDetailFragment
        // The video link is made visible only once that brand's tutorial data has loaded, so the
        // test waits for it before tapping.
        assertTrue(AppDriver.idleUntil { video.binding.tvTutorial.visibility == View.VISIBLE })
        video.binding.tvTutorial.performClick()
        // nextStartedActivity takes the oldest started intent not yet read, which here is the one
        // the tap started.
        val open = shadowOf(tutorials).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The video's id, taken from its link.
        assertTrue(Regex("vnd\\.youtube:[\\w-]{11}").matches(open.dataString!!))
    }

    @Test
    fun termsPrivacyPolicyAndFaqRowsOpenTheirPages() {
        val main = mainScreen()
        val settings = settingsTab(main)
        // Destructuring works because Page is a data class whose four components come in
        // declaration order.
        for ((row, type, title, url) in listOf(
            Page(settings.binding.tvTermsOfUse, 1, R.string.terms_of_use, "http://studio.example/terms.html"),
            Page(settings.binding.tvPrivacyPolicy, 2, R.string.privacy_policy, "http://studio.example/privacy-policy.html"),
            Page(settings.binding.tvFaq, 3, R.string.faqs, "http://carapp.example/faqs")
        )) {
            // Each row starts its own WebActivity from main; opened consumes queued intents up to
            // the match, so a later row never picks up an earlier row's intent.
            row.performClick()
            val web = opened(main, WebActivity::class.java).second
            assertEquals(type, web.intent.getIntExtra("support_type", 0))
            assertEquals(main.getString(title), web.findViewById<TextView>(R.id.tvTitle).text.toString())
            assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }
    }

    @Test
    fun privacyOptionsRowShowsTheConsentSdksForm() {
        val main = mainScreen()
        val settings = settingsTab(main)
        // Starting from an idle main looper means any work pending after the tap was posted by the
        // tap.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
        // Drains intents started during start-up, so the final null check only sees what the
        // consent row starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        settings.binding.viewConsent.performClick()
        // The consent SDK answers the form's outcome on the main thread; the user stays on Settings.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle)
        AppDriver.idle()
        // After that work runs, nothing was started and main is not finishing.
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)
    }

    @Test
    fun upgradePromptShowsOnlyToAUserWhoIsNotPremium() {
        // Remote Config's condition "setting" is on.
        assertEquals(View.VISIBLE, settingsTab(mainScreen()).binding.tvUpgradeToPremium.visibility)
        // Premium is read when the app starts, so after the purchase a fresh main screen is built
        // rather than the old one reused.
        BillingClient.addPurchaseForTest("premium_monthly")
        assertEquals(View.GONE, settingsTab(mainScreen()).binding.tvUpgradeToPremium.visibility)
    }

    /**
     * One settings row with the support_type, title string resource and URL its WebActivity must
     * show.
     */
    private data class Page(val row: View, val type: Int, val title: Int, val url: String)

    /** From the launcher to the main screen (through onboarding on the first start). */
    private fun mainScreen(): MainActivity {
        /**
         * The first screen after launch is onboarding or main, depending on whether onboarding was
         * already completed.
         */
        var screen = AppDriver.follow(AppDriver.launch())
        if (screen is OnboardingActivity) {
            // Four Next taps, each followed by idling, must bring onboarding to start main,
            // otherwise the cast below fails.
            repeat(4) { screen.findViewById<View>(R.id.btnNext).performClick(); AppDriver.idle() }
            screen = AppDriver.follow(screen)
        }
        /**
         * Fails with ClassCastException if the launch ended on any other screen.
         */
        return screen as MainActivity
    }

    /** The last tab, as the user taps it. */
    private fun settingsTab(main: MainActivity): SettingFragment {
        // Index 5 is the last tab; clicking the tab's view goes through the same click path as a
        // user's tap, and !! fails if there are fewer tabs.
        main.binding.tabLayout.getTabAt(5)!!.view.performClick()
        AppDriver.idle()
        // single fails when the Settings fragment is missing or attached twice.
        return main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
    }

    private fun tutorialScreen(): Activity {
        val main = mainScreen()
        // tvTurtorial is the view's id as it stands in the layout.
        settingsTab(main).binding.tvTurtorial.performClick()
        return opened(main, TutorialActivity::class.java).second
    }

    /** The screen of [type] that [from] started (skipping other intents, e.g. the permission request), opened. */
    private fun opened(from: Activity, type: Class<out Activity>): Pair<Intent, Activity> {
        var found: Intent? = null
        // On each pass, queued intents are read until the wanted one appears or the queue is
        // empty, then the looper idles again; intents of other screens are consumed and dropped.
        AppDriver.idleUntil {
            while (found == null) {
                val next = shadowOf(from).nextStartedActivity ?: break
                if (next.component?.className == type.name) found = next
            }
            found != null
        }
        // If no matching intent appeared before idleUntil gave up, the test fails and names both
        // screens.
        val intent = found ?: error("${from.javaClass.simpleName} opened no ${type.simpleName}")
        // The caller gets both the intent, needed later for receiveResult, and the launched
        // activity.
        return intent to AppDriver.open(intent)
    }

    /** The unit screen closed with [unit]; its result goes back to the screen that asked for it. */
    private fun returnResult(main: Activity, request: Intent, units: Activity, unit: String) {
        // Lets the unit screen's setResult and finish run before they are checked.
        AppDriver.idle()
        assertTrue(units.isFinishing)
        val result = shadowOf(units)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(unit, result.resultIntent.getStringExtra("result"))
        // The result is handed to main by hand, under the request intent that started the unit
        // screen.
        shadowOf(main).receiveResult(request, result.resultCode, result.resultIntent)
        AppDriver.idle()
    }

    /**
     * Idles first so pending fragment transactions are committed, then returns what sits in
     * frContainer; !! fails when it is empty.
     */
    private fun current(activity: Activity) = AppDriver.idle().let { (activity as FragmentActivity) }
        .supportFragmentManager.findFragmentById(R.id.frContainer)!!

    /** The list's rows, laid out once its items have come. */
    private fun rows(list: RecyclerView): List<View> {
        // Rows exist only once the adapter has items, so the test waits for at least one.
        AppDriver.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Without a measure and layout pass the RecyclerView has no child views; the fixed 1080 by
        // 1920 area means only rows that fit in it are returned.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Joins the text of every TextView below the view, depth first, with spaces and skipping
     * blanks; a row holding a title "A" and an empty subtitle gives "A".
     */
    private fun textOf(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).map { textOf(view.getChildAt(it)) }.filter { it.isNotBlank() }.joinToString(" ")
        else -> ""
    }

    private fun texts(list: RecyclerView) = rows(list).map(::textOf)

    /**
     * single fails when no row, or more than one, has exactly this text.
     */
    private fun row(list: RecyclerView, text: String) = rows(list).single { textOf(it) == text }
}

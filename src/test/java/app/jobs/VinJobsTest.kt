/*
 * Tests the three kinds of VIN check and the compatibility check, driving MainActivity,
 * CheckVINActivity and the result screens through Robolectric against a server started for each
 * test. openCheck reaches the check screen as a user would, through the Service tab and its
 * history page; each test types a VIN, taps Check and follows the started activity to its result
 * screen. Dialogs are found by a recursive search of the fragment tree, because they may be
 * attached to a child fragment manager. Checked VINs stay saved across openCheck calls within one
 * test, which the assertions on recyclerViewVIN's count depend on.
 */
package app.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.compatible.CompatibleDetailFragment
import app.main.TabPage
import app.screens.InfoDialogFragment
import app.screens.VehicleHistoryFragment
import com.fenrimex.android.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import vehicle.service.ServiceFragment
import vehicle.service.VehiclePagerAdapter
import app.start.AppDriver
import com.android.billingclient.api.BillingClient
import com.fenrimex.android.R
import com.fenrimex.android.ui.service.history.CheckVINActivity
import com.fenrimex.android.ui.service.history.result.basic.VINBasicResultActivity
import com.fenrimex.android.ui.service.history.result.recall.RecallActivity
import com.fenrimex.android.ui.service.history.result.technical.TechnicalResultFragment
import com.fenrimex.android.ui.service.history.result.technical.VINTechnicalActivity
import com.fenrimex.android.ui.setting.compatible.CompatibleActivity
import com.fenrimex.android.ui.setting.vin.CheckCompatibleActivity
import com.fenrimex.android.ui.setting.vin.CheckVinDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.VehicleServer
import vehicle.VinType
import java.time.Duration

/** Checking a VIN and its result screens, and the compatibility check and list. */
@RunWith(RobolectricTestRunner::class)
class VinJobsTest {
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

    /** The check screen as the user opens it: Service tab, Vehicle history page, the row of [type]. */
    private fun openCheck(type: VinType): Activity {
        // Opened straight from an intent rather than the launcher, so onboarding is not passed.
        val main = AppDriver.open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as FragmentActivity
        // Tabs are picked by enum ordinal, so TabPage's order must match the order of the tabs.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(TabPage.SERVICE.ordinal)!!.select()
        AppDriver.idle()
        val service = main.supportFragmentManager.fragments.filterIsInstance<ServiceFragment>().single()
        service.binding.tabService.getTabAt(VehiclePagerAdapter.Tab.HISTORY.ordinal)!!.select()
        AppDriver.idle()
        val history = service.childFragmentManager.fragments.filterIsInstance<VehicleHistoryFragment>().single()
        // Drains intents started while opening, so follow below sees the check screen.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // Maps each kind of check to its row on the history page.
        val row = mapOf(VinType.BASIC to R.id.viewBasic, VinType.TECHNICAL to R.id.viewTechnical, VinType.RECALL to R.id.viewRecall)
        history.requireView().findViewById<View>(row.getValue(type)).performClick()
        // Fails the test unless the row started CheckVINActivity.
        return AppDriver.follow(main).also { assertTrue(it is CheckVINActivity) }
    }

    private fun Activity.check(vin: String) {
        findViewById<EditText>(R.id.edtVIN).setText(vin)
        findViewById<View>(R.id.btnCheck).performClick()
    }

    /**
     * Reads the adapter's item count, so no layout pass is needed.
     */
    private fun Activity.rows(id: Int): Int = findViewById<RecyclerView>(id).adapter!!.itemCount

    private fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * Depth first, each fragment before its children; returns the first added dialog of the given
     * type, or null when there is none.
     */
    private fun dialogIn(activity: Activity, type: Class<*> = DialogFragment::class.java): DialogFragment? {
        fun find(fragments: List<Fragment>): DialogFragment? {
            for (f in fragments) {
                if (f is DialogFragment && type.isInstance(f) && f.isAdded) return f
                find(f.childFragmentManager.fragments)?.let { return it }
            }
            return null
        }
        return find((activity as FragmentActivity).supportFragmentManager.fragments)
    }

    @Test
    fun aCheckedVinIsSavedPerKindAndOpensItsBasicResult() {
        val check = openCheck(VinType.BASIC)
        check.check("WP1AD2A2XDLA74372")
        val result = AppDriver.follow(check)
        assertTrue(result is VINBasicResultActivity)
        assertEquals("WP1AD2A2XDLA74372", result.text(R.id.tvVin))
        assertTrue(result.rows(R.id.recyclerViewBasic) > 0)
        assertTrue(AppDriver.visibleTexts(result).contains("SAMPLE MOTORS"))
        // The VIN is listed at once and kept for its own kind only.
        assertEquals(1, check.rows(R.id.recyclerViewVIN))
        // A fresh check screen of the same kind lists the saved VIN, while the recall kind's list
        // stays empty.
        assertEquals(1, openCheck(VinType.BASIC).rows(R.id.recyclerViewVIN))
        assertEquals(0, openCheck(VinType.RECALL).rows(R.id.recyclerViewVIN))
    }

    @Test
    fun theTechnicalResultShowsHeaderCategoriesAndACategoryTable() {
        val check = openCheck(VinType.TECHNICAL)
        check.check("WP1AD2A2XDLA74372")
        val result = AppDriver.follow(check)
        assertTrue(result is VINTechnicalActivity)
        assertEquals("Roadster", result.text(R.id.tvNameMake))
        assertEquals("2013", result.text(R.id.tvYear))
        val categories = result.findViewById<RecyclerView>(R.id.recyclerViewJalneNia)
        assertEquals(7, categories.adapter!!.itemCount)
        // measure(0, 0) leaves both sizes unspecified; laying out in a tall area gives position 0
        // a view holder to click.
        categories.measure(0, 0); categories.layout(0, 0, 1080, 4000)
        categories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.idle()
        // last() is the most recently added fragment, which must be the category table.
        val table = (result as FragmentActivity).supportFragmentManager.fragments.last()
        assertTrue(table is TechnicalResultFragment)
        assertTrue(table.requireView().findViewById<RecyclerView>(R.id.recyclerViewVIN).adapter!!.itemCount > 0)
        assertTrue(table.requireView().findViewById<TextView>(R.id.tvTitle).text.isNotEmpty())
    }

    @Test
    fun theRecallResultCountsRecallsOrSaysThereAreNone() {
        val check = openCheck(VinType.RECALL)
        check.check("1DEMCAR0000000001")
        val recalls = AppDriver.follow(check)
        assertTrue(recalls is RecallActivity)
        assertTrue(recalls.rows(R.id.recyclerViewRecall) > 0)
        // The count text contains the number of recall rows.
        assertTrue(recalls.text(R.id.tvCount).contains(recalls.rows(R.id.recyclerViewRecall).toString()))
        assertFalse(recalls.findViewById<View>(R.id.tvEmpty).isShown)

        check.check("2SMPLRDSTR0000021")
        val none = AppDriver.follow(check)
        assertEquals(0, none.rows(R.id.recyclerViewRecall))
        assertTrue(none.findViewById<View>(R.id.tvEmpty).isShown)
        // Both checked VINs are saved, including the one with no recalls.
        assertEquals(2, check.rows(R.id.recyclerViewVIN))
    }

    @Test
    fun aShortOrUnknownVinShowsTheInvalidDialogAndIsNotSaved() {
        val check = openCheck(VinType.BASIC)
        check.check("WP1AD2A2X")
        AppDriver.idle()
        // A VIN of the wrong length opens the info dialog with invalid_code set to true.
        assertEquals(true, dialogIn(check, InfoDialogFragment::class.java)?.arguments?.getBoolean("invalid_code"))
        dialogIn(check, InfoDialogFragment::class.java)!!.dismiss(); AppDriver.idle()

        check.check("WP1AD2A2XDLA00000")
        // The loading dialog is up while the server answers: wait for the invalid-VIN dialog itself.
        assertTrue(AppDriver.idleUntil { dialogIn(check, InfoDialogFragment::class.java) != null })
        // A full-length VIN the server does not know opens the same dialog class with invalid_code
        // false, so the argument tells the two cases apart.
        assertEquals(false, dialogIn(check, InfoDialogFragment::class.java)!!.arguments!!.getBoolean("invalid_code"))
        assertEquals(null, shadowOf(check).nextStartedActivity)
        // No result screen started and nothing saved.
        assertEquals(0, check.rows(R.id.recyclerViewVIN))
    }

    @Test
    fun compatibilityCheckAndTheCompatibleBrandsList() {
        val check = AppDriver.open(Intent(RuntimeEnvironment.getApplication(), CheckCompatibleActivity::class.java))
        // One VIN the compatibility check accepts and one it rejects, each with the title its
        // dialog shows.
        for ((vin, title) in listOf("2SMPLRDSTR0000021" to "Congratulations!", "WP1AD2A2XDLA74372" to "Error")) {
            check.findViewById<EditText>(R.id.edtVin).setText(vin)
            // Taps come apart in time: the button drops a second tap within 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            check.findViewById<View>(R.id.btnCheck).performClick()
            assertTrue(AppDriver.idleUntil { dialogIn(check, CheckVinDialogFragment::class.java) != null })
            val dialog = dialogIn(check, CheckVinDialogFragment::class.java)!!
            assertEquals(title, dialog.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
            dialog.requireView().findViewById<View>(R.id.btnOk).performClick()
            AppDriver.idle()
        }

        // The same gap keeps this tap from being dropped after the last Check tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        check.findViewById<View>(R.id.btnSeeCompatibleList).performClick()
        val list = AppDriver.follow(check)
        assertTrue(list is CompatibleActivity)
        val brands = list.findViewById<RecyclerView>(R.id.recyclerViewBrand)
        assertTrue(AppDriver.idleUntil { brands.adapter!!.itemCount > 0 })
        brands.measure(0, 0); brands.layout(0, 0, 1080, 4000)
        val firstBrand = brands.findViewHolderForAdapterPosition(0)!!.itemView
        // Another gap before tapping the brand row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        firstBrand.performClick()
        AppDriver.idle()
        // The brand's detail is added as the newest fragment of the list screen.
        val detail = (list as FragmentActivity).supportFragmentManager.fragments.last()
        assertTrue(detail is CompatibleDetailFragment)
        val models = detail.requireView().findViewById<RecyclerView>(R.id.recyclerViewModelBrand)
        assertTrue(AppDriver.idleUntil { models.adapter!!.itemCount > 0 })
        assertNotNull(detail.requireView().findViewById<TextView>(R.id.tvTitle).text)
    }
}

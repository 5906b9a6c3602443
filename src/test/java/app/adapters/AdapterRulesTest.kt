/*
 * Robolectric tests that create and bind the app's RecyclerView adapters in a themed application
 * context. They check the text, visibility, colour and selection state of the resulting rows. Most
 * tests call onCreateViewHolder and onBindViewHolder through bound. The garage and paywall tests
 * need the list to bind its own rows, so they attach the adapter to a measured RecyclerView
 * through laidOut and fetch holders by position. Filtering and billing finish asynchronously, so
 * those tests drain the paused main looper before asserting. The paywall test resets BillingClient
 * both before and after, so its state cannot leak into other tests.
 */
package app.adapters

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailFormBinding2
import app.binding.PriceRowBinding
import app.checklist.CheckListAdapter
import app.config.AppConfig
import app.location.LocationTracker
import app.maintenance.ServiceType
import app.models.Location2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.fenrimex.android.ui.paywall.PaywallBillingManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import paywall.ProductAdapter
import app.models.CallAgentItem
import app.models.ServiceCheckListParent
import app.models.ServiceRecord
import app.models.TechnicalRow
import app.models.Vehicle
import app.models.VehicleService
import app.roadside.callagent.CallAgentAdapter
import app.servicecheck.ServiceCheckListChild
import app.servicedetail.ReminderAdapter
import app.vin.technical.TechnicalRowAdapter
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ItemServiceCheckListParentBinding
import jalnenia.VinDetailAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The plain Application class replaces the manifest's Application subclass, so that subclass is
 * never created in these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdapterRulesTest {

    /**
     * The wrapper gives inflated layouts the attributes and colours of AppTheme.
     */
    private val context: Context =
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * Only passed to onCreateViewHolder as the parent; rows are never attached to it.
     */
    private val parent = FrameLayout(context)

    /**
     * Creates a holder of that position's view type and binds it, so every call returns a fresh
     * holder that shares no views with earlier calls.
     */
    private fun <VH : RecyclerView.ViewHolder> bound(adapter: RecyclerView.Adapter<VH>, position: Int): VH =
        adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            .also { adapter.onBindViewHolder(it, position) }

    /** Lays the adapter out in a real list, so rows get their layout positions. */
    private fun laidOut(adapter: RecyclerView.Adapter<*>): RecyclerView =
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Exact 1080 by 1920 bounds make the list create and bind holders for the rows that
            // fit, which findViewHolderForAdapterPosition can then return.
            measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
            )
            layout(0, 0, 1080, 1920)
        }

    @Test
    fun callAgentSearchMatchesPartOfTheStateNameIgnoringCase() {
        // The third item has a null state name and must survive an empty query without failing.
        val adapter = CallAgentAdapter(
            listOf(
                CallAgentItem("California", "111"),
                CallAgentItem("North Carolina", "222"),
                CallAgentItem(null, "333"),
            )
        )
        // The filter works off the main thread and posts its result, so the loop idles the main
        // looper and sleeps briefly until the completion callback sets done.
        fun search(query: String): List<String?> {
            var done = false
            adapter.filter.filter(query) { done = true }
            while (!done) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            return adapter.filteredItems.map { it.callNumber }
        }
        // "CAROL" matches only North Carolina, so case is ignored and a part of the name is
        // enough.
        assertEquals(listOf("222"), search("CAROL"))
        // An empty query brings back all three items in their original order, the null name
        // included.
        assertEquals(listOf("111", "222", "333"), search(""))
        // Row 0 after the empty search is California: textView gets the number and textView2 the
        // state.
        val row = bound(adapter, 0)
        assertEquals("111", row.binding.textView.text.toString())
        assertEquals("California", row.binding.textView2.text.toString())
    }

    @Test
    fun reminderShowsMileageInMilesOrADueDateStyledByOverdue() {
        // One reminder has only a mileage, one has a past date and one a future date.
        val maintenance = ServiceRecord(serviceType = ServiceType.MAINTENANCE.value, nextServiceMileage = 100.0)
        val overdue = ServiceRecord(serviceType = ServiceType.INSURANCE.value, reminderDate = "2001-02-03T10:00:00.000Z")
        val due = ServiceRecord(serviceType = "OTHER", reminderDate = "2999-02-03T10:00:00.000Z")
        // With isMileageBased false and the imperial unit, the maintenance row shows its mileage
        // and the others show dates.
        val adapter = ReminderAdapter(listOf(maintenance, overdue, due), isMileageBased = false, unit = "imperial")
        fun binding(position: Int) = (bound(adapter, position) as ReminderAdapter.ReminderViewHolder).binding

        // 100 km is 62.137 mi, rounded up to one decimal.
        with(binding(0)) {
            assertEquals("Upcoming at 62.2 mi", upcomingText.text.toString())
            assertEquals(View.GONE, dateText.visibility)
        }
        with(binding(1)) {
            assertEquals("Car insurance", titleText.text.toString())
            // The date is before the test run, so the "Overdue since" form and the red colour
            // apply.
            assertEquals("Overdue since 03 February, 2001", dateText.text.toString())
            assertEquals(ContextCompat.getColor(context, R.color.colorRed), dateText.currentTextColor)
        }
        with(binding(2)) {
            // An unknown type is shown as registration.
            assertEquals("Next registration", titleText.text.toString())
            // The date lies ahead, so the "Due on" form and the orange colour apply.
            assertEquals("Due on 03 February, 2999", dateText.text.toString())
            assertEquals(ContextCompat.getColor(context, R.color.colorOrange), dateText.currentTextColor)
        }
        // Mileage-based lists show a date even for maintenance.
        val byMileage = ReminderAdapter(listOf(maintenance.copy(reminderDate = due.reminderDate)), isMileageBased = true, unit = "metric")
        val row = (bound(byMileage, 0) as ReminderAdapter.ReminderViewHolder).binding
        // In this mode the mileage line is hidden even though nextServiceMileage is set.
        assertEquals(View.GONE, row.upcomingText.visibility)
        assertEquals("Due on 03 February, 2999", row.dateText.text.toString())
    }

    @Test
    fun technicalRowsSplitIntoHeadingsAndGroupedValueRows() {
        val rows = listOf(
            TechnicalRow(title = "Battery"),
            TechnicalRow(specifications = "Type", value = "Li-ion", topLine = true),
            TechnicalRow(specifications = "Cells", value = "96", bottomLine = true),
        )
        val adapter = TechnicalRowAdapter(rows)
        // View type 1 marks the title-only heading, and 2 the rows that have specifications and a
        // value.
        assertEquals(listOf(1, 2, 2), rows.indices.map(adapter::getItemViewType))
        val heading = bound(adapter, 0) as TechnicalRowAdapter.ParentViewHolder
        assertEquals("Battery", heading.binding.rootView.text.toString())
        val top = (bound(adapter, 1) as TechnicalRowAdapter.ChildViewHolder).binding
        assertEquals("Type", top.firstText.text.toString())
        assertEquals("Li-ion", top.secondText.text.toString())
        // The divider shows on the row with topLine and is hidden on the row with bottomLine.
        assertEquals(View.VISIBLE, top.divider.visibility)
        val bottom = (bound(adapter, 2) as TechnicalRowAdapter.ChildViewHolder).binding
        assertEquals(View.GONE, bottom.divider.visibility)
    }

    @Test
    fun vinDetailRowsFollowTheLabelsAndShowADashForMissingValues() {
        // The first map gives the rows and their labels in order; the second supplies values by
        // the same keys.
        val adapter = VinDetailAdapter(
            linkedMapOf("Make" to "Make", "ModelYear" to "Model year", "Trim" to "Trim"),
            mapOf("Make" to "ACME", "Trim" to "", "Extra" to "x")
        )
        // The row count follows the labels, so "Extra" in the values adds no row.
        assertEquals(3, adapter.itemCount)
        // Pairs secondText, the label, with firstText, the value.
        fun row(position: Int) = bound(adapter, position).binding.let {
            it.secondText.text.toString() to it.firstText.text.toString()
        }
        assertEquals("Make" to "ACME", row(0))
        // ModelYear has no value and Trim an empty one, and both show a dash.
        assertEquals("Model year" to "-", row(1))
        assertEquals("Trim" to "-", row(2))
    }

    @Test
    fun checklistCountsItemsWhenEditableAndShowsTheTickWhenReadOnly() {
        fun group(n: Int) = ServiceCheckListParent(
            group = "Brakes", items = ArrayList(List(n) { ServiceCheckListChild("item $it") })
        )
        val items = mutableListOf(group(3), group(1))
        // Rebinds the holder's view with the row binding class, so the test does not depend on the
        // holder's type.
        fun binding(adapter: CheckListAdapter, position: Int): ItemServiceCheckListParentBinding =
            ItemServiceCheckListParentBinding.bind(bound(adapter, position).itemView)

        val editable = CheckListAdapter(items, readOnly = false)
        // The count uses the plural for 3 items and the singular for 1.
        assertEquals("3 items", binding(editable, 0).tvTotalChild.text.toString())
        assertEquals("1 item", binding(editable, 1).tvTotalChild.text.toString())
        assertEquals(View.GONE, binding(editable, 0).imgStatus.visibility)

        val readOnly = binding(CheckListAdapter(items, readOnly = true), 0)
        // Read-only rows leave the count empty and show the status image instead.
        assertEquals("", readOnly.tvTotalChild.text.toString())
        assertEquals(View.VISIBLE, readOnly.imgStatus.visibility)
    }

    @Test
    fun garageMarksTheFirstVehicleSelectedAndShowsTheOdometerInTheUnit() {
        val vehicles = listOf(Vehicle(make = "Acme", model = "Roadster", odo = 100.0), Vehicle(make = "Bolt", odo = 5.0))
        // Read through a laid-out list, so the rows are bound by the RecyclerView itself rather
        // than by bound.
        val list = laidOut(garage.ui.VehicleAdapter(vehicles, "imperial"))
        fun row(position: Int) =
            (list.findViewHolderForAdapterPosition(position) as garage.ui.VehicleAdapter.VehicleViewHolder).binding
        // textView4 is visible on row 0 only, marking the first vehicle as selected.
        assertEquals(View.VISIBLE, row(0).textView4.visibility)
        assertEquals(View.GONE, row(1).textView4.visibility)
        assertEquals("Acme", row(0).textView2.text.toString())
        // The odometer of 100 km shows as 62.2 mi, rounded up from 62.137 as in the reminder test.
        assertEquals("62.2 mi", row(0).textView3.text.toString())
    }

    @Test
    fun sharedVehicleCountsTheOwnerInThePeopleItIsSharedWith() {
        // countShare 2 becomes "Shared with 3 people", counting the owner.
        val shared = Vehicle(make = "Acme", model = "Roadster").apply { countShare = 2 }
        val notShared = Vehicle(make = "Bolt")
        val adapter = app.share.VehicleAdapter(listOf(shared, notShared))
        fun row(position: Int): PriceRowBinding =
            (bound(adapter, position) as app.share.VehicleAdapter.VehicleViewHolder).binding
        assertEquals("Shared with 3 people", row(0).labelThree.text.toString())
        assertEquals(View.VISIBLE, row(0).labelThree.visibility)
        // A vehicle with no countShare set hides the line.
        assertEquals(View.GONE, row(1).labelThree.visibility)
    }

    @Test
    fun maintenanceCardShowsTheNextMileageForConnectedCarsElseTheDate() {
        val reminder = ServiceRecord(
            serviceType = ServiceType.MAINTENANCE.value, nextServiceMileage = 1234.0,
            reminderDate = "2030-05-06T08:00:00.000Z"
        )
        // The smartCarVehicleId makes this the connected case in the test.
        val connected = VehicleService(smartCarVehicleId = "car-1", make = "Acme", model = "Roadster", year = 2020,
            odo = 10.0, serviceReminders = listOf(reminder))
        // Differs from the connected vehicle only by having no smartCarVehicleId.
        val manual = connected.copy(smartCarVehicleId = null)
        // Has a zero odometer and no reminders.
        val none = connected.copy(odo = 0.0, serviceReminders = emptyList())
        val adapter = app.maintenance.VehicleAdapter(arrayListOf(connected, manual, none), "metric")
        fun row(position: Int): DetailFormBinding2 =
            (bound(adapter, position) as app.maintenance.VehicleAdapter.VehicleViewHolder).binding

        // For a connected car the next mileage of 1234.0 prints with a grouping comma, one
        // decimal, a leading space and km for metric.
        assertEquals(" 1,234.0 km", row(0).textView.text.toString())
        assertEquals("10.0 km", row(0).labelOne.text.toString())
        // Without smartCarVehicleId the same reminder shows its date instead.
        assertEquals("06 May, 2030", row(1).textView.text.toString())
        // With no reminders and a zero odometer, groupOne stays visible while groupTwo and the
        // odometer label are hidden.
        with(row(2)) {
            assertEquals(View.VISIBLE, groupOne.visibility)
            assertEquals(View.GONE, groupTwo.visibility)
            assertEquals(View.GONE, labelOne.visibility)
        }
    }

    @Test
    fun paywallRowsShowThePeriodAndMonthlyPriceAndHighlightTheChosenOne() {
        BillingClient.resetForTest()
        // The shared AppConfig is given a remote config instance before the billing manager is
        // created.
        AppConfig.getInstance()!!.remoteConfig = FirebaseRemoteConfig.getInstance()
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val manager = PaywallBillingManager()
        var products: List<ProductDetails>? = null
        // The product query is passed as the first callback; idling the looper below lets it
        // deliver products.
        manager.startConnection(activity, { manager.queryInAppProductDetails { products = it } }, {})
        shadowOf(Looper.getMainLooper()).idle()

        // products!! fails the test if no product details arrived.
        val list = laidOut(ProductAdapter(products!!))
        fun row(position: Int) = (list.findViewHolderForAdapterPosition(position) as ProductAdapter.ProductViewHolder).binding
        assertEquals("monthly plan", row(0).tvName.text.toString())
        assertEquals("$4.99/mo", row(0).tvPriceYear.text.toString())
        // The yearly description divides 29.99 by 12, which is 2.4992, and shows it as $2.50.
        assertEquals("$29.99/year", row(1).tvPriceYear.text.toString())
        // The yearly price is spread over its 12 months.
        assertEquals("Only $2.50 a month", row(1).tvDescription.text.toString())
        // The first row starts selected.
        assertEquals(listOf(true, false), listOf(row(0).root.isSelected, row(1).root.isSelected))

        // Clicking row 1 moves the selection, and the list is measured and laid out again so the
        // rebound rows show it.
        row(1).root.performClick()
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf(false, true), listOf(row(0).root.isSelected, row(1).root.isSelected))
        BillingClient.resetForTest()
    }

    @Test
    fun distanceToTheCarIsShownInTheUnitWithMetresUnderOneUnit() {
        // The tracker is a shared instance; setting lastLocation fixes the origin at 0,0 for the
        // distances below.
        val tracker = LocationTracker.holder.getInstance(context)!!
        tracker.lastLocation = android.location.Location("gps").apply { latitude = 0.0; longitude = 0.0 }
        // One degree of latitude is about 110.57 km (68.71 mi), 0.005 degrees about 552.9 m; shown rounded up.
        val far = Location2(latitude = 1.0, longitude = 0.0)
        val near = Location2(latitude = 0.005, longitude = 0.0)
        assertEquals("110.6 km", LocationTracker.formatDistance(tracker, far, "metric"))
        // The imperial form has no space before "mi", unlike the metric form.
        assertEquals("68.8mi", LocationTracker.formatDistance(tracker, far, "imperial"))
        // Under one unit the distance switches to metres, even in imperial.
        assertEquals("552.9 m", LocationTracker.formatDistance(tracker, near, "imperial"))
        // A null target gives "N/A" instead of a distance.
        assertEquals("N/A", LocationTracker.formatDistance(tracker, null, "metric"))
    }
}

/*
 * Drives the Service tab under Robolectric, from launch to car cards, the service detail, service
 * records with photo and checklist, reminders by date or mileage, and record history. Each test
 * starts the stub server and gives Robolectric a fixed ANDROID_ID, which is the device id the app
 * sends. The same id lets the test read the server's stored cars and records directly through a
 * NetworkRepository. Those server reads are compared with what the screens show. Helpers build the
 * path openServiceTab, then addCar or listed, then openDetail, then openHistory, and each step
 * needs the screen returned by the one before. Some tests create data straight through the app's
 * request flows before opening the UI, and connectBrandCar goes through the brand login against
 * the stub server's OAuth endpoint.
 */
package app.jobs

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.main.TabPage
import app.maintenance.VehicleMaintenanceFragment
import app.network.NetworkModule
import app.network.flow.NetworkRepository
import app.network.flow.VehicleStorage
import app.screens.VehicleHistoryFragment
import app.start.AppDriver
import com.android.billingclient.api.BillingClient
import com.fenrimex.android.R
import com.fenrimex.android.ui.main.MainActivity
import com.fenrimex.android.ui.service.detail.ServiceDetailActivity
import com.fenrimex.android.ui.service.detail.ServiceDetailFragment
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.PopupMenu
import app.checklist.ChecklistFragment
import app.network.flow.CreateServiceRecordFlow
import app.servicedetail.ServiceRecordCreateFragment
import com.fenrimex.android.ui.service.history.ServiceRecordHistoryActivity
import com.fenrimex.android.ui.service.history.ServiceRecordHistoryFragment
import dorribex.ServiceReminderFragment
import dorribex.ServiceRecordEditDialog
import dorribex.ReminderMenuListener
import app.network.flow.CreateServiceReminderFlow
import app.network.flow.CreateVehicleFlow
import kotlinx.coroutines.flow.flow
import network.request.ReminderManualRequest
import network.request.VehicleRequest
import org.junit.Assert.assertFalse
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.request.ServiceRecordCreateRequest
import paywall.PopupMenuClickHandler
import servicecreate.EventSheetFragment
import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import manualinput.SelectServiceDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paywall.ProviderHolder
import stubserver.VehicleServer
import android.os.Looper
import android.widget.NumberPicker
import androidx.fragment.app.FragmentActivity
import com.fenrimex.android.ui.garage.select.AddVehicleActivity
import com.fenrimex.android.ui.garage.select.LoginCarFragment
import com.fenrimex.android.ui.garage.select.SelectBrandFragment
import com.fenrimex.android.ui.garage.select.SelectVehicleFragment
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import vehicle.service.ServiceFragment
import vehicle.service.ServiceInfoDialog

/** The Service tab, a car's service detail, records, reminders and record history. */
@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest {
    /**
     * Started for each test in setUp and stopped in tearDown.
     */
    private lateinit var server: VehicleServer

    @Before
    fun setUp() {
        // Billing is reset before the app starts and again after the test, and premium is turned
        // off in tearDown, so every test here runs as an unpaid user.
        BillingClient.resetForTest()
        server = AppDriver.startServer()
        // A device has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    @After
    fun tearDown() {
        server.stop()
        BillingClient.resetForTest()
        ProviderHolder.provider.getInstance()!!.enabled = false
    }

    // ---- helpers ----

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read back from the secure settings on each access; a missing value becomes "", so requests
     * then go out with an empty id.
     */
    private val deviceId get() = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    /**
     * Built lazily, after setUp has started the server, and only used by the test to read and
     * write server data directly.
     */
    private val repository: NetworkRepository by lazy { NetworkModule.networkRepository(app, VehicleStorage(app)) }
    /**
     * runBlocking waits for the call; data!! fails the test when the response carries no payload.
     */
    private fun serverCars() = runBlocking { repository.remoteDataSource.getVehicles(deviceId) }.data!!

    /**
     * Takes the car's server id; ServiceDetailFragment.vehicle._id supplies it in the tests.
     */
    private fun serverRecords(vehicleId: String?) = runBlocking { repository.remoteDataSource.getDataServiceRecords(deviceId, vehicleId) }.data!!

    /**
     * A holder exists only for a row that is laid out, so this fails on a position that is off
     * screen or not yet bound.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** Service detail → "service records": the history screen the app opens for this car. */
    private fun openHistory(detail: Activity, fragment: ServiceDetailFragment): ServiceRecordHistoryFragment {
        // The detail's "service records" entry starts the history activity, which follow picks up
        // from the detail.
        fragment.v<View>(R.id.tvServiceRecords).performClick()
        val history = AppDriver.follow(detail) as ServiceRecordHistoryActivity
        return history.supportFragmentManager.find<ServiceRecordHistoryFragment>()!!
    }

    /** Launcher → onboarding → main screen → the Service tab. */
    private fun openServiceTab(): Pair<MainActivity, ServiceFragment> {
        val onboarding = AppDriver.follow(AppDriver.launch())
        repeat(4) { onboarding.findViewById<View>(R.id.btnNext).performClick(); AppDriver.idle() }
        val main = AppDriver.follow(onboarding) as MainActivity
        // The tab is chosen by the SERVICE entry's position in TabPage, so the enum order must
        // match the tab order.
        main.binding.tabLayout.getTabAt(TabPage.SERVICE.ordinal)!!.select()
        AppDriver.idle()
        // single fails if the main screen holds no ServiceFragment or holds more than one.
        return main to main.supportFragmentManager.fragments.filterIsInstance<ServiceFragment>().single()
    }

    /**
     * First fragment of type T among this manager's own fragments; child managers are not
     * searched, hence the chained childFragmentManager calls.
     */
    private inline fun <reified T : Fragment> FragmentManager.find(): T? =
        fragments.filterIsInstance<T>().firstOrNull()

    /**
     * requireView throws if the fragment has no view yet or any more.
     */
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)

    private fun text(f: Fragment, id: Int) = f.v<TextView>(id).text.toString()

    /** Fills the car form (the add-car dialog or the edit dialog) and saves it. */
    private fun fillCarForm(form: DialogFragment, make: String, model: String, year: String, odo: String) {
        // Values are set straight on the fields, so no keyboard input or input filter takes part;
        // checks happen when Save is pressed.
        form.v<TextView>(R.id.edtMake).text = make
        form.v<TextView>(R.id.edtModel).text = model
        form.v<TextView>(R.id.edtYear).text = year
        form.v<TextView>(R.id.edtOdo).text = odo
        form.v<View>(R.id.btnSave).performClick()
    }

    /** Adds a car through the Service tab's add button; returns the maintenance page once the list shows it. */
    private fun addCar(service: ServiceFragment, make: String = "Sample Motors"): VehicleMaintenanceFragment {
        // The add button lives on the maintenance page inside the Service tab's child fragments.
        val maintenance = service.childFragmentManager.find<VehicleMaintenanceFragment>()!!
        maintenance.v<View>(R.id.btnAddVehicle).performClick()
        AppDriver.idle()
        // The odometer "1234.5" is what the detail later shows as "1,234.5 km".
        fillCarForm(service.childFragmentManager.find<SelectServiceDialogFragment>()!!, make, "Roadster", "2021", "1234.5")
        return listed(service)
    }

    /** The maintenance page once its list shows a car. */
    private fun listed(service: ServiceFragment): VehicleMaintenanceFragment {
        val maintenance = service.childFragmentManager.find<VehicleMaintenanceFragment>()!!
        val list = maintenance.v<RecyclerView>(R.id.recyclerViewCar)
        // Waits for both the adapter count and a laid-out child, because openDetail clicks
        // getChildAt(0), which exists only once the list is drawn.
        assertTrue("the car is listed", AppDriver.idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 })
        return maintenance
    }

    /** Taps the first car card and opens the service detail the app starts for it. */
    private fun openDetail(main: Activity, maintenance: VehicleMaintenanceFragment): Pair<ServiceDetailActivity, ServiceDetailFragment> {
        // Taps the first card that is laid out on screen.
        maintenance.v<RecyclerView>(R.id.recyclerViewCar).getChildAt(0).performClick()
        val detail = AppDriver.follow(main) as ServiceDetailActivity
        return detail to detail.supportFragmentManager.find<ServiceDetailFragment>()!!
    }

    @Test
    fun serviceTabListsTheDevicesCarsWithInfoSheetAndHistoryPage() {
        val (main, service) = openServiceTab()
        val maintenance = service.childFragmentManager.find<VehicleMaintenanceFragment>()!!
        // The wait result is ignored here and checked by the assertion below, which gives the
        // failure a message.
        AppDriver.idleUntil { maintenance.v<View>(R.id.viewEmpty).isShown }
        assertTrue("no car yet: the empty view", maintenance.v<View>(R.id.viewEmpty).isShown)

        addCar(service)
        // The car reached the server under this device id, not only the list on screen.
        assertEquals(listOf("Sample Motors"), serverCars().map { it.make })
        val texts = AppDriver.visibleTexts(main)
        // The card shows the make alone and the model and year joined, as "Roadster 2021".
        assertTrue(texts.toString(), texts.contains("Sample Motors") && texts.contains("Roadster 2021"))

        service.v<View>(R.id.imgInfo).performClick()
        AppDriver.idle()
        assertTrue(service.childFragmentManager.find<ServiceInfoDialog>()!!.dialog!!.isShowing)

        // Page 1 of the Service tab's pager is the vehicle history page.
        service.binding.viewPager.currentItem = 1
        AppDriver.idle()
        assertTrue(service.childFragmentManager.find<VehicleHistoryFragment>()!!.requireView().isShown)
    }

    @Test
    fun serviceDetailShowsTheCarAndItsMoreMenuEditsAndDeletesIt() {
        val (main, service) = openServiceTab()
        val (detail, fragment) = openDetail(main, addCar(service))
        assertEquals("Sample Motors", text(fragment, R.id.tvName))
        // The odometer is shown with a grouping separator and one decimal, in km by default.
        assertEquals("1,234.5 km", text(fragment, R.id.tvOdo))
        // The car has no reminders yet; each reminder taken from the list drops the count, as the
        // date-reminder test shows with 3.
        assertEquals("four recommended services for a car without reminders", 4,
            fragment.v<RecyclerView>(R.id.recyclerViewRecommend).adapter!!.itemCount)

        fragment.v<View>(R.id.imgMore).performClick(); AppDriver.idle()
        val options = fragment.childFragmentManager.find<app.servicedetail.ServiceOptionFragment>()!!
        // fifthButton of the options sheet opens the same car form used for adding.
        options.v<View>(R.id.fifthButton).performClick(); AppDriver.idle()
        fillCarForm(fragment.childFragmentManager.find<SelectServiceDialogFragment>()!!, "Sample Motors", "Roadster", "2021", "2000")
        // 2000 is shown as "2,000.0 km" once the detail reloads the car.
        assertTrue(AppDriver.idleUntil { text(fragment, R.id.tvOdo) == "2,000.0 km" })
        // A delta of 0.0 demands the exact value the form sent.
        assertEquals(2000.0, serverCars().single().odo!!, 0.0)

        fragment.v<View>(R.id.imgMore).performClick(); AppDriver.idle()
        val again = fragment.childFragmentManager.find<app.servicedetail.ServiceOptionFragment>()!!
        // thirdButton only reveals the confirm view; fourthButton then deletes.
        again.v<View>(R.id.thirdButton).performClick()
        assertTrue(again.v<View>(R.id.viewConfirm).isShown)
        again.v<View>(R.id.fourthButton).performClick()
        // Deleting the car closes its detail screen.
        assertTrue("the screen closes", AppDriver.idleUntil { detail.isFinishing })
        assertTrue(serverCars().isEmpty())
        val maintenance = service.childFragmentManager.find<VehicleMaintenanceFragment>()!!
        // The Service tab's list reloads after the deletion and falls back to the empty view.
        assertTrue("the list reloads to empty", AppDriver.idleUntil { maintenance.v<View>(R.id.viewEmpty).isShown })
    }

    @Test
    fun carFormChecksItsFieldsAndShowsTheServersRefusal() {
        val (_, service) = openServiceTab()
        val maintenance = service.childFragmentManager.find<VehicleMaintenanceFragment>()!!
        maintenance.v<View>(R.id.btnAddVehicle).performClick(); AppDriver.idle()
        val form = service.childFragmentManager.find<SelectServiceDialogFragment>()!!
        // An empty model is caught on the device: the error shows at once, with no wait.
        fillCarForm(form, "Sample Motors", "", "2021", "10")
        assertTrue("a missing model is refused on the device", form.v<View>(R.id.tvError).isShown)
        fillCarForm(form, "Sample Motors", "Roadster", "1700", "10")
        // A year of 1700 gets an error whose text mentions the year; the wait covers an error that
        // shows later.
        assertTrue(AppDriver.idleUntil { text(form, R.id.tvError).contains("year") })
        // Neither attempt stored a car on the server.
        assertTrue("nothing reached the server", serverCars().isEmpty())
    }

    @Test
    fun imperialUnitShowsMilesAndSavesKilometres() {
        // commit writes synchronously, so the unit is in place before the app reads it at launch.
        VehicleStorage(app).preferences.edit().putString("CurrentUnit", "imperial").commit()
        val (main, service) = openServiceTab()
        val maintenance = service.childFragmentManager.find<VehicleMaintenanceFragment>()!!
        maintenance.v<View>(R.id.btnAddVehicle).performClick(); AppDriver.idle()
        fillCarForm(service.childFragmentManager.find<SelectServiceDialogFragment>()!!, "Sample Motors", "Roadster", "2021", "100")
        assertTrue(AppDriver.idleUntil { serverCars().isNotEmpty() && maintenance.v<RecyclerView>(R.id.recyclerViewCar).childCount > 0 })
        // 100 mi × 1.60934 = 160.934 km; the 0.001 tolerance absorbs rounding in the conversion.
        assertEquals("100 miles are kept as km", 160.934, serverCars().single().odo!!, 0.001)
        // The stored km are converted back for display, so the list and the detail both show
        // "100.0 mi".
        assertTrue("the list shows miles too", AppDriver.visibleTexts(main).contains("100.0 mi"))
        val (_, fragment) = openDetail(main, maintenance)
        assertEquals("100.0 mi", text(fragment, R.id.tvOdo))
    }

    @Test
    fun aCompletedServiceIsRecordedWithPhotoAndChecklist() {
        val (main, service) = openServiceTab()
        val (detail, fragment) = openDetail(main, addCar(service))
        val history = openHistory(detail, fragment)
        // A new car has no records, so the history shows its empty view.
        assertTrue(AppDriver.idleUntil { history.v<View>(R.id.viewEmpty).isShown })

        history.v<View>(R.id.btnAddNew).performClick(); AppDriver.idle()
        val sheet = history.childFragmentManager.find<EventSheetFragment>()!!
        // The event sheet's type chooser is a different class from the car form's dialog;
        // viewMaintenance picks the MAINTENANCE type checked below.
        sheet.childFragmentManager.find<servicecreate.SelectServiceDialogFragment>()!!.v<View>(R.id.viewMaintenance).performClick()
        AppDriver.idle()
        val form = sheet.childFragmentManager.find<ServiceRecordCreateFragment>()!!
        form.v<TextView>(R.id.edtCost).text = "120"
        form.v<TextView>(R.id.edtCurrentOdo).text = "1500"

        // The Uri names no real provider; registerInputStream makes the resolver return these
        // bytes for it.
        val photo = Uri.parse("content://app.jobs.gallery/photos/7")
        // The registered stream is what the app reads for the photo upload.
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream("jpeg-bytes".toByteArray()))
        form.v<View>(R.id.imgCamera).performClick()
        // The camera button starts an activity for result on the host activity; the test answers
        // in its place.
        val pick = shadowOf(history.requireActivity()).nextStartedActivityForResult
        // RESULT_OK with the Uri as data is how the picked photo comes back.
        shadowOf(history.requireActivity()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        AppDriver.idle()

        form.v<View>(R.id.btnAddItems).performClick(); AppDriver.idle()
        val checklist = sheet.childFragmentManager.find<ChecklistFragment>()!!
        val groups = checklist.v<RecyclerView>(R.id.recyclerViewCheckList)
        // Tapping a group's root expands it so its child list is laid out.
        groups.row(0).findViewById<View>(R.id.viewRoot).performClick(); AppDriver.idle()
        // Ticks the first item of the first group, which the server later holds as "Engine oil".
        groups.row(0).findViewById<RecyclerView>(R.id.recyclerViewChild).row(0).findViewById<View>(R.id.imgStatus).performClick()
        AppDriver.idle()
        checklist.v<View>(R.id.tvAdd).performClick(); AppDriver.idle()
        // The editor opened again still offers the group's other items.
        form.v<View>(R.id.btnAddItems).performClick(); AppDriver.idle()
        val again = sheet.childFragmentManager.find<ChecklistFragment>()!!
        // More than one child means the group still lists items besides the ticked one.
        assertTrue(again.v<RecyclerView>(R.id.recyclerViewCheckList).row(0).findViewById<RecyclerView>(R.id.recyclerViewChild).adapter!!.itemCount > 1)
        again.v<View>(R.id.tvAdd).performClick(); AppDriver.idle()

        form.v<View>(R.id.tvSave).performClick()
        // The total comes from the record's cost of 120, shown after the history reloads.
        assertTrue("the history reloads", AppDriver.idleUntil { text(history, R.id.tvCostTotal) == "Total cost: 120.0" })
        val record = serverRecords(fragment.vehicle!!._id).services.single()
        assertEquals(listOf("MAINTENANCE", "DONE"), listOf(record.serviceType, record.status))
        assertEquals(1500.0, record.currentOdometer!!, 0.0)
        // Only the ticked item is saved, in a single checkup group.
        assertEquals(listOf("Engine oil"), record.checkupsList!!.single().items.map { it.name })
        val src = record.attachments!!.single().src!!
        // The photo was uploaded, and the attachment points at the stub server's uploads path.
        assertTrue(src, src.startsWith(server.baseUrl() + "uploads/"))

        // The record opened again from the history shows its odometer with a separator and saves it unchanged.
        history.v<RecyclerView>(R.id.recyclerViewRecordHis).row(1).performClick(); AppDriver.idle()
        // The last EventSheetFragment is the one this tap opened.
        val edit = history.childFragmentManager.fragments.filterIsInstance<EventSheetFragment>().last()
            .childFragmentManager.find<ServiceRecordCreateFragment>()!!
        // The stored 1500.0 comes back formatted as "1,500.0", and saving must parse it back to
        // 1500.0.
        assertEquals("1,500.0", text(edit, R.id.edtCurrentOdo))
        edit.v<TextView>(R.id.edtCost).text = "150"
        edit.v<View>(R.id.tvSave).performClick()
        assertTrue(AppDriver.idleUntil { text(history, R.id.tvCostTotal) == "Total cost: 150.0" })
        // Only the cost changed; the formatted odometer was saved as the same number.
        assertEquals(1500.0, serverRecords(fragment.vehicle!!._id).services.single().currentOdometer!!, 0.0)
    }

    @Test
    fun markingAReminderDoneSavesItAsARecordAndDropsItFromTheDetail() {
        // The car and its reminder are created straight through the app's request flows, so the UI
        // starts with data already on the server.
        val car = runBlocking { flow(CreateVehicleFlow(repository, VehicleRequest(deviceId, "Sample Motors", "Roadster", 2021, 500.0))).single() }
        assertTrue(car is app.extensions.OperationResult.Success<*>)
        val carId = serverCars().single()._id
        // Both the reminder date and the alert a day before it lie in 2030.
        runBlocking { flow(CreateServiceReminderFlow(repository, ReminderManualRequest(deviceId, carId, "INSPECTION", "2030-01-10T09:00:00.000Z", "2030-01-09T09:00:00.000Z", " "))).single() }
        // Kept to check that the record created from the reminder reuses this id.
        val reminderId = serverCars().single().serviceReminders!!.single()._id

        val (main, service) = openServiceTab()
        val (_, detail) = openDetail(main, listed(service))
        // The done button sits on the first reminder row and opens a record form prefilled from
        // the reminder.
        detail.v<RecyclerView>(R.id.recyclerViewReminder).row(0).findViewById<View>(R.id.maskDoneButton).performClick()
        AppDriver.idle()
        val form = detail.childFragmentManager.find<EventSheetFragment>()!!.childFragmentManager.find<ServiceRecordCreateFragment>()!!
        assertEquals("INSPECTION", text(form, R.id.tvServiceType))
        // Save stays disabled until both cost and odometer are filled in.
        assertFalse("no save without cost and odometer", form.v<View>(R.id.tvSave).isEnabled)
        form.v<TextView>(R.id.edtCost).text = "80"
        form.v<TextView>(R.id.edtCurrentOdo).text = "900"
        assertTrue(form.v<View>(R.id.tvSave).isEnabled)
        form.v<View>(R.id.tvSave).performClick()
        // Once done, the reminder leaves the detail, so its header hides.
        assertTrue("the reminder leaves the detail", AppDriver.idleUntil { !detail.v<View>(R.id.tvReminder).isShown })
        assertTrue(serverCars().single().serviceReminders!!.isEmpty())
        val record = serverRecords(carId).services.single()
        // The record takes the reminder's own id, with status DONE and the cost entered, and the
        // reminder list on the server is empty.
        assertEquals(listOf(reminderId, "DONE", 80), listOf(record._id, record.status, record.cost))
    }

    @Test
    fun aDateReminderIsCreatedWithItsLeadTimeThenEdited() {
        val (main, service) = openServiceTab()
        val (_, detail) = openDetail(main, addCar(service))
        // The first recommended service's button opens the reminder editor for it.
        detail.v<RecyclerView>(R.id.recyclerViewRecommend).row(0).findViewById<View>(R.id.button).performClick()
        AppDriver.idle()
        var editor = detail.childFragmentManager.find<ServiceRecordEditDialog>()!!.childFragmentManager.find<ServiceReminderFragment>()!!
        assertTrue("a car entered by hand is reminded by date", editor.v<View>(R.id.viewDateManual).isShown)
        // A week's lead time, which the server stores as an alert 7 days before the date.
        chooseLeadTime(editor, R.id.action_week_before)
        editor.v<View>(R.id.tvAdd).performClick()
        assertTrue("the detail lists the reminder", AppDriver.idleUntil { detail.v<View>(R.id.tvReminder).isShown })
        // The reminded service leaves the recommendations: 4 becomes 3.
        assertEquals(3, detail.v<RecyclerView>(R.id.recyclerViewRecommend).adapter!!.itemCount)
        var reminder = serverCars().single().serviceReminders!!.single()
        assertEquals("MAINTENANCE", reminder.serviceType)
        assertEquals(7, daysBetween(reminder.reminderAlert!!, reminder.reminderDate!!))
        val date = reminder.reminderDate

        // Waits for the first editor dialog to go away, so the find below returns the newly opened
        // one.
        AppDriver.idleUntil { detail.childFragmentManager.find<ServiceRecordEditDialog>() == null }
        detail.v<RecyclerView>(R.id.recyclerViewReminder).row(0).findViewById<View>(R.id.editButton).performClick()
        AppDriver.idle()
        editor = detail.childFragmentManager.find<ServiceRecordEditDialog>()!!.childFragmentManager.find<ServiceReminderFragment>()!!
        // An existing reminder opens with "Save" on the add button.
        assertEquals("Save", text(editor, R.id.tvAdd))
        // The default lead time leaves one day between alert and date.
        chooseLeadTime(editor, R.id.action_default)
        editor.v<View>(R.id.tvAdd).performClick()
        assertTrue(AppDriver.idleUntil { serverCars().single().serviceReminders!!.single().let { daysBetween(it.reminderAlert!!, it.reminderDate!!) == 1 } })
        reminder = serverCars().single().serviceReminders!!.single()
        // A new lead time moves only the alert; the reminder date stays the same.
        assertEquals("the date stays", date, reminder.reminderDate)
    }

    @Test
    fun aConnectedCarsMaintenanceReminderIsSetByMileage() {
        // Brand index 2 in the picker; connecting a car this way makes it a connected car for the
        // Service tab.
        connectBrandCar(2)
        val (main, service) = openServiceTab()
        val (_, detail) = openDetail(main, listed(service))
        detail.v<RecyclerView>(R.id.recyclerViewRecommend).row(0).findViewById<View>(R.id.button).performClick()
        AppDriver.idle()
        val editor = detail.childFragmentManager.find<ServiceRecordEditDialog>()!!.childFragmentManager.find<ServiceReminderFragment>()!!
        assertFalse("a connected car is reminded by mileage", editor.v<View>(R.id.viewDateManual).isShown)
        // A connected car asks for the next service mileage and a repeat interval instead of a
        // date.
        assertTrue(editor.v<View>(R.id.viewNextService).isShown && editor.v<View>(R.id.viewRepeat).isShown)
        editor.v<TextView>(R.id.edtNextService).text = "65000"
        editor.v<View>(R.id.tvInterval).performClick()
        // The test inflates the same menu resource itself to get MenuItems, then calls the app's
        // listener directly rather than tapping the popup.
        val menu = PopupMenu(editor.requireContext(), editor.v(R.id.tvInterval)).apply { inflate(R.menu.menu_reminder_interval) }.menu
        ReminderMenuListener(editor).onMenuItemClick(menu.findItem(R.id.action_5000))
        editor.v<View>(R.id.tvAdd).performClick()
        assertTrue("the detail lists the reminder", AppDriver.idleUntil { detail.v<View>(R.id.tvReminder).isShown })
        AppDriver.idle()
        val texts = AppDriver.visibleTexts(detail.requireActivity())
        // The mileage is shown with a grouping separator and one decimal, in km.
        assertTrue(texts.toString(), texts.contains("Upcoming at 65,000.0 km"))
        val car = serverCars().single()
        // The server car is linked to the vehicle chosen during the brand connection.
        assertEquals("the connected car", VehicleStorage(app).selectedVehicle!!.id, car.smartCarVehicleId)
        val reminder = car.serviceReminders!!.single()
        // listOf<Any?> lets the String, Double and Int fields be compared as one list.
        assertEquals(listOf<Any?>("MAINTENANCE", 65000.0, 5000), listOf(reminder.serviceType, reminder.nextServiceMileage, reminder.maintenanceInterval))

        // Opened again, it shows the mileage with a separator; a new interval alone keeps the mileage.
        AppDriver.idleUntil { detail.childFragmentManager.find<ServiceRecordEditDialog>() == null }
        detail.v<RecyclerView>(R.id.recyclerViewReminder).row(0).findViewById<View>(R.id.editButton).performClick()
        AppDriver.idle()
        val again = detail.childFragmentManager.find<ServiceRecordEditDialog>()!!.childFragmentManager.find<ServiceReminderFragment>()!!
        // The stored 65000.0 comes back formatted as "65,000.0" in the field.
        assertEquals("65,000.0", text(again, R.id.edtNextService))
        // The menu inflated for the first editor is reused; the new listener is bound to the
        // reopened editor.
        ReminderMenuListener(again).onMenuItemClick(menu.findItem(R.id.action_10000))
        again.v<View>(R.id.tvAdd).performClick()
        assertTrue(AppDriver.idleUntil { serverCars().single().serviceReminders!!.single().maintenanceInterval == 10000 })
        // The formatted field text was saved back as the same mileage.
        assertEquals(65000.0, serverCars().single().serviceReminders!!.single().nextServiceMileage!!, 0.0)
    }

    @Test
    fun aLoneDecimalPointAsTheNextServiceSavesTheReminder() {
        connectBrandCar(2)
        val (main, service) = openServiceTab()
        val (_, detail) = openDetail(main, listed(service))
        detail.v<RecyclerView>(R.id.recyclerViewRecommend).row(0).findViewById<View>(R.id.button).performClick()
        AppDriver.idle()
        val editor = detail.childFragmentManager.find<ServiceRecordEditDialog>()!!.childFragmentManager.find<ServiceReminderFragment>()!!
        // A lone "." has no digits, and the test only requires that saving still lists a reminder.
        editor.v<TextView>(R.id.edtNextService).text = "."
        editor.v<View>(R.id.tvAdd).performClick()
        assertTrue("the detail lists the reminder", AppDriver.idleUntil { detail.v<View>(R.id.tvReminder).isShown })
    }

    /** Garage's brand login → "pick a car of the account" → connect (the app posts remotes/cars/vehicles for this device). */
    private fun connectBrandCar(brand: Int) {
        // Opens the add-vehicle screen directly rather than through the garage's buttons.
        val add = AppDriver.open(Intent(app, AddVehicleActivity::class.java))
        // Evaluated on each call, because the container's fragment changes as the flow moves on.
        val current = { (add as FragmentActivity).supportFragmentManager.findFragmentById(R.id.frContainer) }
        val brands = current() as SelectBrandFragment
        // Waits for the brand list to load; more than one entry is needed before index 2 is
        // picked.
        assertTrue(AppDriver.idleUntil { brands.brandList.size > 1 })
        val picker: NumberPicker = brands.binding.brandPicker
        picker.value = brand
        // Setting value in code does not call the change listener, so the test calls it itself.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, brand)
        // Runs tasks posted up to a second ahead on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        brands.binding.btnConnectCar.performClick()
        assertTrue(AppDriver.idleUntil { current() is LoginCarFragment })
        val web = (current() as LoginCarFragment).binding.loginWebView
        // The brand's slug is read from the "brand" query parameter of the URL the login WebView
        // loaded.
        val slug = shadowOf(web).lastLoadedUrl.substringAfter("brand=").substringBefore('&')
        // Calls the stub server's authorize endpoint as the login page would, for a made-up email.
        val connection = URL(server.baseUrl() + "oauth/authorize?brand=$slug&email=driver%40example.com").openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header with the app's callback URL can be
        // read.
        connection.instanceFollowRedirects = false
        // The redirect target is handed to the WebView's client as if the page had navigated
        // there, which completes the login in the app.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, connection.getHeaderField("Location").also { connection.disconnect() })
        // Waits until the account's cars are listed before picking one.
        assertTrue(AppDriver.idleUntil { (current() as? SelectVehicleFragment)?.items?.isNotEmpty() == true })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (current() as SelectVehicleFragment).binding.btnConnectCar.performClick()
        // Connecting a car finishes the add-vehicle screen.
        assertTrue(AppDriver.idleUntil { add.isFinishing })
    }

    /** Taps the lead-time field and picks [itemId] from the menu the app shows there. */
    private fun chooseLeadTime(editor: ServiceReminderFragment, itemId: Int) {
        // The tap shows the app's popup; the test then builds its own menu from the same resource
        // to get the item.
        editor.v<View>(R.id.tvAlert).performClick()
        val menu = PopupMenu(editor.requireContext(), editor.v(R.id.tvAlert)).apply { inflate(R.menu.menu_reminder_alert) }.menu
        // Calls the app's click handler with the item, as choosing it in the popup would.
        PopupMenuClickHandler(editor).onMenuItemClick(menu.findItem(itemId))
    }

    private fun daysBetween(earlier: String, later: String): Int {
        // The 'Z' is matched as a literal, so both times are read in the default time zone; only
        // their difference is used.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // Rounding absorbs a daylight-saving hour: 7 days minus an hour is 6.958, which rounds to
        // 7; a day apart gives 86,400,000 ms / 86,400,000 = 1.
        return Math.round((format.parse(later)!!.time - format.parse(earlier)!!.time) / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
    }

    @Test
    fun recordHistoryIsGroupedByMonthWithTheTotalCost() {
        val (main, service) = openServiceTab()
        val (detail, fragment) = openDetail(main, addCar(service))
        val car = fragment.vehicle!!._id
        // Three records in two months, out of date order: two in March and one in January, 50 +
        // 100 + 25 = 175 in all.
        for ((date, cost) in listOf("2026-03-02T10:00:00.000Z" to 50, "2026-01-15T10:00:00.000Z" to 100, "2026-03-20T10:00:00.000Z" to 25)) {
            // Created through the app's request flow with status DONE and an odometer of 1000.0,
            // bypassing the UI.
            val request = ServiceRecordCreateRequest(deviceId, car, "INSPECTION", date, cost, 1000.0, null, arrayListOf(), "DONE")
            assertTrue(runBlocking { flow(CreateServiceRecordFlow(repository, request)).single() } is app.extensions.OperationResult.Success<*>)
        }
        val history = openHistory(detail, fragment)
        // The history opens after the records exist, so its first load already totals all three.
        assertTrue(AppDriver.idleUntil { text(history, R.id.tvCostTotal) == "Total cost: 175.0" })
        val texts = AppDriver.visibleTexts(history.requireActivity())
        // One header per month, each shown once: January comes before March even though a March
        // record was created first.
        assertEquals(listOf("January 2026", "March 2026"), texts.filter { it.endsWith(" 2026") })
        // One "Cost: " line per record, three in all.
        assertEquals(3, texts.count { it.startsWith("Cost: ") })
    }
}

/*
 * Drives the map tab end to end under Robolectric, against a VehicleServer that starts before each
 * test and stops after it, through AppDriver's launch, follow and idle helpers. Each test first
 * sets up what the screens read: a stored, selected car in VehicleStorage, a simulated fix on the
 * platform LocationManager, or granted permissions. It then passes the onboarding pages to the
 * main screen, finds the single MapFragment and clicks through the child fragments it adds.
 * Assertions read the map's markers and camera target, view texts and the intents the main
 * activity started. Billing is reset and premium turned off around every test, so no purchase
 * state carries into the next one.
 */
package app.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.extensions.OperationResult
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.map.ItemDirectionFragment
import app.map.MapBottomSheetFragment
import app.map.MapFragment
import app.map.NearbyPlacesLoader
import app.map.ShowSearchErrorCoroutine
import app.models.Location2
import app.models.PlaceType
import app.models.Vehicle
import app.models.VehicleInfo
import app.network.flow.VehicleStorage
import app.roadside.callagent.CallAgentDialogFragment
import app.roadside.callagent.CallAgentFragment
import app.start.AppDriver
import com.android.billingclient.api.BillingClient
import com.fenrimex.android.R
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData
import com.fenrimex.android.ui.main.MainActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowActivity
import org.robolectric.Shadows.shadowOf
import paywall.ProviderHolder
import roadside.RoadsideAssistantDialog
import stubserver.VehicleServer
import java.time.Duration

/**
 * The map tab, nearby places and EV stations, roadside help. Play services are the stand-in of
 * app.start.PlayServices: the device's location from its LocationManager, a map that keeps its camera and markers.
 */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    private lateinit var server: VehicleServer
    /**
     * Read from Robolectric on every access rather than kept in a field, so it always refers to
     * the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Cleared before the server starts, so purchases recorded by an earlier test cannot turn
        // premium on here.
        BillingClient.resetForTest()
        server = AppDriver.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        BillingClient.resetForTest()
        // Safe call: the provider may hold no instance if the test never got far enough to create
        // one.
        ProviderHolder.provider.getInstance()?.enabled = false
    }

    /** The map with the car, the location permission's result, the map on the device's location, the car's card. */
    @Test
    fun mapTabShowsTheCarAndItsDirectionsCardOpensStreetView() {
        // Stored before the main screen opens, so the sheet can show it at once; the expected
        // detail text is the car's name, model and year joined with spaces.
        keepCar()
        // Set before the map opens, so a last fix already exists when the map asks the
        // LocationManager for one.
        deviceAt(37.7749, -122.4194)
        val main = openMain()
        val map = mapTab(main)
        assertTrue(map.childFragmentManager.findFragmentById(R.id.map) is SupportMapFragment)
        val sheet = child<MapBottomSheetFragment>(map).requireView()
        assertEquals("Demo Car Showroom 2023", sheet.text(R.id.tvDetail))
        // The car picked in the garage (as its list's tap announces it) stands on the map where it was last seen.
        SelectedVehicleLiveData.instance.select()
        AppDriver.idle()
        // A single marker, at the car's stored position from keepCar and not at the device's fix,
        // which differs in both coordinates.
        assertEquals(listOf(LatLng(37.7755, -122.418)), map.markers.map { it.position })

        // The user allows the approximate location only, in the system's dialog that the main screen's launch opened:
        // any grant reaches the map, which asks for the location and, lacking the precise one, asks for it first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val asked = shadowOf(main).nextStartedActivityForResult
        val names = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Precise location denied, approximate granted, delivered as the system dialog's result.
        answer(main, asked, PackageManager.PERMISSION_DENIED)
        assertEquals(true, main.locationPermissionGranted.value)
        val again = shadowOf(main).nextStartedActivityForResult
        // A fresh request code shows that this is a second request, made by the map, and not the
        // launch's first one seen again.
        assertTrue(again.requestCode != asked.requestCode)
        assertEquals(names.toList(), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        // With only the approximate grant, the camera stays on the car's position.
        assertEquals(LatLng(37.7755, -122.418), map.googleMap!!.cameraPosition.target)

        // Given the precise one too, the map centres on where the device is.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        answer(main, again, PackageManager.PERMISSION_GRANTED)
        // The camera moves to the device's fix only after the second answer grants precise
        // location.
        assertEquals(LatLng(37.7749, -122.4194), map.googleMap!!.cameraPosition.target)

        sheet.findViewById<View>(R.id.viewMyCar).performClick()
        AppDriver.idle()
        val card = child<ItemDirectionFragment>(map).requireView()
        assertEquals("Demo Car Showroom 2023", card.text(R.id.tvTitle))
        assertEquals("1 Placeholder Plaza, Sample City", card.text(R.id.tvPreviewDirect))
        // Traced: the car is 0.0006° north and 0.0014° east of the device; at latitude 37.77 that
        // is about 67 m and 123 m, about 140 m in a straight line.
        assertEquals("140.2 m", card.text(R.id.tvPreviewDistance))

        card.findViewById<View>(R.id.btnDirect).performClick()
        val streetView = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, streetView.action)
        // The Street View link uses the car's stored coordinates, not the device's fix.
        assertEquals("google.streetview:cbll=37.7755,-122.418", streetView.dataString)
        assertEquals("com.google.android.apps.maps", streetView.`package`)
    }

    /** Gas, parking and EV stations near the device from the stand-ins, as markers; none far from them. */
    @Test
    fun nearbyPlacesAndEvStationsComeFromTheStandIns() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        deviceAt(37.7749, -122.4194)
        val map = mapTab(openMain())
        val sheet = child<MapBottomSheetFragment>(map).requireView()
        // Clicks a sheet row and waits until the marker titles equal the expected list and the
        // progress indicator is hidden; the result is idleUntil's, false if the wait ran out.
        fun shown(row: Int, expected: List<String>): Boolean {
            sheet.findViewById<View>(row).performClick()
            return AppDriver.idleUntil { map.markers.map { it.title } == expected && !map.binding.progressIndicator.isShown }
        }

        assertTrue(shown(R.id.tvGas, listOf("Sample Fuel Stop", "Placeholder Petrol")))
        assertTrue(shown(R.id.tvParking, listOf("Civic Lot A", "Example Garage", "Sample Street Parking")))
        assertTrue(shown(R.id.tvEVStation,
            listOf("Sample Charge Hub", "Placeholder Plaza Chargers", "Example Garage Level 2", "Civic Fast Charge")))
        // After the three look-ups the camera has stayed within 0.01° of the device's fix.
        val camera = map.googleMap!!.cameraPosition.target
        assertEquals(37.7749, camera.latitude, 0.01)
        assertEquals(-122.4194, camera.longitude, 0.01)

        // Moving the fix far from every place in the server's data makes the gas look-up return no
        // markers, so results follow the fix.
        deviceAt(10.0, 10.0)
        assertTrue(shown(R.id.tvGas, emptyList()))
    }

    /** With the server gone, a nearby look-up and the agents' list each show their error. */
    @Test
    fun failedLookUpsShowTheirError() {
        val main = openMain()
        val map = mapTab(main)
        // Stopped only after the main screen opened, so launch succeeds and only the later
        // requests fail.
        server.stop()
        val vm = map.viewModel
        // The view model's flow is chained by hand with the same loading, error and result
        // handlers; single() fails unless the collected flow emitted exactly one result.
        val result = runBlocking {
            vm.searchNearbyPlaces("37.7749,-122.4194", PlaceType.TYPE_GAS_STATION.value)
                .withLoading(vm).withErrorHandling(vm)
                .onSuccess(NearbyPlacesLoader(map, R.drawable.ic_fuel_map, null))
                .onError(ShowSearchErrorCoroutine(map)).toList().single()
        }
        AppDriver.idle()
        // The cast throws if the look-up succeeded, so the test also fails then.
        val message = (result as OperationResult.Failure).error.message!!
        assertTrue(message in AppDriver.visibleTexts(main))

        val agents = openCallAgents(map)
        // Its own failure's message (a pooled connection's can differ from a refused one's) in the sheet's snackbar,
        // once the first snackbar has made way for it (the clock moves on for its animation; a loaded machine takes longer).
        val snackbar = com.google.android.material.R.id.snackbar_text
        // Each pass moves the main looper's clock on by 100 ms, letting the first snackbar's
        // animation finish; the wait gives up after 15000.
        assertTrue(AppDriver.idleUntil(15000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            agents.dialog!!.window!!.decorView.findViewById<TextView>(snackbar)?.text?.isNotEmpty() == true
        })
        // The failed request leaves the agents' adapter empty.
        assertEquals(0, agents.adapterCallAgent.itemCount)
    }

    /** Roadside menu → call an agent → agents by state, searched → the agent's number in the dialer. */
    @Test
    fun roadsideCallsAnAgentFoundByStateThroughTheDialer() {
        val main = openMain()
        val agents = openCallAgents(mapTab(main))
        // The server's data holds four agents, one per state, listed in the order asserted below.
        assertTrue(AppDriver.idleUntil { agents.adapterCallAgent.itemCount == 4 })
        assertEquals(listOf("Alabama", "California", "New York", "Texas"), agents.items.map { it.stateName })

        // Searching "CAL" matches "California", so the filter ignores case.
        agents.binding.editText.setText("CAL")
        assertTrue(AppDriver.idleUntil { agents.adapterCallAgent.itemCount == 1 })
        val list = agents.binding.recyclerView
        val row = row(list, 0)
        assertEquals("California", row.findViewById<TextView>(R.id.textView2).text.toString())
        row.performClick()
        AppDriver.idle()
        // The call prompt is looked up by the tag that equals its class name.
        val prompt = agents.childFragmentManager.findFragmentByTag(CallAgentDialogFragment::class.java.name)!!.requireView()
        val caption = prompt.findViewById<TextView>(R.id.captionText)
        assertEquals("Call +1 555 010 0102", caption.text.toString())
        caption.performClick()
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries the number shown in the caption, prefixed with "tel:".
        assertEquals("tel:+1 555 010 0102", dial.data.toString())

        // An empty search shows every state again.
        agents.binding.editText.setText("")
        assertTrue(AppDriver.idleUntil { agents.adapterCallAgent.itemCount == 4 })
    }

    /** The map sheet's roadside row, then the roadside menu's "Call an agent". */
    private fun openCallAgents(map: MapFragment): CallAgentFragment {
        // The sheet's roadside row adds a RoadsideAssistantDialog to the map's child fragments;
        // its "call agent" row then adds the CallAgentFragment that child returns.
        child<MapBottomSheetFragment>(map).requireView().findViewById<View>(R.id.tvRoadsideNearMe).performClick()
        AppDriver.idle()
        child<RoadsideAssistantDialog>(map).requireView().findViewById<View>(R.id.tvCallAgent).performClick()
        AppDriver.idle()
        return child(map)
    }

    /** The demo car in the garage, selected, with its last status (as the garage keeps a connected car). */
    private fun keepCar() {
        // Saves the car, its status with a last-known location, then the selection, so the app
        // finds a selected car with a position.
        val storage = VehicleStorage(app)
        val car = Vehicle("car-1", "Demo Car", "Showroom", 2023, 8450.0)
        storage.saveVehicle(car)
        storage.saveVehicleInfo(VehicleInfo(id = "car-1", info = car,
            location = Location2("1 Placeholder Plaza, Sample City", 37.7755, -122.418)))
        storage.selectVehicle("car-1")
    }

    /** Where the device is: its last fix, as the platform's location service gives it. */
    private fun deviceAt(latitude: Double, longitude: Double) {
        // The fix's time is set to now, so it reads as a current fix.
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
        }
        // Makes the fix the LocationManager's simulated location, which the app then receives as
        // the device's position.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    /** The system's permission dialog [asked] answered: the precise location [fine], the approximate one granted. */
    private fun answer(main: MainActivity, asked: ShadowActivity.IntentForResult, fine: Int) {
        val names = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Mirrors the extras of the system permission dialog's result: results are matched to
        // names by index, so index 0 answers precise location and index 1 always grants
        // approximate location.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(fine, PackageManager.PERMISSION_GRANTED)))
        AppDriver.idle()
    }

    private fun openMain(): MainActivity {
        // launch gives the splash; follow opens the activity it started (onboarding), four Next
        // clicks pass its pages, and a second follow opens the main screen.
        val onboarding = AppDriver.follow(AppDriver.launch())
        repeat(4) { onboarding.findViewById<View>(R.id.btnNext).performClick(); AppDriver.idle() }
        return AppDriver.follow(onboarding) as MainActivity
    }

    /**
     * Fails unless exactly one MapFragment is attached.
     */
    private fun mapTab(main: MainActivity): MapFragment =
        main.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()

    /**
     * Takes the most recently added fragment of that type, so a newer sheet or dialog wins over an
     * older one still attached.
     */
    private inline fun <reified T : Fragment> child(map: MapFragment): T =
        map.childFragmentManager.fragments.filterIsInstance<T>().last()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()


    private fun row(list: RecyclerView, position: Int): View {
        // A RecyclerView in a test gets no layout pass of its own; an exact 1080×1920 measure and
        // layout binds its visible rows, without which the view holder lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}

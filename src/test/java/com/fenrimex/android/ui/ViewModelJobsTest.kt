package com.fenrimex.android.ui

import android.os.Looper
import app.extensions.OperationResult
import app.models.AccessTokenInfo
import app.models.GenerateShareKeyModel
import app.models.Vehicle
import app.models.VehicleInfo
import app.network.NetworkModule
import app.network.flow.MockUpCarNewFlow
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.AppComponent
import com.fenrimex.android.ui.garage.GarageViewModel
import com.fenrimex.android.ui.garage.select.SelectBrandViewModel
import com.fenrimex.android.ui.service.history.ServiceRecordHistoryViewModel
import com.fenrimex.android.ui.setting.compatible.CompatibleViewModel
import com.fenrimex.android.ui.setting.sharing.EnterShareCodeViewModel
import com.fenrimex.android.ui.oboarding.OnboardingViewModel
import com.fenrimex.android.ui.service.detail.ServiceDetailViewModel
import com.fenrimex.android.ui.service.history.CheckVINViewModel
import com.fenrimex.android.ui.setting.SettingViewModel
import com.fenrimex.android.ui.share.ShareViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import response.BaseRemoteResponse
import response.TokenBrandResponse
import stubserver.VehicleServer
import vehicle.VinType

/**
 * The view models' jobs, run in the app (CarApp and its component) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelJobsTest {

    private lateinit var server: VehicleServer

    @Before
    fun startServer() {
        server = VehicleServer(0).start()
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun <T> value(result: OperationResult<*>): T {
        if (result is OperationResult.Failure) throw AssertionError("call failed: ${result.error.message}")
        @Suppress("UNCHECKED_CAST")
        return (result as OperationResult.Success<*>).value as T
    }

    private fun demoCar(): VehicleInfo = value<BaseRemoteResponse<List<VehicleInfo>>>(
        runBlocking { flow(MockUpCarNewFlow(AppComponent.instance.networkRepository)).single() }
    ).data!!.single()

    private fun utc(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    @Test
    fun aTokenIsValidOnlyWhileItsExpirationIsAhead() {
        val vm = BaseViewModel()
        val hour = 3_600_000L
        vm.saveToken("Sample Motors", AccessTokenInfo(accessToken = "a", expiration = utc(Date(System.currentTimeMillis() + hour))))
        assertTrue(vm.isTokenValid("Sample Motors"))
        vm.saveToken("Sample Motors", AccessTokenInfo(accessToken = "a", expiration = utc(Date(System.currentTimeMillis() - hour))))
        assertFalse(vm.isTokenValid("Sample Motors"))
        vm.saveToken("Sample Motors", AccessTokenInfo(accessToken = "a", expiration = "next week"))
        assertFalse(vm.isTokenValid("Sample Motors"))
        assertFalse(vm.isTokenValid("Another Brand"))
    }

    @Test
    fun renewTokenTradesTheRefreshTokenForNewTokens() {
        val vm = BaseViewModel()
        val credential = demoCar().credential!!
        val renewed = value<TokenBrandResponse>(
            runBlocking { vm.renewToken(credential.owner!!.id, credential.refreshToken).single() }
        ).data!!
        assertNotEquals(credential.accessToken, renewed.accessToken)

        val refused = runBlocking { vm.renewToken(credential.owner!!.id, "not-the-refresh-token").single() }
        assertEquals("Invalid refresh token", (refused as OperationResult.Failure).error.message)
    }

    @Test
    fun anInvitationCodeIsAcceptedOnce() {
        val demo = demoCar()
        val key = value<BaseRemoteResponse<GenerateShareKeyModel>>(runBlocking {
            AppComponent.instance.networkRepository.generateKeyShare(demo.id!!, demo.credential!!.owner!!.id!!).single()
        }).data!!
        val vm = EnterShareCodeViewModel()
        val answers = mutableListOf<Pair<Boolean?, String?>>()
        vm.checkCode(key.invitationCode) { ok, message -> answers.add(ok to message) }
        waitFor { answers.size == 1 }
        vm.checkCode(key.invitationCode) { ok, message -> answers.add(ok to message) }
        waitFor { answers.size == 2 }
        assertEquals(true, answers[0].first)
        assertEquals(false to "This invitation code has already been used", answers[1])
        assertFalse(vm.loading.value)
    }

    @Test
    fun brandsCompatibleModelsAndServiceHistoryLoad() {
        val brands = value<BaseRemoteResponse<List<app.models.Brand>>>(runBlocking { SelectBrandViewModel().getAllBrands().single() })
        assertTrue(brands.data!!.any { it.name == "Sample Motors" })

        val models = value<List<app.models.ModelCarBrand>>(runBlocking {
            CompatibleViewModel().getCompatibleWithID("brand-sample-motors").single()
        })
        assertEquals(listOf("Roadster", "Volt Hatch", "Wagon"), models.map { it.name })

        val history = value<response.RecordResponse>(runBlocking {
            ServiceRecordHistoryViewModel().getRecordHistory("device-1", null).single()
        })
        assertEquals(0, history.data!!.services.size)
    }

    @Test
    fun theDemoCarsStatusIsFetchedAndItBecomesTheSelectedCar() {
        val demo = value<BaseRemoteResponse<List<VehicleInfo>>>(runBlocking { SelectBrandViewModel().createMockCar().single() }).data!!.single()
        val vm = BaseViewModel()
        val info = value<BaseRemoteResponse<VehicleInfo>>(runBlocking {
            vm.fetchVehicleInfo(demo.credential!!.accessToken, demo.id).single()
        }).data!!
        val added = mutableListOf<Boolean>()
        vm.setVehicleInfo(info) { added.add(it) }
        vm.setVehicleInfo(info) { added.add(it) }
        assertEquals(listOf(true, false), added)
        assertEquals(demo.id, vm.selectedVehicle!!.id)
        assertEquals(0.72, vm.getVehicleInfo(demo.id)!!.fuel!!.percentRemaining!!, 0.0)
    }

    @Test
    fun theSelectedCarIsListedFirst() {
        val storage = AppComponent.instance.vehicleStorage
        storage.saveVehicle(Vehicle(id = "a", make = "Sample Motors"))
        storage.saveVehicle(Vehicle(id = "b", make = "Demo Car").apply { brandID = "Demo Car" })
        storage.selectVehicle("b")
        assertEquals(listOf("b", "a"), GarageViewModel().sortedVehicles.map { it.id })
        assertEquals(listOf("b", "a"), ShareViewModel().sortedItems().map { it.id })
        assertEquals("Demo Car", storage.selectedVehicle!!.brandID)
    }

    @Test
    fun theUnitOnboardingAndCheckedVinsAreKeptInTheStore() {
        val settings = SettingViewModel()
        assertEquals("metric", settings.distanceUnit)
        settings.saveCurrentUnit("imperial")
        assertEquals("imperial", ServiceDetailViewModel().distanceUnit)

        OnboardingViewModel().onOnboardingPassed()
        assertFalse(AppComponent.instance.vehicleStorage.prefs.getBoolean("KEY_FIRST_TIME_OPEN_APP", true))

        val vins = CheckVINViewModel()
        vins.addVin(VinType.RECALL.ordinal, "1DEMCAR0000000001")
        vins.addVin(VinType.RECALL.ordinal, "1DEMCAR0000000001")
        assertEquals(listOf("1DEMCAR0000000001"), vins.vehicleStorage.getVinsByType(VinType.RECALL.ordinal))
    }

    /** Runs the main looper (where viewModelScope works) until [done], for at most 10 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }
}

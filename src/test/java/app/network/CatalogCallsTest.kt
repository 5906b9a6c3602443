package app.network

import app.api.ApiError
import app.extensions.OperationResult
import app.models.Brand
import app.models.Compatible
import app.models.ModelCarBrand
import app.models.Report
import app.models.Tutorial
import app.network.flow.CheckVinInfoFlow
import app.network.flow.CheckZenteZoFlow
import app.network.flow.CompatibleWithIdFlow
import app.network.flow.DataCallAgentsFlow
import app.network.flow.EvPlacesFlow
import app.network.flow.SearchNearByPlayFlow
import app.network.flow.SendReportFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import response.BaseRemoteResponse
import response.CallAgentResponse
import response.EVResponse
import response.MapResponse
import response.MessageResponse
import response.VINResponse
import response.ZenteZoResponse

/** The read-only calls (VIN, tutorials, brands, compatibles, call agents), reports, map look-ups, errors. */
@RunWith(RobolectricTestRunner::class)
class CatalogCallsTest : StandInServer() {

    @Test
    fun vinCompatibilityDecodeAndRecalls() {
        val vin = "2SMPLRDSTR0000021"
        assertEquals(true, success<MessageResponse>(runBlocking { repository.checkVin(vin).single() }).success)
        assertEquals("Roadster", success<VINResponse>(result(CheckVinInfoFlow(repository, vin))).data!!["Model"])
        val recalls = success<ZenteZoResponse>(result(CheckZenteZoFlow(repository, "1DEMCAR0000000001"))).data!!
        assertEquals(listOf("DEMO-23V-001"), recalls.recall!!.map { it.campaignNumber })
    }

    @Test
    fun brandsTutorialsAndCompatibles() {
        val brands = success<BaseRemoteResponse<List<Brand>>>(runBlocking { repository.getAllBrands().single() }).data!!
        assertTrue(brands.all { it.hasShowAndroid == true } && brands.any { it.name == "Sample Motors" })
        val tutorials = success<BaseRemoteResponse<List<Tutorial>>>(runBlocking { repository.getTutorials(true, null, "-webContent").single() }).data!!
        assertTrue(tutorials.isNotEmpty() && tutorials.all { it.showOnSetting == true && it.webContent == null })

        val country = success<BaseRemoteResponse<List<Compatible>>>(runBlocking { repository.compatibles().single() }).data!!.first()
        val brandId = country.countryBrands!!.first().brandId!!
        val models = success<BaseRemoteResponse<List<ModelCarBrand>>>(result(CompatibleWithIdFlow(repository, brandId))).data!!
        assertTrue(models.isNotEmpty())
    }

    @Test
    fun callAgentsAndReports() {
        val agents = success<CallAgentResponse>(result(DataCallAgentsFlow(repository))).data!!
        assertEquals("California", agents[1].stateName)
        val report = Report(carInfo = "Roadster 2021", issue = "Status does not refresh", name = "Ann", email = "ann@example.com")
        assertEquals(report, success<Report>(result(SendReportFlow(repository, report))))
    }

    @Test
    fun nearbyPlacesAndChargingStationsUseTheirBaseUrlSettings() {
        val places = success<MapResponse>(result(SearchNearByPlayFlow(repository, "37.7749,-122.4194", "gas_station")))
        assertTrue(places.results!!.isNotEmpty() && places.results!!.first().geometry!!.location != null)
        val stations = success<List<EVResponse>>(result(EvPlacesFlow(repository, "37.7749", "-122.4194", "YOUR_API_KEY")))
        assertTrue(stations.isNotEmpty() && stations.first().addressInfo!!.title != null)
    }

    @Test
    fun aNon2xxAnswerBecomesTheServersMessage() {
        val failure = runBlocking { repository.enterInvitationCode("NOPE00").single() } as OperationResult.Failure
        val error = failure.error as ApiError.ErrorResultBase.ErrorResult
        assertEquals("404", error.code)
        assertEquals("Invalid invitation code", error.message)
    }

    @Test
    fun anUnreachableServerBecomesNoInternet() {
        server.stop()
        val failure = result(DataCallAgentsFlow(repository)) as OperationResult.Failure
        assertEquals(ApiError.ApiErrorCode.NO_INTERNET_EXCEPTION.code, (failure.error as ApiError.ApiErrorWithCode).code)
    }
}

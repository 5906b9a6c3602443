/*
 * Exercises the connected-car flows against the local VehicleServer that StandInServer starts
 * fresh for each test. Sign-in chains its results: the login URL yields a brand id, and a raw
 * OkHttp request with redirects off takes the authorization code from the Location header. The
 * code is exchanged for a token, whose access value, refresh value and owner id then drive the
 * vehicle list, the refresh and the owner lookup. Sharing takes the single demo car, issues an
 * invitation code for its owner, stores a member token for the app, then counts and revokes the
 * share.
 */
package app.network

import app.models.AccessTokenInfo
import app.models.VehicleInfo
import app.network.flow.CheckNewTokenFlow
import app.network.flow.CountShareVehiclesFlow
import app.network.flow.ExchangeCodeToTokenFlow
import app.network.flow.GetVehiclesByBrandFlow
import app.network.flow.MockUpCarNewFlow
import app.network.flow.RefreshBrandTokenFlow
import app.network.flow.RevokeAccessFlow
import android.net.Uri
import app.models.GenerateShareKeyModel
import app.models.Vehicle
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.request.ShareRequest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import response.BaseRemoteResponse
import response.CountShareResponse
import response.LoginUrlResponse
import response.MessageResponse
import response.TokenBrandResponse

/** The connected-car calls: sign-in and tokens, sharing. */
@RunWith(RobolectricTestRunner::class)
class CarCallsTest : StandInServer() {

    /**
     * MockUpCarNewFlow must succeed with exactly one vehicle: single() throws on an empty or
     * longer list, and data!! throws on a null body.
     */
    private fun demoCar(): VehicleInfo =
        success<BaseRemoteResponse<List<VehicleInfo>>>(result(MockUpCarNewFlow(repository))).data!!.single()

    @Test
    fun signInExchangesTheCodeAndListsTheAccountsCars() {
        val login = success<LoginUrlResponse>(runBlocking { repository.fetchCarLoginUrl("Sample Motors", "US").single() })
        // The brand id is read back from the brand query parameter of the live login URL and
        // reused for both the authorize request and the token exchange.
        val brandId = Uri.parse(login.live).getQueryParameter("brand")!!
        // The sign-in page's form, as the WebView would submit it; the redirect carries the code.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(server.baseUrl() + "oauth/authorize?brand=$brandId&email=ann@example.com").build())
            .execute().use { it.header("Location")!! }
        val code = Uri.parse(redirect).getQueryParameter("code")

        val token = success<TokenBrandResponse>(result(ExchangeCodeToTokenFlow(repository, code, brandId))).data!!
        val cars = success<BaseRemoteResponse<List<Vehicle>>>(result(GetVehiclesByBrandFlow(repository, token.accessToken, "device-1")))
        assertEquals(listOf("Roadster", "Volt Hatch"), cars.data!!.map { it.model })

        val refreshed = success<TokenBrandResponse>(result(RefreshBrandTokenFlow(repository, token.refreshToken!!, token.owner!!.id!!))).data!!
        assertTrue(refreshed.accessToken != token.accessToken)
        // Looking up by owner id must now give the refreshed access token, not the one from the
        // first exchange.
        val byOwner = success<TokenBrandResponse>(result(CheckNewTokenFlow(repository, token.owner!!.id!!))).data!!
        assertEquals(refreshed.accessToken, byOwner.accessToken)
    }

    @Test
    fun aSharedKeyIsAcceptedCountedAndRevoked() {
        val demo = demoCar()
        val owner = demo.credential!!.owner!!.id!!
        val key = success<BaseRemoteResponse<GenerateShareKeyModel>>(runBlocking { repository.generateKeyShare(demo.id!!, owner).single() }).data!!

        // The member accepts with the app's own token, which AuthInterceptor sends as Bearer.
        storage.preferences.edit().putString("KEY_ACCESS_TOKEN", "member-token").commit()
        assertEquals(true, success<MessageResponse>(runBlocking { repository.enterInvitationCode(key.invitationCode).single() }).success)
        val counts = success<List<CountShareResponse>>(result(CountShareVehiclesFlow(repository, ShareRequest(listOf(demo.id!!)))))
        // One accepted member makes the count 1; after RevokeAccessFlow for the member token it
        // must drop to 0.
        assertEquals(1, counts.single().total)

        success<MessageResponse>(result(RevokeAccessFlow(repository, demo.id!!, "member-token")))
        assertEquals(0, success<List<CountShareResponse>>(result(CountShareVehiclesFlow(repository, ShareRequest(listOf(demo.id!!))))).single().total)
    }
}

/*
 * Stops the server before the call so that DataCallAgentsFlow cannot connect, then checks that the
 * flow returns an OperationResult.Failure carrying the NO_INTERNET_EXCEPTION code instead of
 * throwing.
 */
package app.network

import app.api.ApiError
import app.extensions.OperationResult
import app.network.flow.DataCallAgentsFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The calls' error path: a server that cannot be reached. */
@RunWith(RobolectricTestRunner::class)
class CatalogCallsTest : StandInServer() {

    @Test
    fun anUnreachableServerBecomesNoInternet() {
        server.stop()
        val failure = result(DataCallAgentsFlow(repository)) as OperationResult.Failure
        assertEquals(ApiError.ApiErrorCode.NO_INTERNET_EXCEPTION.code, (failure.error as ApiError.ApiErrorWithCode).code)
    }
}

/*
 * Base class for the network tests. Before each test it starts a fresh VehicleServer, points the
 * three base-URL system properties at it, and builds a VehicleStorage and a NetworkRepository on
 * the Robolectric application; after each test it stops the server. Subclasses run a flow body
 * with result and unwrap its OperationResult with success.
 */
package app.network

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.content.Context
import app.extensions.OperationResult
import app.network.flow.NetworkRepository
import app.network.flow.VehicleStorage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import stubserver.VehicleServer

/**
 * Starts the stand-in server on 127.0.0.1 (any free port), points the app's base URL settings at
 * it and builds NetworkRepository the way the app does (NetworkModule). A plain Application: these
 * tests need only a Context (resources, SharedPreferences), not the app's start-up.
 */
@Config(application = android.app.Application::class)
abstract class StandInServer {

    protected lateinit var server: VehicleServer
    protected lateinit var storage: VehicleStorage
    protected lateinit var repository: NetworkRepository

    @Before
    fun startServer() {
        server = VehicleServer(0).start()
        for (property in listOf(
            NetworkModule.BASE_URL_PROPERTY,
            NetworkModule.PLACES_BASE_URL_PROPERTY,
            NetworkModule.CHARGE_MAP_BASE_URL_PROPERTY
        )) {
            System.setProperty(property, server.baseUrl())
        }
        val context: Context = RuntimeEnvironment.getApplication()
        storage = VehicleStorage(context)
        repository = NetworkModule.networkRepository(context, storage)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs one flow body as the app does (flow { ... }) and returns its one result. */
    protected fun <T> result(block: suspend FlowCollector<T>.() -> Unit): T = runBlocking { flow(block).single() }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> success(result: OperationResult<*>): T {
        // fail throws an AssertionError carrying the failure's message, so the cast below is
        // reached only for a Success. The value is cast to T unchecked, so a wrong T shows up
        // later, where the value is used.
        if (result is OperationResult.Failure) fail("call failed: ${result.error.message}")
        return (result as OperationResult.Success<*>).value as T
    }
}

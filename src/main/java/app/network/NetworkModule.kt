/*
 * Reads the three base URLs on every networkRepository() call and wires one chain from them: each
 * VehicleApi request passes through AuthInterceptor, which reads tokens from the same
 * VehicleStorage the caller passes in, and replies are parsed with the shared JsonConfig. Only
 * base_url goes to Retrofit. The places and charge-map URLs are kept in volatile fields for
 * RemoteDataSource to read. networkRepository() must therefore run before anything reads them, or
 * they are still empty strings.
 */
package app.network

import android.content.Context
import app.api.VehicleApi
import app.network.flow.NetworkRepository
import app.network.flow.VehicleStorage
import com.fenrimex.android.R
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import remote.RemoteDataSource
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the app's HTTP client and what stands on it: OkHttp with AuthInterceptor, Retrofit with
 * the kotlinx JSON converter (JsonConfig), VehicleApi, RemoteDataSource, NetworkRepository. The
 * app's component calls networkRepository() once and hands the result out.
 *
 * The base URLs are settings: the string resources base_url, places_base_url and
 * charge_map_base_url, each overridden by the system property of the same name prefixed "app."
 * (tests point them at the stand-in server).
 */
object NetworkModule {

    /**
     * These are the system property keys checked before the string resources. A test sets one with
     * System.setProperty before networkRepository() runs.
     */
    const val BASE_URL_PROPERTY = "app.base_url"
    const val PLACES_BASE_URL_PROPERTY = "app.places_base_url"
    const val CHARGE_MAP_BASE_URL_PROPERTY = "app.charge_map_base_url"

    /** Where RemoteDataSource sends the nearby-places search; set by networkRepository(). */
    @Volatile
    var placesBaseUrl: String = ""
        private set

    /** Where RemoteDataSource sends the charging-station look-up; set by networkRepository(). */
    @Volatile
    var chargeMapBaseUrl: String = ""
        private set

    /**
     * Each call builds a new client, Retrofit and repository and overwrites both URL fields. A
     * second call therefore changes the URLs seen by repositories built earlier.
     */
    fun networkRepository(context: Context, storage: VehicleStorage): NetworkRepository {
        // The URL fields are assigned first, so they hold their values before the returned
        // repository can send anything.
        placesBaseUrl = setting(context, PLACES_BASE_URL_PROPERTY, R.string.places_base_url)
        chargeMapBaseUrl = setting(context, CHARGE_MAP_BASE_URL_PROPERTY, R.string.charge_map_base_url)
        // AuthInterceptor is the only interceptor, so every call made through VehicleApi goes
        // through it.
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(storage))
            .build()
        // Retrofit rejects a base URL whose path does not end in '/', so the base_url setting must
        // keep that slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(setting(context, BASE_URL_PROPERTY, R.string.base_url))
            .client(client)
            .addConverterFactory(Json(builderAction = JsonConfig).asConverterFactory("application/json".toMediaType()))
            .build()
        // VehicleApi is the only Retrofit service built here. Everything else reaches the network
        // through this RemoteDataSource.
        return NetworkRepository(RemoteDataSource(retrofit.create(VehicleApi::class.java)))
    }

    /**
     * A system property that is set wins even when it is empty. Only a property that is not set
     * falls back to the resource. Example: with app.base_url unset, getString(R.string.base_url)
     * is used.
     */
    private fun setting(context: Context, property: String, resId: Int): String =
        System.getProperty(property) ?: context.getString(resId)
}

/*
 * Shared base for view models, and every accessor reads through AppComponent.instance, so the app
 * component must exist before any of them is used. It exposes the stored unit, selected car,
 * status cache and brand tokens, and wraps the status and token-renewal requests as flows. It also
 * keeps a counted loading flag and a buffered error stream that screens collect.
 */
package app.ui.fragment

import androidx.lifecycle.ViewModel
import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.parseUtcDate
import app.models.AccessTokenInfo
import app.models.DistanceUnit
import app.models.Vehicle
import app.models.VehicleInfo
import app.network.flow.NetworkRepository
import app.network.flow.VehicleInfoSafeFlow
import app.network.flow.VehicleStorage
import com.fenrimex.android.AppComponent
import java.text.ParseException
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

/**
 * Base of every view model: the app's local store and server repository (from the app's
 * component), the brand tokens kept in the store, and the loading and error state that the
 * screens collect while a request runs (see app/extensions/ViewModelFlowEx).
 */
open class BaseViewModel : ViewModel() {

    /**
     * This is a getter, not a stored field, so each read goes to AppComponent.instance, and that
     * read throws UninitializedPropertyAccessException if no AppComponent has been built yet.
     */
    val vehicleStorage: VehicleStorage
        get() = AppComponent.instance.vehicleStorage

    val networkRepository: NetworkRepository
        get() = AppComponent.instance.networkRepository

    /** How many limited requests have run so far (BaseScreenFragment.checkRequestLimit). */
    val requestLimitIndex: Int
        get() = vehicleStorage.requestLimitIndex

    /** The unit system chosen in the settings ("CurrentUnit"), metric until one is chosen. */
    val distanceUnit: String
        get() = vehicleStorage.preferences.getString("CurrentUnit", null) ?: DistanceUnit.METRIC.nameUnit

    /** The car chosen in the garage, if any. */
    val selectedVehicle: Vehicle?
        get() = vehicleStorage.selectedVehicle

    /** The last status fetched for the car [vehicleId]. */
    fun getVehicleInfo(vehicleId: String?): VehicleInfo? = vehicleStorage.getVehicleInfoMap()[vehicleId]

    /**
     * Asks the brand's server for the car's status (remotes/cars/info), in the chosen unit system.
     */
    fun fetchVehicleInfo(accessToken: String?, vehicleId: String?): Flow<OperationResult<*>> =
        flow(VehicleInfoSafeFlow(networkRepository, accessToken.orEmpty(), vehicleId.orEmpty(), distanceUnit))

    /**
     * Keeps a car's fetched status and puts the car in the garage as the selected car (an entry
     * with the same id is replaced, keeping the brandID the app gave it); [onSaved] gets whether
     * the car is new to the garage.
     */
    fun setVehicleInfo(info: VehicleInfo?, onSaved: (Boolean) -> Unit) {
        val car = info?.info
        // The lookup runs before anything is saved, so it sees the garage as it was and the result
        // can tell a new car from a known one.
        val known = vehicleStorage.vehicles.firstOrNull { it.id == car?.id }
        if (info != null) vehicleStorage.saveVehicleInfo(info)
        if (car != null) {
            // A brandID already carried by the server answer wins; only a missing one is copied
            // from the stored entry.
            if (car.brandID == null) car.brandID = known?.brandID
            vehicleStorage.saveVehicle(car)
            vehicleStorage.selectVehicle(car.id)
        }
        // Example: a new id gives true, an id already in the garage gives false, and a null info
        // or a null car inside it gives false.
        onSaved(car != null && known == null)
    }

    fun getAccessTokenInfo(brand: String?): AccessTokenInfo? = vehicleStorage.getTokenInfo(brand)

    /**
     * A brand's stored token is valid while it has an access token and its expiration is strictly
     * after now; a missing or unparsable expiration counts as expired.
     */
    fun isTokenValid(brand: String?): Boolean {
        val info = getAccessTokenInfo(brand) ?: return false
        if (info.accessToken.isNullOrEmpty()) return false
        val expiry = try {
            info.expiration?.parseUtcDate()
        } catch (e: ParseException) {
            null
        } ?: return false
        return expiry.after(Date())
    }

    fun saveToken(key: String, data: AccessTokenInfo?) {
        vehicleStorage.saveTokenInfo(key, data)
    }

    /**
     * Asks the server for new tokens of the brand account [carId] (its owner id) with its refresh
     * token; the caller keeps the answer with saveToken.
     */
    fun renewToken(carId: String?, refresh: String?): Flow<OperationResult<*>> =
        networkRepository.renewToken(carId, refresh)

    /**
     * Holds the number of requests counted in by setLoading; it is atomic, so concurrent
     * coroutines can count in and out without losing updates.
     */
    private val loadingCount = AtomicInteger()
    private val loadingState = MutableStateFlow(false)
    /**
     * With no replay, an error emitted while nobody collects is lost. Collectors that lag can have
     * up to 8 errors waiting, and when that buffer is full the oldest is dropped, so tryEmit never
     * fails.
     */
    private val errorState = MutableSharedFlow<ApiError>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** True while at least one request tied to this view model runs. */
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /** The error of each failed request tied to this view model. */
    val errors: SharedFlow<ApiError> = errorState.asSharedFlow()

    /** Counts a request in (true) or out (false); loading stays on until the last one ends. */
    fun setLoading(isLoading: Boolean) {
        val running = if (isLoading) {
            loadingCount.incrementAndGet()
        } else {
            // The count floors at zero, so an extra count-out cannot push it negative and hide
            // later loads. Example: a count of 0 stays 0 after an out, then an in gives 1 and
            // loading is true.
            loadingCount.updateAndGet { if (it > 0) it - 1 else 0 }
        }
        // Example: two requests in give 2 and true; one ending gives 1, still true; the second
        // ending gives 0 and false.
        loadingState.value = running > 0
    }

    fun showError(error: ApiError) {
        // On this buffered DROP_OLDEST flow tryEmit never suspends, so non-suspending code can
        // report errors.
        errorState.tryEmit(error)
    }
}

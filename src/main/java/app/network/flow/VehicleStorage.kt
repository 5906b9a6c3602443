/*
 * Keeps everything in one private SharedPreferences file and parses the stored text again on every
 * read, so no value is cached in this object. Brand tokens and vehicle statuses are stored as
 * kotlinx JSON with the shared JsonConfig. The garage list and the selected car use Gson. Text
 * that fails to parse counts as nothing stored. Writes go through apply(), so later reads through
 * the same SharedPreferences already see them while the disk write finishes in the background.
 */
package app.network.flow

import android.content.Context
import android.content.SharedPreferences
import app.models.AccessTokenInfo
import app.models.Vehicle
import app.models.VehicleInfo
import app.network.JsonConfig
import com.google.gson.Gson
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import vehicle.VinType

/**
 * The app's local store, one SharedPreferences file: the app server's token (KEY_ACCESS_TOKEN,
 * read by AuthInterceptor), each brand account's tokens, the VINs checked per kind, the last
 * status of each car, the request-limit index and the ad counters.
 */
class VehicleStorage(context: Context) {

    /**
     * Takes the application context, so keeping this store does not hold on to the activity or
     * fragment context passed in.
     */
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Returns the same instance as preferences under a second name.
     */
    val prefs: SharedPreferences
        get() = preferences

    /**
     * Uses the same JsonConfig as the network layer, so stored JSON is read and written with the
     * same settings as server replies.
     */
    private val json = Json(builderAction = JsonConfig)

    /** App-open ads shown; AppOpenAdManager writes it on each dismissal. */
    val aoaOpenCount: Int
        get() = preferences.getInt("aoa_open", 0)

    /**
     * Reads 0 until a value is stored. This class only reads the counter.
     */
    val adInterstitialOpenCount: Int
        get() = preferences.getInt("ad_interstitial_open", 0)

    /**
     * Also reads 0 when nothing is stored, and is read only here.
     */
    val adInterstitialPaywallOpenCount: Int
        get() = preferences.getInt("ad_interstitial_paywall_open", 0)

    /** How many limited requests have run; BaseScreenFragment compares it with the limit. */
    val requestLimitIndex: Int
        get() = preferences.getInt(KEY_REQUEST_LIMIT_INDEX, 0)

    /**
     * Stores the value as given. Nothing is added here, so the caller passes the next index
     * itself.
     */
    fun setRequestLimitIndex(index: Int) {
        preferences.edit().putInt(KEY_REQUEST_LIMIT_INDEX, index).apply()
    }

    /** The VINs checked before for a VinType ordinal (the keys CheckVINViewModel writes). */
    fun getVinsByType(vinType: Int): MutableList<String> {
        // Any other ordinal reads the recall key, including RECALL and out-of-range values.
        val key = when (vinType) {
            VinType.BASIC.ordinal -> "vins_basic"
            VinType.TECHNICAL.ordinal -> "vins_terminal"
            else -> "vins_recall"
        }
        // A missing set gives an empty list. The returned list is a new one, so changing it leaves
        // the stored set alone. Its order is whatever the stored set iterates in.
        return preferences.getStringSet(key, null).orEmpty().toMutableList()
    }

    fun saveTokenInfo(brandName: String, info: AccessTokenInfo?) {
        val editor = preferences.edit()
        // A null info deletes the brand's entry, which makes isBrandLoggedIn false for that brand.
        if (info == null) {
            editor.remove(KEY_BRAND_TOKEN + brandName)
        } else {
            // The key is the prefix followed by the brand name exactly as given, so "A" and "a"
            // are different entries.
            editor.putString(KEY_BRAND_TOKEN + brandName, json.encodeToString(AccessTokenInfo.serializer(), info))
        }
        editor.apply()
    }

    fun getTokenInfo(brandName: String?): AccessTokenInfo? {
        // A null brand name reads the same key as an empty one, the bare prefix.
        val text = preferences.getString(KEY_BRAND_TOKEN + brandName.orEmpty(), null) ?: return null
        // Text that no longer decodes as AccessTokenInfo is treated as no token instead of
        // throwing. The entry stays stored.
        return try {
            json.decodeFromString(AccessTokenInfo.serializer(), text)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * True only when a token decodes and its accessToken is non-empty. A missing, unreadable or
     * empty token all count as logged out.
     */
    fun isBrandLoggedIn(brandName: String?): Boolean =
        !getTokenInfo(brandName)?.accessToken.isNullOrEmpty()

    fun saveVehicleInfo(info: VehicleInfo) {
        // An info without an id is dropped without saving, since the map is keyed by id.
        val id = info.id ?: return
        // The whole map is read, changed and written back. A save with an id already present
        // replaces that car's status.
        val map = getVehicleInfoMap().toMutableMap()
        map[id] = info
        preferences.edit().putString(KEY_VEHICLE_INFO, json.encodeToString(mapSerializer, map)).apply()
    }

    /** The last status fetched for each car, by its id. */
    fun getVehicleInfoMap(): Map<String, VehicleInfo> {
        // Nothing stored gives an empty map.
        val text = preferences.getString(KEY_VEHICLE_INFO, null) ?: return emptyMap()
        return try {
            json.decodeFromString(mapSerializer, text)
        } catch (e: Exception) {
            // On undecodable text the map is empty. The next saveVehicleInfo then starts from that
            // empty map and overwrites the stored text.
            emptyMap()
        }
    }

    /**
     * Kotlin runs property initializers at construction, so this is ready before any method is
     * called, even though it is declared below them.
     */
    private val mapSerializer = MapSerializer(String.serializer(), VehicleInfo.serializer())

    /**
     * The cars in the garage, in the order they were added. Kept with Gson, which also keeps the
     * fields the app sets itself (brandID, countShare) that the server's JSON leaves out.
     */
    val vehicles: List<Vehicle>
        get() {
            // No stored list means an empty garage.
            val text = preferences.getString(KEY_VEHICLES, null) ?: return emptyList()
            return try {
                // Gson returns null for the JSON text null. That case and a parse error both
                // become an empty list.
                Gson().fromJson(text, Array<Vehicle>::class.java)?.toList().orEmpty()
            } catch (e: Exception) {
                emptyList()
            }
        }

    /** Adds the car, or replaces the one with the same id. */
    fun saveVehicle(vehicle: Vehicle) {
        // Example: stored [A, B, C] plus a new B gives [A, C, B]. The old B is dropped and the new
        // one appended, so a replaced car moves to the end. A car with a null id replaces every
        // stored car whose id is null.
        val list = vehicles.filter { it.id != vehicle.id } + vehicle
        // Written as an array, the same shape the vehicles getter reads back.
        preferences.edit().putString(KEY_VEHICLES, Gson().toJson(list.toTypedArray())).apply()
    }

    /** The car chosen in the garage; null when none is chosen or it is no longer there. */
    val selectedVehicle: Vehicle?
        get() {
            // No stored id, or an id that no stored car has, gives null. The stored id is left in
            // place.
            val id = preferences.getString(KEY_SELECTED_VEHICLE, null) ?: return null
            return vehicles.firstOrNull { it.id == id }
        }

    fun selectVehicle(vehicleId: String?) {
        // A null id stores null, which SharedPreferences treats as removing the key.
        preferences.edit().putString(KEY_SELECTED_VEHICLE, vehicleId).apply()
    }

    /** Removes the car from the garage; the selection goes with it if it was the selected one. */
    fun deleteVehicle(vehicleId: String?) {
        // The shortened list and the selection change go into one editor, so they are applied
        // together.
        val editor = preferences.edit()
            .putString(KEY_VEHICLES, Gson().toJson(vehicles.filter { it.id != vehicleId }.toTypedArray()))
        // The selection is cleared only when it names the deleted car.
        if (preferences.getString(KEY_SELECTED_VEHICLE, null) == vehicleId) editor.remove(KEY_SELECTED_VEHICLE)
        editor.apply()
    }

    /**
     * These key strings are the stored format. Renaming one makes the data already stored under
     * the old name unreadable here.
     */
    companion object {
        const val PREFS_NAME = "car_app_storage"
        private const val KEY_REQUEST_LIMIT_INDEX = "KEY_REQUEST_LIMIT_INDEX"
        /**
         * This is a prefix. The brand name is appended to form each brand's token key.
         */
        private const val KEY_BRAND_TOKEN = "KEY_BRAND_TOKEN_"
        private const val KEY_VEHICLE_INFO = "KEY_VEHICLE_INFO"
        private const val KEY_VEHICLES = "KEY_VEHICLES"
        private const val KEY_SELECTED_VEHICLE = "KEY_SELECTED_VEHICLE"
    }
}

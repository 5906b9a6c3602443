/*
 * Wraps each VehicleApi endpoint in a suspend function that hands back the decoded body or throws.
 * Every method takes the same path: it awaits the api call, reads body() once, and returns it only
 * when the response is successful and the body is non-null. In any other case it builds an error
 * from the response with toErrorModel and throws it. The class keeps no state besides the api
 * instance, so its methods need no call order. A few methods also supply fixed query values or
 * build full endpoint strings from NetworkModule base URLs before calling.
 */
package remote

import app.api.VehicleApi
import app.extensions.toErrorModel
import app.network.NetworkModule
import app.models.Brand
import app.models.Compatible
import app.models.ModelCarBrand
import app.models.GenerateShareKeyModel
import app.models.Report
import app.models.Tutorial
import app.models.Vehicle
import app.models.VehicleInfo
import network.request.ReminderManualRequest
import network.request.ReminderRequest
import network.request.ServiceRecordCreateRequest
import network.request.ServiceRecordUpdateRequest
import network.request.ShareRequest
import network.request.VehicleRequest
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import response.BaseRemoteResponse
import response.CallAgentResponse
import response.TokenBrandResponse
import response.EVResponse
import response.MessageResponse
import response.LockResponse
import response.LoginUrlResponse
import response.MapResponse
import response.RecordResponse
import response.ServiceResponse
import response.CountShareResponse
import response.UploadMultiResponse
import response.RecallResponse
import response.VINResponse
import response.VehicleByIdResponse
import response.VehicleResponse

/**
 * Has no caching or retry logic. Each call goes straight to api, and the result or failure reaches
 * the caller unchanged.
 */
class RemoteDataSource constructor(
    val api: VehicleApi
) {

    suspend fun getCompatibleList(): BaseRemoteResponse<List<Compatible>> {
        // Both arguments are fixed literals, so every call sends the same query whatever the
        // caller's state.
        val response = api.getCountries("brands", "US")
        // The body is read once into a local so that the null check and the return use the same
        // value.
        val body = response.body()
        // Both conditions are needed because a successful response can still have a null body,
        // such as a 204 or 205 reply. That case also ends in the throw branch, so nothing nullable
        // is ever returned from these non-null return types.
        return if (response.isSuccessful && body != null) {
            body
        } else {
            // toErrorModel must produce a Throwable for throw to compile. Callers get that error
            // instead of a Response, so they need try/catch or a coroutine exception handler
            // around every method here.
            throw response.toErrorModel()
        }
    }

    suspend fun sendReport(report: Report): Report {
        val response = api.createReport(report)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun getAllBrands(): BaseRemoteResponse<List<Brand>> {
        // Always passes true; callers cannot ask for the other value through this method.
        val response = api.getBrands(true)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * brand and token are nullable and go to the api as given. How a null is sent depends on how
     * the api declares those parameters.
     */
    suspend fun getVehiclesByBrand(brand: String?, token: String?): BaseRemoteResponse<List<Vehicle>> {
        val response = api.getRemoteVehicles(brand, token)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun getVehicleInfo(vin: String?, token: String?, brand: String?): BaseRemoteResponse<VehicleInfo> {
        val response = api.getRemoteCarInfo(vin, token, brand)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun getVehicleById(vehicleId: String): VehicleByIdResponse {
        val response = api.getVehicle(vehicleId)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * Returns the raw ResponseBody, so the caller has to read or close it. A 204 or 205 reply
     * gives a null body and lands in the throw branch like a failed request.
     */
    suspend fun deleteVehicle(vehicleId: String): ResponseBody {
        val response = api.deleteVehicle(vehicleId)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * The request object comes first and the id second, the same order updateVehicle takes them.
     */
    suspend fun editVehicle(vehicleRequest: VehicleRequest, id: String): ResponseBody {
        val response = api.updateVehicle(vehicleRequest, id)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun getVehicles(id: String): VehicleResponse {
        // The second argument is a fixed literal sent with every request, whatever the id.
        val response = api.getVehicles(id, "serviceReminders")
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * Returns the list itself rather than a BaseRemoteResponse wrapper. An empty list counts as a
     * valid success because only a null body throws.
     */
    suspend fun countShareVehicles(share: ShareRequest): List<CountShareResponse> {
        val response = api.countShareDigitalKeys(share)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * The id is required, while the token may be null and is passed through unchecked.
     */
    suspend fun getDataServiceRecords(id: String, token: String?): RecordResponse {
        val response = api.getServiceReminderRecords(id, token)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun createServiceRecord(record: ServiceRecordCreateRequest): ResponseBody {
        val response = api.createServiceRecord(record)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * id is nullable here and is passed to the api without a check.
     */
    suspend fun updateServiceRecord(id: String?, record: ServiceRecordUpdateRequest): ResponseBody {
        val response = api.updateVehicleServiceReminders(id, record)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * Overloaded with the method below that takes a ReminderRequest. Kotlin picks the overload by
     * argument type, so a ReminderManualRequest goes to createServiceReminderJson.
     */
    suspend fun createServiceReminder(json: ReminderManualRequest): ServiceResponse {
        val response = api.createServiceReminderJson(json)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * Also overloaded by request type. This ReminderManualRequest version calls
     * updateServiceReminderById with the json first and the id second.
     */
    suspend fun updateServiceReminder(json: ReminderManualRequest, id: String?): ServiceResponse {
        val response = api.updateServiceReminderById(json, id)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * The ReminderRequest overload goes to updateServiceReminderJson, so the two
     * updateServiceReminder methods reach different api endpoints.
     */
    suspend fun updateServiceReminder(json: ReminderRequest, id: String?): ServiceResponse {
        val response = api.updateServiceReminderJson(json, id)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * The ReminderRequest overload calls createServiceReminder, while the manual-request version
     * calls createServiceReminderJson.
     */
    suspend fun createServiceReminder(json: ReminderRequest): ServiceResponse {
        val response = api.createServiceReminder(json)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * All parts go in one request. An empty list is passed through unchanged.
     */
    suspend fun uploadsMulti(file: List<MultipartBody.Part>): UploadMultiResponse {
        val response = api.uploadFiles(file)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * live is forwarded unchanged, so the caller decides which set of tutorials is asked for.
     */
    suspend fun getTutorials(live: Boolean, brand: String?, token: String?): BaseRemoteResponse<List<Tutorial>> {
        val response = api.getTutorials(live, brand, token)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * The id is forwarded to getCompatibles, and the list arrives inside a BaseRemoteResponse.
     */
    suspend fun getCompatibleWithID(id: String): BaseRemoteResponse<List<ModelCarBrand>> {
        val response = api.getCompatibles(id)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * Like editVehicle, it returns a raw ResponseBody that the caller must parse.
     */
    suspend fun createVehicle(vReq: VehicleRequest): ResponseBody {
        val response = api.createVehicle(vReq)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * Several unrelated calls share the MessageResponse return type: this one,
     * checkVIN and revokeAccess. Only the body type links them.
     */
    suspend fun enterInvitationCode(code: String): MessageResponse {
        // The code is forwarded as is, with no trimming or validation in this method.
        val response = api.acceptDigitalKeyInvitation(code)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun checkVIN(vin: String?): MessageResponse {
        // The vin may be null and is passed to checkRemoteCompatibility unchecked.
        val response = api.checkRemoteCompatibility(vin)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun checkVINInfo(vin: String?): VINResponse {
        // Calls getVehicleHistoryInfo and decodes into VINResponse. It is separate from checkVIN,
        // which hits a different endpoint and type.
        val response = api.getVehicleHistoryInfo(vin)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun checkRecall(vin: String?): RecallResponse {
        val response = api.getVehicleRecall(vin)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * The endpoint is joined per call, so a base of "a/" gives "a/v3/poi/". The base URL therefore
     * has to end with a separator for the path to join correctly. The numeric and "json" arguments
     * are fixed, while lat, lon and dinstance are strings passed through unparsed.
     */
    suspend fun getEVPlaces(lat: String, lon: String, dinstance: String): List<EVResponse> {
        val response = api.getEvPlaces(
            NetworkModule.chargeMapBaseUrl + "v3/poi/",
            10,
            "json",
            lat,
            lon,
            dinstance
        )
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun getDataCallAgents(): CallAgentResponse {
        val response = api.getCallAgents()
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * The token exchange, refreshBrandToken and checkNewToken all decode into TokenBrandResponse. Code
     * reading these results depends on that shared type.
     */
    suspend fun getExchangeCodeToToken(redirectUri: String?, code: String?): TokenBrandResponse {
        // Both redirectUri and code may be null and are forwarded to exchangeRemoteCode as given.
        val response = api.exchangeRemoteCode(redirectUri, code)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * Calls registerRemoteCar and returns its LoginUrlResponse body. The vin and token are
     * forwarded unchecked.
     */
    suspend fun fetchCarLoginUrl(vin: String?, token: String?): LoginUrlResponse {
        val response = api.registerRemoteCar(vin, token)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * The token comes first and the brand second, matching the order refreshRemoteToken receives
     * them.
     */
    suspend fun refreshBrandToken(token: String?, brand: String?): TokenBrandResponse {
        val response = api.refreshRemoteToken(token, brand)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * Unlike most calls here, vin and token are non-null, so a missing value fails at the call
     * site rather than reaching the api.
     */
    suspend fun revokeAccess(vin: String, token: String): MessageResponse {
        val response = api.revokeRemoteAccess(vin, token)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * Calls getDigitalKeysByOwner with the possibly null token and returns the body decoded as
     * TokenBrandResponse.
     */
    suspend fun checkNewToken(token: String?): TokenBrandResponse {
        val response = api.getDigitalKeysByOwner(token)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    /**
     * Calls getDigitalKeys with the vin and token, and returns the GenerateShareKeyModel wrapped
     * in BaseRemoteResponse.
     */
    suspend fun generateKeyShare(vin: String, token: String): BaseRemoteResponse<GenerateShareKeyModel> {
        val response = api.getDigitalKeys(vin, token)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun searchNearByPlay(lat: String, lng: String): MapResponse {
        // Builds the full endpoint from NetworkModule.placesBaseUrl with the same joining rule as
        // getEVPlaces. Only lat and lng come from the caller; the remaining arguments are fixed
        // literals.
        val response = api.getPlacesNearby(
            NetworkModule.placesBaseUrl + "maps/api/place/nearbysearch/json",
            1500,
            lat,
            lng,
            "YOUR_GOOGLE_MAPS_API_KEY"
        )
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun lockVehicle(carId: String?, action: String?): LockResponse {
        // lockVehicle passes a carId while unlockVehicle passes a vin. Both send the action string
        // and decode into LockResponse.
        val response = api.lockRemoteCar(carId, action)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun unlockVehicle(vin: String?, action: String?): LockResponse {
        // Both the vin and the action are nullable and forwarded without checks.
        val response = api.unlockRemoteCar(vin, action)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }

    suspend fun mockUpCarNew(): BaseRemoteResponse<List<VehicleInfo>> {
        // Reads from getMockups and returns a list of VehicleInfo inside BaseRemoteResponse. It
        // follows the same success and null-body rule as every other method.
        val response = api.getMockups()
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            throw response.toErrorModel()
        }
    }
}

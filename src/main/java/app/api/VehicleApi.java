/*
 * Declares the HTTP endpoints for Retrofit, which builds an implementation of this interface at
 * runtime and turns each method call into one request. The trailing Continuation parameter and
 * Object return type are how Java sees a Kotlin suspend function, so callers await these methods
 * from a coroutine. Relative paths resolve against the Retrofit instance's base URL; the two
 * methods taking @Url go to whatever absolute URL is passed instead. Every result is wrapped in
 * Response, so an HTTP error status comes back as an unsuccessful Response rather than an
 * exception, while I/O and conversion failures still throw.
 */
package app.api;

import retrofit2.Response;

import app.models.Brand;
import app.models.Compatible;
import app.models.ModelCarBrand;
import app.models.GenerateShareKeyModel;
import app.models.Report;
import app.models.Tutorial;
import app.models.Vehicle;
import app.models.VehicleInfo;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import network.request.ReminderManualRequest;
import network.request.ReminderRequest;
import network.request.ServiceRecordCreateRequest;
import network.request.ServiceRecordUpdateRequest;
import network.request.ShareRequest;
import network.request.VehicleRequest;

import response.BaseRemoteResponse;
import response.CallAgentResponse;
import response.EVResponse;
import response.LockResponse;
import response.LoginUrlResponse;
import response.MapResponse;
import response.MessageResponse;
import response.RecordResponse;
import response.ServiceResponse;
import response.CountShareResponse;
import response.TokenBrandResponse;
import response.UploadMultiResponse;
import response.RecallResponse;
import response.VINResponse;
import response.VehicleByIdResponse;
import response.VehicleResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 * The methods share no state, so each call stands alone. They group by path prefix: vehicles,
 * serviceReminders, remotes/cars, digital-keys and vehicleHistories, plus lookups such as brands,
 * compatibles, countries and tutorials.
 */
public interface VehicleApi {

    /**
     * Both query parameters are non-null and always appended. populate is sent exactly as given,
     * so the values it accepts are decided by the server.
     */
    @GET("vehicles")
    @NotNull
    Object getVehicles(@Query("deviceId") @NotNull String deviceId, @Query("populate") @NotNull String populate, @NotNull Continuation<? super Response<VehicleResponse>> continuation);

    @FormUrlEncoded
    @POST("remotes/cars")
    @NotNull
    Object registerRemoteCar(@Field("brand") @Nullable String brand, @Field("country_code") @Nullable String countryCode, @NotNull Continuation<? super Response<LoginUrlResponse>> continuation);

    @GET("mockups/new")
    @NotNull
    Object getMockups(@NotNull Continuation<? super Response<BaseRemoteResponse<List<VehicleInfo>>>> continuation);

    @GET("compatibles")
    @NotNull
    Object getCompatibles(@Query("brand") @NotNull String brand, @NotNull Continuation<? super Response<BaseRemoteResponse<List<ModelCarBrand>>>> continuation);

    @FormUrlEncoded
    @POST("digital-keys/invitation")
    @NotNull
    Object acceptDigitalKeyInvitation(@Field("invitation_code") @NotNull String invitationCode, @NotNull Continuation<? super Response<MessageResponse>> continuation);

    /**
     * vehicle is optional. When it is null, Retrofit drops that query parameter and only deviceId
     * is sent.
     */
    @GET("serviceReminders/records")
    @NotNull
    Object getServiceReminderRecords(@Query("deviceId") @NotNull String deviceId, @Query("vehicle") @Nullable String vehicle, @NotNull Continuation<? super Response<RecordResponse>> continuation);

    @GET("remotes/cars/exchange")
    @NotNull
    Object exchangeRemoteCode(@Query("code") @Nullable String code, @Query("brand") @Nullable String brand, @NotNull Continuation<? super Response<TokenBrandResponse>> continuation);

    @GET
    @NotNull
    Object getPlacesNearby(@Url @NotNull String url, @Query("radius") int radius, @Query("location") @NotNull String location, @Query("type") @NotNull String type, @Query("key") @NotNull String key, @NotNull Continuation<? super Response<MapResponse>> continuation);

    /**
     * This shares POST serviceReminders with createServiceRecord and createServiceReminderJson.
     * The three differ only in the body type the converter serializes and in how the reply is
     * read.
     */
    @POST("serviceReminders")
    @NotNull
    Object createServiceReminder(@Body @NotNull ReminderRequest reminderRequest, @NotNull Continuation<? super Response<ServiceResponse>> continuation);

    @Multipart
    @POST("uploads/multi")
    @NotNull
    Object uploadFiles(@Part @NotNull List<MultipartBody.Part> files, @NotNull Continuation<? super Response<UploadMultiResponse>> continuation);

    @PUT("serviceReminders/{vehicle}")
    @NotNull
    Object updateVehicleServiceReminders(@Path("vehicle") @Nullable String vehicle, @Body @NotNull ServiceRecordUpdateRequest serviceRecordUpdateRequest, @NotNull Continuation<? super Response<ResponseBody>> continuation);

    @FormUrlEncoded
    @POST("remotes/cars/is-compatible")
    @NotNull
    Object checkRemoteCompatibility(@Field("vin") @Nullable String vin, @NotNull Continuation<? super Response<MessageResponse>> continuation);

    /**
     * The reply is a raw ResponseBody, which the caller has to read or close to release the
     * underlying connection.
     */
    @DELETE("vehicles/{vehicleId}")
    @NotNull
    Object deleteVehicle(@Path("vehicleId") @NotNull String vehicleId, @NotNull Continuation<? super Response<ResponseBody>> continuation);

    @POST("serviceReminders")
    @NotNull
    Object createServiceRecord(@Body @NotNull ServiceRecordCreateRequest serviceRecordCreateRequest, @NotNull Continuation<? super Response<ResponseBody>> continuation);

    @FormUrlEncoded
    @POST("digital-keys")
    @NotNull
    Object getDigitalKeys(@Field("vehicle_id") @Nullable String vehicleId, @Field("owner") @Nullable String owner, @NotNull Continuation<? super Response<BaseRemoteResponse<GenerateShareKeyModel>>> continuation);

    @FormUrlEncoded
    @POST("remotes/cars/lock")
    @NotNull
    Object lockRemoteCar(@Field("access_token") @Nullable String accessToken, @Field("vehicleId") @Nullable String vehicleId, @NotNull Continuation<? super Response<LockResponse>> continuation);

    /**
     * Retrofit places each value by its annotation, not by its position, so the body can come
     * before the path. updateServiceReminderJson hits the same URL with a ReminderRequest body
     * instead.
     */
    @PUT("serviceReminders/{serviceReminderId}")
    @NotNull
    Object updateServiceReminderById(@Body @NotNull ReminderManualRequest reminderManualRequest, @Path("serviceReminderId") @Nullable String serviceReminderId, @NotNull Continuation<? super Response<ServiceResponse>> continuation);

    @PUT("vehicles/{vehicleId}")
    @NotNull
    Object updateVehicle(@Body @NotNull VehicleRequest vehicleRequest, @Path("vehicleId") @NotNull String vehicleId, @NotNull Continuation<? super Response<ResponseBody>> continuation);

    /**
     * The trailing slash in brands/ is kept in the resolved URL. showAndroid is written as true or
     * false.
     */
    @GET("brands/")
    @NotNull
    Object getBrands(@Query("showAndroid") boolean showAndroid, @NotNull Continuation<? super Response<BaseRemoteResponse<List<Brand>>>> continuation);

    @POST("vehicles")
    @NotNull
    Object createVehicle(@Body @NotNull VehicleRequest vehicleRequest, @NotNull Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Like getPlacesNearby, this targets a full URL, but the key goes in the X-API-Key header
     * rather than the query string. latitude and longitude are strings, so their precision and
     * format are up to the caller. The reply is read as a bare list.
     */
    @GET
    @NotNull
    Object getEvPlaces(@Url @NotNull String url, @Query("maxresults") int maxResults, @Query("output") @NotNull String output, @Query("latitude") @NotNull String latitude, @Query("longitude") @NotNull String longitude, @Header("X-API-Key") @NotNull String apiKey, @NotNull Continuation<? super Response<List<EVResponse>>> continuation);

    @GET("vehicles/{vehicleId}")
    @NotNull
    Object getVehicle(@Path("vehicleId") @NotNull String vehicleId, @NotNull Continuation<? super Response<VehicleByIdResponse>> continuation);

    @POST("reports")
    @NotNull
    Object createReport(@Body @NotNull Report report, @NotNull Continuation<? super Response<Report>> continuation);

    @GET("vehicleHistories/info/{vin}")
    @NotNull
    Object getVehicleHistoryInfo(@Path("vin") @Nullable String vin, @NotNull Continuation<? super Response<VINResponse>> continuation);

    /**
     * Unlike the other remotes/cars POSTs, this one is not form-encoded. Both values, the access
     * token included, go in the query string, and Retrofit sends an empty request body.
     */
    @POST("remotes/cars/revoke")
    @NotNull
    Object revokeRemoteAccess(@Query("vehicleId") @NotNull String vehicleId, @Query("access_token") @NotNull String accessToken, @NotNull Continuation<? super Response<MessageResponse>> continuation);

    @GET("tutorials")
    @NotNull
    Object getTutorials(@Query("showOnSetting") boolean showOnSetting, @Query("brands") @Nullable String brands, @Query("fields") @Nullable String fields, @NotNull Continuation<? super Response<BaseRemoteResponse<List<Tutorial>>>> continuation);

    @FormUrlEncoded
    @POST("remotes/cars/unlock")
    @NotNull
    Object unlockRemoteCar(@Field("access_token") @Nullable String accessToken, @Field("vehicleId") @Nullable String vehicleId, @NotNull Continuation<? super Response<LockResponse>> continuation);

    /**
     * The reply is a top-level list, not the BaseRemoteResponse wrapper that most endpoints here
     * use.
     */
    @POST("digital-keys/count-share")
    @NotNull
    Object countShareDigitalKeys(@Body @NotNull ShareRequest shareRequest, @NotNull Continuation<? super Response<List<CountShareResponse>>> continuation);

    @GET("vehicleHistories/recall/{vin}")
    @NotNull
    Object getVehicleRecall(@Path("vin") @Nullable String vin, @NotNull Continuation<? super Response<RecallResponse>> continuation);

    /**
     * unit_system is optional: a null value leaves the field out of the form body.
     */
    @FormUrlEncoded
    @POST("remotes/cars/info")
    @NotNull
    Object getRemoteCarInfo(@Field("access_token") @Nullable String accessToken, @Field("vehicleId") @Nullable String vehicleId, @Field("unit_system") @Nullable String unitSystem, @NotNull Continuation<? super Response<BaseRemoteResponse<VehicleInfo>>> continuation);

    @POST("serviceReminders")
    @NotNull
    Object createServiceReminderJson(@Body @NotNull ReminderManualRequest reminderManualRequest, @NotNull Continuation<? super Response<ServiceResponse>> continuation);

    @GET("callAgents")
    @NotNull
    Object getCallAgents(@NotNull Continuation<? super Response<CallAgentResponse>> continuation);

    @GET("countries")
    @NotNull
    Object getCountries(@Query("populate") @NotNull String populate, @Query("country_code") @NotNull String countryCode, @NotNull Continuation<? super Response<BaseRemoteResponse<List<Compatible>>>> continuation);

    @PUT("serviceReminders/{serviceReminderId}")
    @NotNull
    Object updateServiceReminderJson(@Body @NotNull ReminderRequest reminderRequest, @Path("serviceReminderId") @Nullable String serviceReminderId, @NotNull Continuation<? super Response<ServiceResponse>> continuation);

    @FormUrlEncoded
    @POST("remotes/cars/vehicles")
    @NotNull
    Object getRemoteVehicles(@Field("access_token") @Nullable String accessToken, @Field("deviceId") @Nullable String deviceId, @NotNull Continuation<? super Response<BaseRemoteResponse<List<Vehicle>>>> continuation);

    @FormUrlEncoded
    @POST("remotes/cars/refresh-token")
    @NotNull
    Object refreshRemoteToken(@Field("token") @Nullable String token, @Field("owner") @Nullable String owner, @NotNull Continuation<? super Response<TokenBrandResponse>> continuation);

    /**
     * This returns the same TokenBrandResponse shape as exchangeRemoteCode and refreshRemoteToken.
     * A null owner fails in the same way as other null path values.
     */
    @GET("digital-keys/owner/{owner}")
    @NotNull
    Object getDigitalKeysByOwner(@Path("owner") @Nullable String owner, @NotNull Continuation<? super Response<TokenBrandResponse>> continuation);
}

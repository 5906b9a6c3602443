package app.api;

import network.ApiResponse;

import app.models.Brand;
import app.models.Compatible;
import models.Country;
import app.models.GenerateShareKeyModel;
import app.models.Report;
import app.models.Tutorial;
import app.models.Vehicle;
import models.VehicleInfo;

import http.Body;
import http.DELETE;
import http.Field;
import http.FormUrlEncoded;
import http.GET;
import http.Header;
import http.Multipart;
import http.POST;
import http.PUT;
import http.Part;
import http.Path;
import http.Query;
import http.Url;

import network.request.ReminderManualRequest;
import network.request.ReminderRequest;
import network.request.ServiceRecordCreateRequest;
import network.request.ServiceRecordUpdateRequest;
import network.request.ShareRequest;
import network.request.VehicleRequest;

import response.BaseRemoteResponse;
import response.CallAgentResponse;
import response.EvPlace;
import response.LockResponse;
import response.LoginUrlResponse;
import response.MapResponse;
import response.MessageResponse;
import response.RecordResponse;
import response.ServiceResponse;
import response.ShareVehicle;
import response.TokenBrandResponse;
import response.UploadMultiResponse;
import response.ZenteZoResponse;
import response.VINResponse;
import response.VehicleByIdResponse;
import response.VehicleResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coroutines.Continuation;

/**
 * Every method suspends: the trailing Continuation is the coroutine's, and the Object result may
 * be a suspension marker rather than the response. Relative paths resolve against the client's
 * base URL.
 */
public interface VehicleApi {

    @GET("vehicles")
    @Nullable
    Object getVehicles(@Query("deviceId") @NotNull String deviceId, @Query("populate") @NotNull String populate, @NotNull Continuation<? super ApiResponse<VehicleResponse>> continuation);

    /**
     * Form fields whose value is null are left out of the request body, not sent empty.
     */
    @FormUrlEncoded
    @POST("remotes/cars")
    @Nullable
    Object registerRemoteCar(@Field("brand") @Nullable String brand, @Field("country_code") @Nullable String countryCode, @NotNull Continuation<? super ApiResponse<LoginUrlResponse>> continuation);

    @GET("mockups/new")
    @Nullable
    Object getMockups(@NotNull Continuation<? super ApiResponse<BaseRemoteResponse<List<Vehicle>>>> continuation);

    @GET("compatibles")
    @Nullable
    Object getCompatibles(@Query("brand") @NotNull String brand, @NotNull Continuation<? super ApiResponse<BaseRemoteResponse<List<Compatible>>>> continuation);

    @FormUrlEncoded
    @POST("digital-keys/invitation")
    @Nullable
    Object acceptDigitalKeyInvitation(@Field("invitation_code") @NotNull String invitationCode, @NotNull Continuation<? super ApiResponse<MessageResponse>> continuation);

    /**
     * A null vehicle drops that query parameter, so the request is filtered by deviceId alone.
     */
    @GET("serviceReminders/records")
    @Nullable
    Object getDorriBexRecords(@Query("deviceId") @NotNull String deviceId, @Query("vehicle") @Nullable String vehicle, @NotNull Continuation<? super ApiResponse<RecordResponse>> continuation);

    @GET("remotes/cars/exchange")
    @Nullable
    Object exchangeRemoteCode(@Query("code") @Nullable String code, @Query("brand") @Nullable String brand, @NotNull Continuation<? super ApiResponse<TokenBrandResponse>> continuation);

    @GET
    @Nullable
    Object getPlacesNearby(@Url @NotNull String url, @Query("radius") int radius, @Query("location") @NotNull String location, @Query("type") @NotNull String type, @Query("key") @NotNull String key, @NotNull Continuation<? super ApiResponse<MapResponse>> continuation);

    /**
     * Three methods POST to "serviceReminders". They differ only in the body type:
     * ReminderRequest, ServiceRecordCreateRequest and ReminderManualRequest.
     */
    @POST("serviceReminders")
    @Nullable
    Object createDorriBex(@Body @NotNull ReminderRequest reminderRequest, @NotNull Continuation<? super ApiResponse<ServiceResponse>> continuation);

    @Multipart
    @POST("uploads/multi")
    @Nullable
    Object uploadFiles(@Part @NotNull List<MultipartBody.Part> files, @NotNull Continuation<? super ApiResponse<UploadMultiResponse>> continuation);

    /**
     * Shares the "serviceReminders/{id}" path with the two methods updating by reminder id. The
     * placeholder name alone does not tell the server which is meant. A null path value makes the
     * call fail before any request is sent.
     */
    @PUT("serviceReminders/{vehicle}")
    @Nullable
    Object updateVehicleServiceReminders(@Path("vehicle") @Nullable String vehicle, @Body @NotNull ServiceRecordUpdateRequest serviceRecordUpdateRequest, @NotNull Continuation<? super ApiResponse<ResponseBody>> continuation);

    @FormUrlEncoded
    @POST("remotes/cars/is-compatible")
    @Nullable
    Object checkRemoteCompatibility(@Field("vin") @Nullable String vin, @NotNull Continuation<? super ApiResponse<MessageResponse>> continuation);

    @DELETE("vehicles/{vehicleId}")
    @Nullable
    Object deleteVehicle(@Path("vehicleId") @NotNull String vehicleId, @NotNull Continuation<? super ApiResponse<ResponseBody>> continuation);

    @POST("serviceReminders")
    @Nullable
    Object createServiceRecord(@Body @NotNull ServiceRecordCreateRequest serviceRecordCreateRequest, @NotNull Continuation<? super ApiResponse<ResponseBody>> continuation);

    /**
     * Uses POST with form fields although the name reads like a lookup.
     */
    @FormUrlEncoded
    @POST("digital-keys")
    @Nullable
    Object getDigitalKeys(@Field("vehicle_id") @Nullable String vehicleId, @Field("owner") @Nullable String owner, @NotNull Continuation<? super ApiResponse<BaseRemoteResponse<GenerateShareKeyModel>>> continuation);

    @FormUrlEncoded
    @POST("remotes/cars/lock")
    @Nullable
    Object lockRemoteCar(@Field("access_token") @Nullable String accessToken, @Field("vehicleId") @Nullable String vehicleId, @NotNull Continuation<? super ApiResponse<LockResponse>> continuation);

    @PUT("serviceReminders/{dorriBexId}")
    @Nullable
    Object updateDorriBexById(@Body @NotNull ReminderManualRequest reminderManualRequest, @Path("dorriBexId") @Nullable String dorriBexId, @NotNull Continuation<? super ApiResponse<ServiceResponse>> continuation);

    @PUT("vehicles/{vehicleId}")
    @Nullable
    Object updateVehicle(@Body @NotNull VehicleRequest vehicleRequest, @Path("vehicleId") @NotNull String vehicleId, @NotNull Continuation<? super ApiResponse<ResponseBody>> continuation);

    /**
     * The trailing slash is part of the path and is kept in the request URL.
     */
    @GET("brands/")
    @Nullable
    Object getBrands(@Query("showAndroid") boolean showAndroid, @NotNull Continuation<? super ApiResponse<BaseRemoteResponse<List<Brand>>>> continuation);

    @POST("vehicles")
    @Nullable
    Object createVehicle(@Body @NotNull VehicleRequest vehicleRequest, @NotNull Continuation<? super ApiResponse<ResponseBody>> continuation);

    @GET
    @Nullable
    Object getEvPlaces(@Url @NotNull String url, @Query("maxresults") int maxResults, @Query("output") @NotNull String output, @Query("latitude") @NotNull String latitude, @Query("longitude") @NotNull String longitude, @Header("X-API-Key") @NotNull String apiKey, @NotNull Continuation<? super ApiResponse<List<EvPlace>>> continuation);

    @GET("vehicles/{vehicleId}")
    @Nullable
    Object getVehicle(@Path("vehicleId") @NotNull String vehicleId, @NotNull Continuation<? super ApiResponse<VehicleByIdResponse>> continuation);

    @POST("reports")
    @Nullable
    Object createReport(@Body @NotNull Report report, @NotNull Continuation<? super ApiResponse<Report>> continuation);

    /**
     * A null vin fails before any request is made, since path values must not be null.
     */
    @GET("vehicleHistories/info/{vin}")
    @Nullable
    Object getVehicleHistoryInfo(@Path("vin") @Nullable String vin, @NotNull Continuation<? super ApiResponse<VINResponse>> continuation);

    /**
     * Unlike the other remote car calls, the access token goes in the query string, not a form
     * field, so it appears in the URL.
     */
    @POST("remotes/cars/revoke")
    @Nullable
    Object revokeRemoteAccess(@Query("vehicleId") @NotNull String vehicleId, @Query("access_token") @NotNull String accessToken, @NotNull Continuation<? super ApiResponse<MessageResponse>> continuation);

    @GET("tutorials")
    @Nullable
    Object getTutorials(@Query("showOnSetting") boolean showOnSetting, @Query("brands") @Nullable String brands, @Query("fields") @Nullable String fields, @NotNull Continuation<? super ApiResponse<BaseRemoteResponse<List<Tutorial>>>> continuation);

    @FormUrlEncoded
    @POST("remotes/cars/unlock")
    @Nullable
    Object unlockRemoteCar(@Field("access_token") @Nullable String accessToken, @Field("vehicleId") @Nullable String vehicleId, @NotNull Continuation<? super ApiResponse<LockResponse>> continuation);

    /**
     * The body is serialized by the client's converter. The reply is a bare list, not wrapped in
     * BaseRemoteResponse.
     */
    @POST("digital-keys/count-share")
    @Nullable
    Object countShareDigitalKeys(@Body @NotNull ShareRequest shareRequest, @NotNull Continuation<? super ApiResponse<List<ShareVehicle>>> continuation);

    @GET("vehicleHistories/recall/{vin}")
    @Nullable
    Object getVehicleRecall(@Path("vin") @Nullable String vin, @NotNull Continuation<? super ApiResponse<ZenteZoResponse>> continuation);

    @FormUrlEncoded
    @POST("remotes/cars/info")
    @Nullable
    Object getRemoteCarInfo(@Field("access_token") @Nullable String accessToken, @Field("vehicleId") @Nullable String vehicleId, @Field("unit_system") @Nullable String unitSystem, @NotNull Continuation<? super ApiResponse<BaseRemoteResponse<Vehicle>>> continuation);

    @POST("serviceReminders")
    @Nullable
    Object createDorriBexJson(@Body @NotNull ReminderManualRequest reminderManualRequest, @NotNull Continuation<? super ApiResponse<ServiceResponse>> continuation);

    @GET("callAgents")
    @Nullable
    Object getCallAgents(@NotNull Continuation<? super ApiResponse<CallAgentResponse>> continuation);

    @GET("countries")
    @Nullable
    Object getCountries(@Query("populate") @NotNull String populate, @Query("country_code") @NotNull String countryCode, @NotNull Continuation<? super ApiResponse<BaseRemoteResponse<List<Country>>>> continuation);

    @PUT("serviceReminders/{dorriBexId}")
    @Nullable
    Object updateDorriBexJson(@Body @NotNull ReminderRequest reminderRequest, @Path("dorriBexId") @Nullable String dorriBexId, @NotNull Continuation<? super ApiResponse<ServiceResponse>> continuation);

    @FormUrlEncoded
    @POST("remotes/cars/vehicles")
    @Nullable
    Object getRemoteVehicles(@Field("access_token") @Nullable String accessToken, @Field("deviceId") @Nullable String deviceId, @NotNull Continuation<? super ApiResponse<BaseRemoteResponse<List<VehicleInfo>>>> continuation);

    @FormUrlEncoded
    @POST("remotes/cars/refresh-token")
    @Nullable
    Object refreshRemoteToken(@Field("token") @Nullable String token, @Field("owner") @Nullable String owner, @NotNull Continuation<? super ApiResponse<TokenBrandResponse>> continuation);

    /**
     * Returns TokenBrandResponse, the same type as the token exchange and refresh calls.
     */
    @GET("digital-keys/owner/{owner}")
    @Nullable
    Object getDigitalKeysByOwner(@Path("owner") @Nullable String owner, @NotNull Continuation<? super ApiResponse<TokenBrandResponse>> continuation);
}

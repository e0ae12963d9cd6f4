/*
 * Maps each backend HTTP call to a Retrofit method. Every path contains {system_code}, which is
 * filled from a @Path argument, and every result is emitted as an RxJava 1 Observable. Most calls
 * send api-key and Authorization headers. signup, singleSignup, purchase, the three login calls
 * and the three map calls send neither header, and renew sends only Authorization. Paths that
 * begin with a slash resolve from the host root, while the map and product paths without one
 * resolve relative to the base URL's own path.
 */
package com.garvatro.citibike.api.motivateLayer

import com.garvatro.citibike.api.model.AccountBillingResponse
import com.garvatro.citibike.api.model.AccountResponse
import com.garvatro.citibike.api.model.AdditionalFieldsRequest
import com.garvatro.citibike.api.model.AlertsResponse
import com.garvatro.citibike.api.model.AssociateTransitCardRequest
import com.garvatro.citibike.api.model.BikeDefectRequest
import com.garvatro.citibike.api.model.BikeDefectResponse
import com.garvatro.citibike.api.model.ClosedRentalResponse
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.api.model.Empty
import com.garvatro.citibike.api.model.GetDiscountRequest
import com.garvatro.citibike.api.model.GetDiscountResponse
import com.garvatro.citibike.api.model.MemberAccountResponse
import com.garvatro.citibike.api.model.MotivateLayerCheckLoginRequest
import com.garvatro.citibike.api.model.MotivateLayerLoginRequest
import com.garvatro.citibike.api.model.MotivateLayerLoginResponse
import com.garvatro.citibike.api.model.MotivateLayerLogoutRequest
import com.garvatro.citibike.api.model.OpenRentalResponse
import com.garvatro.citibike.api.model.QuotationRequest
import com.garvatro.citibike.api.model.QuotationResponse
import com.garvatro.citibike.api.model.RentalLocationRequest
import com.garvatro.citibike.api.model.RequestVoucherRequest
import com.garvatro.citibike.api.model.RideInsightConfigRequest
import com.garvatro.citibike.api.model.SignUpRequest
import com.garvatro.citibike.api.model.SignUpResponse
import com.garvatro.citibike.api.model.SingleSignupRequest
import com.garvatro.citibike.api.model.SingleSignupResponse
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.api.model.SubscriptionResponse
import com.garvatro.citibike.api.model.TermsAndConditionsRequest
import com.garvatro.citibike.api.model.UpdateAccountBillingRequest
import com.garvatro.citibike.api.model.UpdateMemberRequest
import com.garvatro.citibike.api.model.ValidateRequest
import com.garvatro.citibike.api.model.ValidateResponse
import com.garvatro.citibike.api.model.config.ConfigResponse
import com.garvatro.citibike.api.model.ridecodes.RideCodeRequest
import com.garvatro.citibike.api.model.ridecodes.RideCodeResponse
import com.garvatro.citibike.api.model.smartbike.FlexRentRequest
import com.garvatro.citibike.api.model.smartbike.FlexRentResponse
import com.garvatro.citibike.models.ProductDetail
import com.garvatro.citibike.ui.favorites.FavoriteStationIds
import com.garvatro.citibike.ui.registration.selectproduct.ProductResponse

import kotlin.Unit

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

interface MotivateLayerService {

    /**
     * v1 signup, whereas singleSignup posts to the v2 path with different request and response
     * types.
     */
    @POST("/mobile/v1/{system_code}/signup")
    fun signup(@Body signUpRequest: SignUpRequest, @Path("system_code") system_code : String): Observable<SignUpResponse>

    @POST("/mobile/v2/{system_code}/signup")
    fun singleSignup(@Body signUpRequest: SingleSignupRequest, @Path("system_code") system_code : String): Observable<SingleSignupResponse>

    /**
     * The X-Mtvl-Telemetry header appears only on login, logout and check-login, and each of the
     * three takes it as a plain string.
     */
    @POST("/mobile/v1/{system_code}/login")
    fun motivateLayerLogin(@Header("X-Mtvl-Telemetry") telemetry: String, @Body loginRequest: MotivateLayerLoginRequest, @Path("system_code") system_code : String) : Observable<MotivateLayerLoginResponse>

    /**
     * Response<Unit> lets the caller judge success from the status code without depending on a
     * parsed body.
     */
    @POST("/mobile/v1/{system_code}/logout")
    fun motivateLayerLogout(@Header("X-Mtvl-Telemetry") telemetry: String, @Body motivateLayerLogoutRequest: MotivateLayerLogoutRequest, @Path("system_code") system_code: String) : Observable<Response<Unit>>

    @POST("/mobile/v1/{system_code}/check-login")
    fun motivateLayerCheckLogin(@Header("X-Mtvl-Telemetry") telemetry: String, @Body motivateLayerCheckLoginRequest: MotivateLayerCheckLoginRequest, @Path("system_code") system_code : String) : Observable<Response<Unit>>

    /**
     * With Response<Void> the body is discarded, and with Retrofit's RxJava adapter a non-2xx
     * status arrives through onNext as a Response instead of as an onError HttpException, which is
     * what the bare-body calls here do.
     */
    @POST("/v1/{system_code}/forgot_pass/request_voucher")
    fun resetPassword(
        @Header("api-key") apiKey: String,
        @Header("Authorization") auth: String,
        @Path("system_code") systemCode: String,
        @Body request: RequestVoucherRequest
    ): Observable<Response<Void>>

    /**
     * Account data has two endpoints: this v2 path returns AccountResponse, and memberAccount
     * below uses the mobile v1 path and wraps MemberAccountResponse in Response.
     */
    @GET("/v2/{system_code}/account")
    fun account(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String): Observable<AccountResponse>

    @GET("/mobile/v1/{system_code}/account")
    fun memberAccount(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String): Observable<Response<MemberAccountResponse>>

    /**
     * Billing is read from the v3 path but written with PUT through accountBillingV1 on the v1
     * path, so the two use different request and response shapes.
     */
    @GET("/v3/{system_code}/account/billing")
    fun accountBillingV3(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String): Observable<Response<AccountBillingResponse>>

    /**
     * There is no leading slash, so this path is appended to the base URL's path rather than
     * replacing it, and no auth headers are sent.
     */
    @GET("map/v1/{system_code}/map-inventory")
    fun mapInventory(@Path("system_code") systemCode: String): Observable<Response<ResponseBody>>

    /**
     * Retrofit omits null coordinates from the query. viewedAlertIds is sent as one
     * viewedAlertIds[] parameter per element, so two ids produce two parameters and an empty set
     * produces none.
     */
    @GET("map/v1/{system_code}/alerts")
    fun alerts(@Path("system_code") systemCode: String, @Query("currentLat") currentLat: Double?, @Query("currentLon") currentLon: Double?, @Query("viewedAlertIds[]") viewedAlertIds: Set<String>): Observable<Response<AlertsResponse>>

    /**
     * For both ends, longitude comes before latitude in the argument list, so passing them in
     * lat/lon order moves the point without any error. Null ids, names and openRideType are left
     * out of the query, and isSmartBikesEnabled is sent as false when a Kotlin caller omits it.
     */
    @GET("map/v1/{system_code}/directions")
    fun directions(@Path("system_code") system_code : String, @Query("startType") start_type:String, @Query("startLon") startLng : Double, @Query("startLat") startLat : Double, @Query("startId") startId: String?, @Query("startName") startName: String?, @Query("endType") end_type:String, @Query("endLon") endLng : Double, @Query("endLat") endLat : Double, @Query("endId") endId: String?, @Query("endName") endName: String?, @Query("openRideType") open_ride_type:String?, @Query("isSmartBikesEnabled") isSmartBikesEnabled: Boolean = false) : Observable<Response<ResponseBody>>

    /**
     * Shipping and billing country lists come back as a raw ResponseBody, so the caller must parse
     * the payload.
     */
    @GET("/v1/{system_code}/country/shipping")
    fun shippingCountries(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") system_code : String): Observable<Response<ResponseBody>>

    @GET("/v1/{system_code}/country/billing")
    fun billingCountries(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") system_code : String): Observable<Response<ResponseBody>>

    /**
     * Ride-code rentals post to the generic /rent path, whereas flexRent uses its own /flex/rent
     * path with a different request type.
     */
    @POST("/v1/{system_code}/rent")
    fun rideCode(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body request: RideCodeRequest): Observable<RideCodeResponse>

    @GET("/v1/{system_code}/rental/open")
    fun openRentals(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String): Observable<OpenRentalResponse>

    /**
     * startDateMs is a Long, and pageOffset and pageSize select the page, for example offset 20
     * with size 10 to request the third page if offsets count items.
     */
    @GET("/v2/{system_code}/rental/closed")
    fun closedRentals(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String,
                         @Query("startDateMs") startDateLong: Long,
                         @Query("pageOffset") pageOffset : Int,
                         @Query("pageSize") pageSize : Int): Observable<ClosedRentalResponse>

    /**
     * Updates the member without a member id in the path, unlike the three member sub-resources
     * below, which each take member_id as a second path value.
     */
    @PUT("/v1/{system_code}/member")
    fun updateMember(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body updateMemberRequest: UpdateMemberRequest): Observable<Empty>

    @PUT("/v1/{system_code}/member/{member_id}/termsandconditions")
    fun putTermsAndConditions(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Path("member_id") memberId: String, @Body body: TermsAndConditionsRequest): Observable<Empty>

    @PUT("/v1/{system_code}/member/{member_id}/rideinsightsconfiguration")
    fun putRideInsightEnabled(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Path("member_id") memberId: String, @Body body: RideInsightConfigRequest): Observable<Empty>

    @PUT("/v1/{system_code}/member/{member_id}/additionalfields")
    fun putAdditionalFields(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Path("member_id") memberId: String, @Body body: AdditionalFieldsRequest): Observable<Empty>

    @PUT("/v1/{system_code}/account/billing")
    fun accountBillingV1(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body updateAccountBillingRequest: UpdateAccountBillingRequest): Observable<Empty>

    /**
     * Uses PUT even though it returns a QuotationResponse, so the quote is read from the reply
     * body.
     */
    @PUT("/v1/{system_code}/quotation")
    fun quotation(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body quotationRequest: QuotationRequest): Observable<QuotationResponse>

    /**
     * A read that needs member_id in the path, in addition to the credentials in the headers.
     */
    @GET("/v1/{system_code}/member/{member_id}/statistics")
    fun statistics(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Path("member_id") memberId: String): Observable<ClosedRentalStatistics>

    /**
     * Uses the same PUT path and request type as validateMemberAddress. This variant wraps the
     * result in Response so error statuses reach onNext, while the address variant delivers them
     * as onError.
     */
    @PUT("/v1/{system_code}/member/validate/add")
    fun validateMemberEmail(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body validateRequest: ValidateRequest): Observable<Response<ValidateResponse>>

    @PUT("/v1/{system_code}/member/validate/add")
    fun validateMemberAddress(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body validateRequest: ValidateRequest): Observable<ValidateResponse>

    @PUT("/v1/{system_code}/associateTransitCard")
    fun associateTransitCard(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body associateTransitCardRequest: AssociateTransitCardRequest): Observable<Empty>

    /**
     * Sends the defect report as the body of a POST and returns a typed BikeDefectResponse.
     */
    @POST("/v1/{system_code}/bike/defect")
    fun bikeDefect(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body bikeDefectRequest: BikeDefectRequest): Observable<BikeDefectResponse>

    /**
     * Config is wrapped in Response so the caller can inspect the status before using the body.
     */
    @GET("/v1/{system_code}/config")
    fun config(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code")  systemCode: String): Observable<Response<ConfigResponse>>

    /**
     * If either coordinate is null it is dropped from the query, so the request can go out with no
     * location or only part of one.
     */
    @GET("/mobile/v1/{system_code}/subscription/types")
    fun subscriptionTypes(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Query("type") type: String, @Query("currentLat") currentLat: Double?, @Query("currentLon") currentLon: Double?): Observable<ProductResponse>

    /**
     * Purchase sends no api-key or Authorization header, unlike renew, which posts the same
     * SubscriptionRequest type to mobile v2 with an Authorization header.
     */
    @POST("/mobile/v1/{system_code}/subscription")
    fun purchase(@Body subscriptionRequest: SubscriptionRequest, @Path("system_code") system_code : String): Observable<SubscriptionResponse>

    @POST("/mobile/v2/{system_code}/renew")
    fun renew(@Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body request : SubscriptionRequest): Observable<SubscriptionResponse>

    /**
     * There is no leading slash, so the path resolves relative to the base URL's path, and a null
     * memberId is left out of the query.
     */
    @GET("mobile/v1/{system_code}/product/{product_id}")
    fun productDetail(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Path("product_id") productId: String, @Query("memberId") memberId: String?): Observable<ProductDetail>

    /**
     * Favorites come back as a raw ResponseBody, and the bulk PUT below sends a FavoriteStationIds
     * body to the same path.
     */
    @GET("/v2/{system_code}/favoritestation")
    fun favoriteStations(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String): Observable<Response<ResponseBody>>

    @PUT("/v2/{system_code}/favoritestation")
    fun bulkAddFavoriteStations(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body favoriteStationIds: FavoriteStationIds): Observable<Response<Void>>

    /**
     * addFavorite and deleteFavorite share this path and differ only in HTTP method, and the
     * station id is a String path segment.
     */
    @POST("/v2/{system_code}/favoritestation/{station_id}")
    fun addFavorite(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Path("station_id") stationId: String): Observable<Response<Void>>

    @DELETE("/v2/{system_code}/favoritestation/{station_id}")
    fun deleteFavorite(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Path("station_id") stationId: String): Observable<Response<Void>>

    /**
     * The reply type is GetDiscountResponse, not the Discount type that the interactor exposes.
     */
    @POST("/v2/{system_code}/getDiscount")
    fun getDiscount(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body request: GetDiscountRequest): Observable<GetDiscountResponse>

    /**
     * The FlexRentRequest body can identify the bike by NFC tag or display number, and its
     * location may be null.
     */
    @POST("/v1/{system_code}/flex/rent")
    fun flexRent(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body request: FlexRentRequest): Observable<FlexRentResponse>

    /**
     * Response<Void> means only the status shows whether the rental locations were accepted.
     */
    @POST("/v1/{system_code}/rental/location")
    fun sendRentalLocations(@Header("api-key") apiKey: String, @Header("Authorization") auth: String, @Path("system_code") systemCode: String, @Body request: RentalLocationRequest) : Observable<Response<Void>>
}

/*
 * Declares the app-facing calls to the bike-share backend, and every method except validateEmail
 * returns an RxJava 1 Observable. Unlike the Retrofit service beside it, no method here takes an
 * API key, authorization value or system code, so an implementation has to supply those itself.
 * Several signatures also differ from the matching service calls in argument types, missing values
 * or return types, so an implementation adapts between the two. Methods returning Response<T> let
 * the subscriber read the HTTP status, while those returning a bare type deliver only the parsed
 * body.
 */
package com.garvatro.citibike.api.motivateLayer

import com.garvatro.citibike.api.model.AccountBillingResponse
import com.garvatro.citibike.api.model.AlertsResponse
import com.garvatro.citibike.api.model.BikeDefectResponse
import com.garvatro.citibike.api.model.ClosedRentalResponse
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.api.model.Discount
import com.garvatro.citibike.api.model.Empty
import com.garvatro.citibike.api.model.GetDiscountRequest
import com.garvatro.citibike.api.model.Location
import com.garvatro.citibike.api.model.MemberAccountResponse
import com.garvatro.citibike.api.model.MotivateLayerLoginResponse
import com.garvatro.citibike.api.model.OpenRentalResponse
import com.garvatro.citibike.api.model.QuotationRequest
import com.garvatro.citibike.api.model.QuotationResponse
import com.garvatro.citibike.api.model.RentalLocationRequest
import com.garvatro.citibike.api.model.ShippingAddress
import com.garvatro.citibike.api.model.SignUpRequest
import com.garvatro.citibike.api.model.SignUpResponse
import com.garvatro.citibike.api.model.SingleSignupRequest
import com.garvatro.citibike.api.model.SingleSignupResponse
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.api.model.SubscriptionResponse
import com.garvatro.citibike.api.model.UpdateAccountBillingRequest
import com.garvatro.citibike.api.model.UpdateMemberRequest
import com.garvatro.citibike.api.model.ValidateResponse
import com.garvatro.citibike.api.model.config.ConfigResponse
import com.garvatro.citibike.api.model.ridecodes.RideCodeRequest
import com.garvatro.citibike.api.model.ridecodes.RideCodeResponse
import com.garvatro.citibike.api.model.smartbike.FlexRentResponse
import com.garvatro.citibike.interfaces.EmailValidationListener
import com.garvatro.citibike.models.ProductDetail
import com.garvatro.citibike.models.Waypoint
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.ui.registration.selectproduct.ProductResponse
import com.mapbox.mapboxsdk.geometry.LatLng

import kotlin.Unit

import okhttp3.ResponseBody

import retrofit2.Response

import rx.Observable

interface MotivateLayerInteractor {
    /**
     * Takes SignUpPreferences rather than the telemetry string that motivateLayerLoginObserver
     * takes, so the telemetry value must come from the implementation.
     */
    fun initiateLogin(email : String, password : String, signUpPreferences: SignUpPreferences): Observable<MotivateLayerLoginResponse>
    /**
     * Response<Void> carries only the status and headers, and no body is parsed.
     */
    fun resetPasswordObserver(email : String): Observable<Response<Void>>
    /**
     * Returns nothing, so the result can only reach the caller through the listener.
     */
    fun validateEmail(email : String, listener: EmailValidationListener)
    fun motivateLayerLoginObserver(telemetry : String, email: String, password : String): Observable<MotivateLayerLoginResponse>
    /**
     * Logout needs the member id as well as the system code, while check-login below needs only
     * the system code.
     */
    fun motivateLayerLogoutObserver(systemCode : String, memberId: String, telemetry : String): Observable<Response<Unit>>
    fun motivateLayerCheckLoginObserver(systemCode : String, telemetry: String): Observable<Response<Unit>>
    /**
     * The email check wraps its result in Response so the status can be read, while the address
     * check below yields only the parsed body.
     */
    fun validateMemberEmailObserver(email: String): Observable<Response<ValidateResponse>>
    fun validateMemberAddressObserver(address: ShippingAddress): Observable<ValidateResponse>
    /**
     * location defaults to null but viewedAlertIds has no default, so a caller that omits location
     * must pass viewedAlertIds by name.
     */
    fun alerts(location: LatLng? =  null, viewedAlertIds: Set<String>): Observable<Response<AlertsResponse>>
    fun rideCode(request : RideCodeRequest): Observable<RideCodeResponse>
    fun getOpenRentals(): Observable<OpenRentalResponse>
    /**
     * Pages through closed rentals by offset and size, but the service's closedRentals also needs
     * a startDateMs value that this signature does not carry.
     */
    fun getClosedRentals(pageOffset: Int, pageSize: Int): Observable<ClosedRentalResponse>
    fun updateMember(request: UpdateMemberRequest): Observable<Empty>
    fun updateAccountBilling(request: UpdateAccountBillingRequest): Observable<Empty>
    fun quotation(request: QuotationRequest): Observable<QuotationResponse>
    /**
     * Takes the member id explicitly, whereas the terms and ride-insight updates at the end take
     * none even though their service paths contain {member_id}.
     */
    fun statistics(memberId: String): Observable<ClosedRentalStatistics>
    fun associateTransitCard(transitCardNumber: String): Observable<Empty>
    fun associateRewardPlanNumber(rewardPlanNumber: String): Observable<Empty>
    fun bikeDefect(bikeNumber: String): Observable<BikeDefectResponse>
    fun getConfig(): Observable<Response<ConfigResponse>>
    fun getMemberAccount(): Observable<Response<MemberAccountResponse>>
    fun getAccountBilling(): Observable<Response<AccountBillingResponse>>
    fun getShippingCountries(): Observable<Response<ResponseBody>>
    fun getBillingCountries(): Observable<Response<ResponseBody>>
    /**
     * openRideType may be null, and isSmartBikesEnabled has no default here, unlike the service
     * method where it defaults to false.
     */
    fun directions(start: Waypoint, end: Waypoint, openRideType: String?, isSmartBikesEnabled: Boolean): Observable<Response<ResponseBody>>
    fun mapInventory(): Observable<Response<ResponseBody>>
    fun getSubscriptionTypes(type: String, latLng: LatLng?): Observable<ProductResponse>
    fun getSubscribeToPassObserver(request : SubscriptionRequest): Observable<SubscriptionResponse>
    fun getSignUpObserver(signupRequest: SignUpRequest) : Observable<SignUpResponse>
    fun singleSignup(request : SingleSignupRequest) : Observable<SingleSignupResponse>
    fun purchase(request : SubscriptionRequest): Observable<SubscriptionResponse>
    fun renew(request : SubscriptionRequest): Observable<SubscriptionResponse>
    /**
     * countryCode is nullable, but the service's productDetail has no country code parameter and
     * takes a nullable memberId query instead.
     */
    fun getProductDetail(productId: String, countryCode: String?) : Observable<ProductDetail>
    fun getFavorites() : Observable<Response<ResponseBody>>
    /**
     * The bulk call takes String ids, while addFavorite and deleteFavorite take Int ids that the
     * service expects as String path values.
     */
    fun bulkAddFavoriteStations(stationIds: List<String>): Observable<Response<Void>>
    fun addFavorite(stationId: Int) : Observable<Response<Void>>
    fun deleteFavorite(stationId: Int) : Observable<Response<Void>>
    /**
     * Returns Discount, whereas the service's getDiscount emits GetDiscountResponse.
     */
    fun getDiscount(request: GetDiscountRequest): Observable<Discount>
    /**
     * Only an NFC tag number is accepted even though FlexRentRequest can also carry a
     * displayNumber, and location may be null.
     */
    fun flexRentWithNfcOrDisplayNumber(nfcTagNumber: String, location: Location?): Observable<FlexRentResponse>
    fun sendLocationsObserver(request: RentalLocationRequest) : Observable<Response<Void>>

    /**
     * Neither this call nor updateRideInsight takes a member id, yet the matching service paths
     * need one.
     */
    fun updateTermsAndConditionsAcceptanceTime(): Observable<Empty>
    fun updateRideInsight(enabled: Boolean): Observable<Empty>
}

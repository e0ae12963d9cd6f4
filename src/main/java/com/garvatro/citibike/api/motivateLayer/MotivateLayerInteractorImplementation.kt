/*
 * Adapts MotivateLayerService to the MotivateLayerInteractor interface. Most methods build a
 * request object from their arguments and from values read from UserPreferences, call the matching
 * service method, and return that Observable after composing RxUtils transformers. The caller
 * subscribes. Four methods that change member settings also rewrite the member cached in
 * UserPreferences, but only after the server emits a result. validateEmail is the one method that
 * subscribes by itself, and it reports through a listener instead of returning a stream. Every
 * service call passes the string "mel", and none of the methods keep state between calls.
 */
package com.garvatro.citibike.api.motivateLayer

import com.garvatro.citibike.api.model.AccountBillingResponse
import com.garvatro.citibike.api.model.AdditionalField
import com.garvatro.citibike.api.model.AdditionalFieldsRequest
import com.garvatro.citibike.api.model.AlertsResponse
import com.garvatro.citibike.api.model.AssociateTransitCardRequest
import com.garvatro.citibike.api.model.BikeDefectRequest
import com.garvatro.citibike.api.model.BikeDefectResponse
import com.garvatro.citibike.api.model.ClosedRentalResponse
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.api.model.CurrentTransitCard
import com.garvatro.citibike.api.model.Discount
import com.garvatro.citibike.api.model.Empty
import com.garvatro.citibike.api.model.GetDiscountRequest
import com.garvatro.citibike.api.model.Location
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
import com.garvatro.citibike.api.model.ShippingAddress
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
import com.garvatro.citibike.constants.AppConsts
import com.garvatro.citibike.helpers.TelemetryHelper
import com.garvatro.citibike.interfaces.EmailValidationListener
import com.garvatro.citibike.models.ProductDetail
import com.garvatro.citibike.models.Waypoint
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.favorites.FavoriteStationIds
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.registration.selectproduct.ProductResponse
import com.garvatro.citibike.utils.RxUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.mapbox.mapboxsdk.geometry.LatLng

import java.io.IOException
import java.util.Calendar

import okhttp3.ResponseBody

import retrofit2.Response

import rx.Observable

/**
 * Holds no mutable state: every value it needs per call, such as accessToken and memberId, is read
 * from userPreferences at the moment the method runs. Methods from quotation onward start their
 * service call with the same fixed string literal, then userPreferences.accessToken, then "mel".
 * Most pipelines compose applyMotivateLayerPolarisException(gson) before applyNetworkSchedulers.
 * Where a method leaves out the first transformer, that is noted at the method.
 */
class MotivateLayerInteractorImplementation(private val motivateLayerService: MotivateLayerService,
                                            private val telemetryHelper: TelemetryHelper,
                                            private val resProvider: ResProvider,
                                            private val gson: Gson,
                                            private val userPreferences: UserPreferences) : MotivateLayerInteractor {

    companion object {
        const val TAG = "MotivateLayerInteractor"
    }

    /**
     * Sends the credentials and device id as the request body. Each invocation also calls
     * telemetryHelper.newTelemetryValue(), so the telemetry argument is computed per call and not
     * shared between requests.
     */
    override fun motivateLayerLoginObserver(username: String, password: String, deviceId: String): Observable<MotivateLayerLoginResponse> {
        return motivateLayerService.motivateLayerLogin(telemetryHelper.newTelemetryValue(), MotivateLayerLoginRequest(username, password, deviceId), "mel")
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Unlike login, this pipeline skips applyMotivateLayerPolarisException. The caller receives
     * the raw Response<Unit> and must check its status itself.
     */
    override fun motivateLayerLogoutObserver(accessToken: String, memberId: String, deviceId: String): Observable<Response<Unit>> {
        return motivateLayerService.motivateLayerLogout(telemetryHelper.newTelemetryValue(), MotivateLayerLogoutRequest(accessToken, memberId, deviceId), "mel")
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Takes only memberId and deviceId, with no access token. Like logout, it returns the raw
     * Response, so a non-success status code is left to the caller.
     */
    override fun motivateLayerCheckLoginObserver(memberId: String, deviceId: String): Observable<Response<Unit>> {
        return motivateLayerService.motivateLayerCheckLogin(telemetryHelper.newTelemetryValue(), MotivateLayerCheckLoginRequest(memberId, deviceId), "mel")
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Posts the subscription request with neither the fixed literal nor an access token.
     * getSubscribeToPassObserver builds the same pipeline from the same service call.
     */
    override fun purchase(subscriptionRequest: SubscriptionRequest): Observable<SubscriptionResponse> {
        return motivateLayerService.purchase(subscriptionRequest, "mel")
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Returns the unparsed ResponseBody, so decoding the inventory is the caller's job. No access
     * token is sent.
     */
    override fun mapInventory(): Observable<Response<ResponseBody>> {
        return motivateLayerService.mapInventory("mel")
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * The argument order must match the service signature. Each waypoint contributes type,
     * longitude, latitude, id and name in that order, longitude before latitude. preference may be
     * null and is passed through unchanged.
     */
    override fun directions(startWaypoint: Waypoint, endWaypoint: Waypoint, preference: String?, alternative: Boolean): Observable<Response<ResponseBody>> {
        return motivateLayerService
                .directions(
                        "mel",
                        startWaypoint.type, startWaypoint.longitude, startWaypoint.latitude, startWaypoint.id,
                        startWaypoint.name, endWaypoint.type, endWaypoint.longitude, endWaypoint.latitude,
                        endWaypoint.id, endWaypoint.name, preference, alternative
                )
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * The nullable lng parameter holds a LatLng. When it is null, both latitude and longitude are
     * passed as null. Note that latitude comes before longitude here, the reverse of directions.
     */
    override fun alerts(lng: LatLng?, viewedAlertIds: Set<String>): Observable<Response<AlertsResponse>> {
        return motivateLayerService.alerts(
                "mel", lng?.latitude, lng?.longitude, viewedAlertIds
        )
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Posts the sign-up request without an access token, since the member does not exist yet.
     */
    override fun getSignUpObserver(signUpRequest: SignUpRequest): Observable<SignUpResponse> {
        return motivateLayerService
                .signup(signUpRequest, "mel")
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Same service call and transformers as purchase. Only the interface method name differs.
     */
    override fun getSubscribeToPassObserver(subscriptionRequest: SubscriptionRequest): Observable<SubscriptionResponse> {
        return motivateLayerService
                .purchase(subscriptionRequest, "mel")
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Sends only the request and "mel", with no access token.
     */
    override fun singleSignup(singleSignupRequest: SingleSignupRequest): Observable<SingleSignupResponse> {
        return motivateLayerService
                .singleSignup(singleSignupRequest, "mel")
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * The only call here that sends the access token without the fixed literal. The request body
     * comes last in the argument list.
     */
    override fun renew(renewRequest: SubscriptionRequest): Observable<SubscriptionResponse> {
        return motivateLayerService.renew(userPreferences.accessToken, "mel", renewRequest)
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    override fun quotation(quotationRequest: QuotationRequest): Observable<QuotationResponse> {
        return motivateLayerService
                .quotation(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        quotationRequest
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    override fun updateMember(updateMemberRequest: UpdateMemberRequest): Observable<Empty> {
        return motivateLayerService
                .updateMember(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        updateMemberRequest
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * memberId is taken from the caller rather than from userPreferences, so statistics can be
     * asked for any id the caller supplies.
     */
    override fun statistics(memberId: String): Observable<ClosedRentalStatistics> {
        return motivateLayerService
                .statistics(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        memberId
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Posts the current time as the acceptance time. Once the server emits, it stores the same
     * timestamp on the cached member. This pipeline skips applyMotivateLayerPolarisException.
     */
    override fun updateTermsAndConditionsAcceptanceTime(): Observable<Empty> {
        val memberId = userPreferences.memberId
        // Read once, before the request is built, so the value sent to the server and the value
        // saved locally are identical.
        val time = Calendar.getInstance().timeInMillis
        return motivateLayerService.putTermsAndConditions(
                "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                userPreferences.accessToken,
                "mel",
                memberId,
                TermsAndConditionsRequest(time)
        )
                .compose(RxUtils.applyNetworkSchedulers<Empty>())
                .doOnNext {
                    // Nothing is cached when no member is stored. The member returned by
                    // withTermsAndConditionsAcceptanceDateMs is then handed to setMember.
                    val member = userPreferences.getMember()
                    member?.apply {
                        userPreferences.setMember(withTermsAndConditionsAcceptanceDateMs(time))
                    }
                }
    }

    /**
     * Stores the reward plan number as an additional field on the member, keyed by the reward plan
     * code from resProvider. For number "12345" the body holds one AdditionalField(rewardPlanCode,
     * "12345"), and the same pair is applied to the cached member.
     */
    override fun associateRewardPlanNumber(number: String): Observable<Empty> {
        val memberId = userPreferences.memberId
        // Read once so that the server request and the local update use the same key.
        val rewardPlanCode = resProvider.getRewardPlanCode()
        return motivateLayerService.putAdditionalFields(
                "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                userPreferences.accessToken,
                "mel",
                memberId,
                AdditionalFieldsRequest(listOf(AdditionalField(rewardPlanCode, number)))
        )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers<Empty>())
                .doOnNext {
                    // Runs only after a successful emission, because an error skips doOnNext. The
                    // local member is therefore not changed when the server rejects the update.
                    val member = userPreferences.getMember()
                    member?.apply {
                        userPreferences.setMember(withAdditionalField(rewardPlanCode, number))
                    }
                }
    }

    /**
     * The only member-scoped method here that checks memberId first. The reward plan, transit card
     * and terms methods send whatever userPreferences.memberId holds.
     */
    override fun updateRideInsight(value: Boolean): Observable<Empty> {
        val memberId = userPreferences.memberId
        // A null, empty or whitespace-only memberId yields an error Observable right away, with no
        // network request. Subscribers then see an IllegalStateException in onError.
        return if (memberId.isNullOrBlank()) {
            Observable.error<Empty>(IllegalStateException("Member com.garvatro.citibike.data is not present"))
        } else {
            motivateLayerService
                    .putRideInsightEnabled(
                            "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                            userPreferences.accessToken,
                            "mel",
                            memberId,
                            RideInsightConfigRequest(value)
                    )
                    .compose(RxUtils.applyNetworkSchedulers<Empty>())
                    .doOnNext {
                        // Writes the new ride insight flag to the cached member through
                        // withRideInsightsConfig. This happens only when a member is cached and
                        // the server has emitted.
                        val member = userPreferences.getMember()
                        member?.apply {
                            userPreferences.setMember(withRideInsightsConfig(value))
                        }
                    }
        }
    }

    override fun getOpenRentals(): Observable<OpenRentalResponse> {
        return motivateLayerService
                .openRentals(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel"
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * The same method serves both an NFC read and a manually typed display number, because both
     * reach the server as displayNumber. location is nullable and is placed in FlexRentRequest as
     * given.
     */
    override fun flexRentWithNfcOrDisplayNumber(displayNumber: String, location: Location?): Observable<FlexRentResponse> {
        return motivateLayerService
                .flexRent(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        FlexRentRequest(location, displayNumber)
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Unlike most methods, it returns the Response wrapper, so the caller can inspect status and
     * headers around the ConfigResponse.
     */
    override fun getConfig(): Observable<Response<ConfigResponse>> {
        return motivateLayerService
                .config(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel"
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    override fun rideCode(rideCodeRequest: RideCodeRequest): Observable<RideCodeResponse> {
        return motivateLayerService
                .rideCode(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        rideCodeRequest
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Returns the raw ResponseBody, and the favorites payload is parsed elsewhere.
     */
    override fun getFavorites(): Observable<Response<ResponseBody>> {
        return motivateLayerService
                .favoriteStations(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel"
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Wraps the whole list in a single FavoriteStationIds body, so any number of ids goes out in
     * one request. For an empty list, an empty FavoriteStationIds is still sent.
     */
    override fun bulkAddFavoriteStations(stationIds: List<String>): Observable<Response<Void>> {
        val ids = FavoriteStationIds(stationIds)
        return motivateLayerService
                .bulkAddFavoriteStations(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        ids)
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * The integer station id is converted to its decimal string, for example 42 becomes "42",
     * before it is passed to the service. deleteFavorite does the same.
     */
    override fun addFavorite(stationId: Int): Observable<Response<Void>> {
        return motivateLayerService
                .addFavorite(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        stationId.toString()
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())

    }

    override fun deleteFavorite(stationId: Int): Observable<Response<Void>> {
        return motivateLayerService
                .deleteFavorite(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        stationId.toString()
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Billing and shipping countries come from separate endpoints with identical pipelines. Both
     * return an unparsed ResponseBody.
     */
    override fun getBillingCountries(): Observable<Response<ResponseBody>> {
        return motivateLayerService.billingCountries(
                "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                userPreferences.accessToken,
                "mel"
        )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    override fun getShippingCountries(): Observable<Response<ResponseBody>> {
        return motivateLayerService.shippingCountries(
                "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                userPreferences.accessToken,
                "mel"
        )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Writing billing goes through accountBillingV1, while reading it in getAccountBilling goes
     * through accountBillingV3. A change to one endpoint does not carry over to the other.
     */
    override fun updateAccountBilling(accountBillingRequest: UpdateAccountBillingRequest):
            Observable<Empty> {
        return motivateLayerService.accountBillingV1(
                "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                userPreferences.accessToken,
                "mel",
                accountBillingRequest
        )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    override fun getAccountBilling(): Observable<Response<AccountBillingResponse>> {
        return motivateLayerService.accountBillingV3(
                "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                userPreferences.accessToken,
                "mel"
        )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * type passes through unchanged. As in alerts, a null lng sends null latitude and longitude,
     * and latitude comes first.
     */
    override fun getSubscriptionTypes(type: String, lng: LatLng?): Observable<ProductResponse> {
        return motivateLayerService
                .subscriptionTypes(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        type, lng?.latitude, lng?.longitude
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * promoId is nullable and is forwarded as given. productId is required.
     */
    override fun getProductDetail(productId: String, promoId: String?): Observable<ProductDetail> {
        return motivateLayerService
                .productDetail(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel", productId, promoId
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Skips applyMotivateLayerPolarisException and keeps the Response wrapper. validateEmail
     * depends on this, because it reads isSuccessful and the error body of non-success responses.
     */
    override fun validateMemberEmailObserver(username: String): Observable<Response<ValidateResponse>> {
        return motivateLayerService
                .validateMemberEmail(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        ValidateRequest().apply {
                            // Only email carries caller data here. firstName and lastName are
                            // always sent as "none".
                            firstName = "none"
                            lastName = "none"
                            email = username
                        }
                )
                .compose(RxUtils.applyNetworkSchedulers<Response<ValidateResponse>>())
    }

    /**
     * Like the email check, it sends "none" for both names and varies only shippingAddress. Unlike
     * the email check, it composes the exception transformer and unwraps the response to
     * ValidateResponse.
     */
    override fun validateMemberAddressObserver(address: ShippingAddress): Observable<ValidateResponse> {
        return motivateLayerService
                .validateMemberAddress(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        ValidateRequest().apply {
                            firstName = "none"
                            lastName = "none"
                            shippingAddress = address
                        }
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Emits a single newly constructed MotivateLayerLoginResponse without reading login, password
     * or signUpPreferences and without calling the service.
     */
    override fun initiateLogin(login: String, password: String, signUpPreferences: SignUpPreferences): Observable<MotivateLayerLoginResponse> {
        return Observable.just(MotivateLayerLoginResponse())
    }

    /**
     * Subscribes immediately and maps the outcome to one of four listener calls. A 2xx response
     * calls onValidationSuccess(true). An error body with code EMAIL_ALREADY_USED calls
     * onValidationSuccess(false). Any other HTTP error calls onValidationFailure(false). An error
     * signalled by the stream itself calls onValidationFailure(true). The subscription returned by
     * subscribe is not kept.
     */
    override fun validateEmail(email: String, emailValidationListener: EmailValidationListener) {
        validateMemberEmailObserver(email).subscribe({
            response ->
            if (response.isSuccessful) {
                emailValidationListener.onValidationSuccess(true)
            } else if (isEmailInUse(response)) {
                // Reached only for a non-2xx response whose first violation code is
                // EMAIL_ALREADY_USED. An unreadable body lands in the next branch instead.
                emailValidationListener.onValidationSuccess(false)
            } else {
                emailValidationListener.onValidationFailure(false)
            }
        }, {
            // Errors that reach onError rather than arriving as a Response land here, and the
            // throwable is ignored.
            _ ->
            emailValidationListener.onValidationFailure(true)
        })
    }

    override fun sendLocationsObserver(rides: RentalLocationRequest): Observable<Response<Void>> {
        return motivateLayerService
                .sendRentalLocations(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        rides
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * The start date is always AppConsts.DEFAULT_START_DATE_MS, so callers choose only the page
     * and page size, for example page 0 with pageSize 20.
     */
    override fun getClosedRentals(page: Int, pageSize: Int): Observable<ClosedRentalResponse> {
        return motivateLayerService
                .closedRentals(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        AppConsts.DEFAULT_START_DATE_MS,
                        page,
                        pageSize
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    override fun bikeDefect(rentalId: String): Observable<BikeDefectResponse> {
        return motivateLayerService
                .bikeDefect(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        BikeDefectRequest(rentalId)
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * The email is wrapped in a RequestVoucherRequest rather than a dedicated reset type. The
     * current accessToken is sent even though the user may not be logged in.
     */
    override fun resetPasswordObserver(email: String): Observable<Response<Void>> {
        return motivateLayerService
                .resetPassword(
                        "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                        userPreferences.accessToken,
                        "mel",
                        RequestVoucherRequest(email)
                )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * memberId goes in the request body, not the path as in the other member methods. After the
     * server emits, the cached member gets a CurrentTransitCard holding the same number.
     */
    override fun associateTransitCard(number: String): Observable<Empty> {
        val memberId = userPreferences.memberId
        return motivateLayerService.associateTransitCard(
                "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                userPreferences.accessToken,
                "mel",
                AssociateTransitCardRequest().apply {
                    // this.number targets the property of the apply receiver. A bare number would
                    // resolve to the String parameter, which cannot be assigned, so the qualifier
                    // is required. The same holds for this.memberId on the next line.
                    transitCard = AssociateTransitCardRequest.TransitCard().apply { this.number = number }
                    this.memberId = memberId
                }
        )
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers<Empty>())
                .doOnNext {
                    val member = userPreferences.getMember()
                    member?.apply {
                        userPreferences.setMember(withCurrentTransitCard(
                                CurrentTransitCard().apply { this.number = number }
                        ))
                    }
                }
    }

    override fun getMemberAccount(): Observable<Response<MemberAccountResponse>> {
        return motivateLayerService.memberAccount(
                "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                userPreferences.accessToken,
                "mel"
        ).compose(RxUtils.applyMotivateLayerPolarisException(gson))
        .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * map runs before the transformers, so subscribers receive only the discount field of the
     * service response, not the whole response object.
     */
    override fun getDiscount(getDiscountRequest: GetDiscountRequest): Observable<Discount> {
        return motivateLayerService.getDiscount(
                "TVRWQVBJX21vYmlsZTprNnUlK1hxUjNMNkRvNXBr",
                userPreferences.accessToken,
                "mel",
                getDiscountRequest
        )
                .map { it.discount }
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())
    }

    /**
     * Returns false when there is no error body, or reading or parsing it fails. Only the first
     * entry in violations is checked.
     */
    private fun isEmailInUse(response: Response<ValidateResponse>): Boolean {
        if (response.errorBody() == null) {
            return false
        }
        // For example, an error body {"violations":[{"code":"EMAIL_ALREADY_USED"}]} gives true. An
        // empty violations list gives null from firstOrNull and so false, as does any other first
        // code.
        return try {
            // OkHttp's ResponseBody.string() reads the whole body and consumes it, so the error
            // body cannot be read a second time after this call.
            val errorResponse = response.errorBody()!!.string()
            "EMAIL_ALREADY_USED" == GsonBuilder().create().fromJson(errorResponse, ValidateResponse::class.java)?.violations?.firstOrNull()?.code
        } catch (e: IOException) {
            // Read and parse failures are only printed. The caller receives false and treats the
            // response as a general validation failure.
            e.printStackTrace()
            false
        } catch (e: JsonParseException) {
            e.printStackTrace()
            false
        }

    }

}

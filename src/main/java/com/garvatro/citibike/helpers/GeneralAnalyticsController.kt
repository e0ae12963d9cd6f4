/*
 * Declares every analytics call the app can make, one method per tracked action or screen. The
 * methods are grouped by name prefix into map interactions, menu events, search interactions,
 * screen views, e-commerce events and custom events. Callers depend only on this interface, so how
 * each call becomes an event is left entirely to the implementation. Every method returns Unit, so
 * a caller gets nothing back from any logging call.
 */
package com.garvatro.citibike.helpers

import com.garvatro.citibike.models.Station
import com.garvatro.citibike.ui.registration.payment.PaymentMVP
import com.garvatro.citibike.ui.registration.signup.createpassword.CreatePasswordMVP
import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationMVP

interface GeneralAnalyticsController {

    fun logMenuEventLastRideDetails()

    fun logMapInteractionsStats()

    fun logMapInteractionsNearbyStations()

    fun logMapInteractionsToggleBikeDock(isDocked: Boolean)

    fun logMapInteractionsDocklessUnlock(bike_id: String)

    fun logMapInteractionsDeleteFavorite(stationId: String)

    fun logMenuEventLogout()

    fun logScreenViewClipper(isLinked: Boolean)

    fun logMenuEventHelp(isHelp: Boolean)

    fun logMenuEventEditName(name: String)

    fun logMenuEventEditEmail()

    fun logMenuEventEditPhone()

    fun logMenuEventEditProfile()

    fun logMenuEventStatsAnimation(statistic: String)

    fun logMenuEventProfilePic(source: String)

    fun logSearchInteractionsSearch()

    fun logSearchInteractionsAbandonSearch(searchTerm: String)

    fun logSearchInteractionsResult(searchTerm: String, placeId: String, resultType: String, distance: Float)

    /**
     * The station is nullable, so every implementation must accept a call that has no station at
     * all.
     */
    fun logScreenViewSponsoredStation(station: Station?)

    fun logScreenViewFavorites()

    fun logScreenViewNearby()

    fun logMapInteractionsViewStation(station: Station, source: String)

    fun logMapInteractionsDockUnlock(station: Station)

    fun logMapInteractionsRateAppResponse(isAccepted: Boolean)

    fun logScreenViewRateApp(count: Int)

    fun logECommerceEventsPurchaseSummary()

    fun logECommerceEventsContinueWithPass(passType: String, passId: String, rentalMethodId: String)

    /**
     * Takes the whole sign-up model rather than single fields, so the implementation decides which
     * of its values to read.
     */
    fun logECommerceEventsCancelPurchase(signUpModel: PaymentMVP.SignUpModel)

    fun logECommerceEventsCompletePurchase(signUpModel: PaymentMVP.SignUpModel, success: Boolean)

    fun logScreenViewPurchaseSummary()

    fun logECommerceEventsWaiverAgree()

    fun logECommerceEventsWaiverDisagree()

    fun logECommerceEventsRentalAgreementAgree()

    fun logECommerceEventsRentalAgreementDisagree()

    fun logMenuEventAbandonPaymentInfo()

    fun logMenuEventPaymentInfo(paymentMethod: String)

    fun logMapInteractionsUnlockResponse(success: Boolean)

    fun logScreenViewLiabilityWaiver()

    fun logECommerceEventsDemographicInfo(userInformationModel: UserInformationMVP.Model)

    fun logECommerceEventsCreateAccountPassword(createPasswordModel: CreatePasswordMVP.Model)

    fun logECommerceEventsCreateAccountEmailPhone(emailPhone: String, password: String, type: String, zipCode: String)

    fun logScreenViewEmailPhone()

    fun logScreenViewPassword()

    fun logMenuEventLogin(method: String)

    fun logECommerceEventsChooseAPass(passType: String)

    /**
     * The default empty string is declared here. Kotlin forbids an override from declaring its own
     * default, so every call that omits passType passes an empty string, whichever implementation
     * runs.
     */
    fun logECommerceEventsGetAPass(passType: String = "")

    fun logScreenViewMenu()

    fun logScreenViewAddPayment()

    fun logScreenViewSettings()

    fun logScreenViewEbikesDetails()

    /**
     * A generic e-commerce call: the caller supplies the event name itself. Revenue and tax are
     * Doubles, and quantity is an Int count.
     */
    fun logECommerceEventsEcommerceEvent(eventName: String, success: Boolean, purchaseType: String, revenue: Double, tax: Double, paymentMethod: String, quantity: Int)

    fun logScreenViewPassDetail()

    fun logScreenViewWelcome()

    fun logScreenViewAlaskaEnroll()

    fun logScreenViewAlaskaDetails()

    fun logScreenViewChooseAPass()

    fun logScreenViewNameDOBGender()

    fun logScreenViewGiftCertificate()

    fun logScreenViewPurchaseSuccess()

    fun logMapInteractionsInitialLocation()

    fun logCustomEventsUpdatePromptAlways()

    fun logScreenViewDocklessDetails()

    fun logCustomEventTurnOnHealthSync()

    fun logCustomEventTurnOffHealthSync()

    fun logCustomEventsTurnOnRideInsights()

    fun logCustomEventsTurnOffRideInsights()

    /**
     * GeneralAnalyticsConstants has screen-view names only for page 1 and page 2, so any other
     * page number has no matching constant.
     */
    fun logScreenViewRideInsightsPage(page: Int)

    fun logMapInteractionsRefreshMap()

    fun logMapInteractionsMapSettings()

    fun logMenuEventRewardPlanJoin()

    fun logMenuEventRideHistory()

    fun logMenuEventRewardPlanStartEarning()

    /**
     * The parameter is typed Any, so the compiler accepts any argument and the implementation must
     * check its type itself.
     */
    fun logMenuEventRewardPlanEnterNumber(trigger: Any)

    fun logMapInteractionsFavoriteStation(stationId: String)

    fun logScreenViewRentalAgreement()

    fun logMenuEventPaymentUpdate()
}

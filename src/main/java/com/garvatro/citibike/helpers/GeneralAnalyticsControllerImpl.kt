/*
 * Sends every analytics event the app reports to two sinks with a fixed event name: the injected
 * MParticleController and the FirebaseEventHelper. Most methods build a HashMap<String, String> of
 * parameters, pass it unchanged to mParticle, and pass a Bundle copy of it to Firebase through
 * hashMapToBundle. On the mParticle side each event goes to a category method (screen view,
 * navigation, search, user preference or other). Firebase receives nearly all of them through
 * logGeneralEvent. Parameter values come from method arguments, from membership data in
 * signUpPreferences, or from locationController.currentLocation, read at call time. In every
 * method the mParticle call runs before the Firebase call.
 */
package com.garvatro.citibike.helpers

import android.os.Bundle

import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.registration.payment.PaymentMVP
import com.garvatro.citibike.ui.registration.signup.createpassword.CreatePasswordMVP
import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationMVP

/**
 * Holds no mutable state of its own. Every reported value is a method argument or is read fresh
 * from signUpPreferences or locationController when the method runs. The order in which callers
 * invoke these methods therefore never changes what an individual event carries.
 */
class GeneralAnalyticsControllerImpl(private val mParticleController: MParticleController, private val firebaseEventHelper: FirebaseEventHelper,
                                     private val locationController: LocationController, private val signUpPreferences: SignUpPreferences) :
        GeneralAnalyticsController {

    companion object {
        val isFirebaseLoggingEnabled = true
        val isMparticleLoggingEnabled = true
    }

    /**
     * Screen views with no arguments pass the same snake_case name to mParticle's screen-view call
     * and to Firebase with no parameters. Changing one of the two string literals without the
     * other would report the screen under two different names.
     */
    override fun logScreenViewWelcome() {
        mParticleController.logScreenViews("screen_view_welcome")
        firebaseEventHelper.logGeneralEvent("screen_view_welcome")
    }

    override fun logScreenViewChooseAPass() {
        mParticleController.logScreenViews("screen_view_choose_a_pass")
        firebaseEventHelper.logGeneralEvent("screen_view_choose_a_pass")
    }

    override fun logScreenViewPassDetail() {
        mParticleController.logScreenViews("screen_view_pass_detail")
        firebaseEventHelper.logGeneralEvent("screen_view_pass_detail")
    }

    override fun logScreenViewEmailPhone() {
        mParticleController.logScreenViews("screen_view_email_phone")
        firebaseEventHelper.logGeneralEvent("screen_view_email_phone")
    }

    override fun logScreenViewPassword() {
        mParticleController.logScreenViews("screen_view_password")
        firebaseEventHelper.logGeneralEvent("screen_view_password")
    }

    override fun logScreenViewNameDOBGender() {
        mParticleController.logScreenViews("screen_view_Name_DOB_Gender")
        firebaseEventHelper.logGeneralEvent("screen_view_Name_DOB_Gender")
    }

    override fun logScreenViewPurchaseSummary() {
        mParticleController.logScreenViews("screen_view_purchase_summary")
        firebaseEventHelper.logGeneralEvent("screen_view_purchase_summary")
    }

    override fun logScreenViewGiftCertificate() {
        mParticleController.logScreenViews("screen_view_gift_certificate")
        firebaseEventHelper.logGeneralEvent("screen_view_gift_certificate")
    }

    override fun logScreenViewLiabilityWaiver() {
        mParticleController.logScreenViews("screen_view_liability_waiver")
        firebaseEventHelper.logGeneralEvent("screen_view_liability_waiver")
    }

    override fun logScreenViewRentalAgreement() {
        mParticleController.logScreenViews("screen_view_rental_agreement")
        firebaseEventHelper.logGeneralEvent("screen_view_rental_agreement")
    }

    override fun logScreenViewAddPayment() {
        mParticleController.logScreenViews("screen_view_add_payment")
        firebaseEventHelper.logGeneralEvent("screen_view_add_payment")
    }

    override fun logScreenViewPurchaseSuccess() {
        mParticleController.logScreenViews("screen_view_purchase_success")
        firebaseEventHelper.logGeneralEvent("screen_view_purchase_success")
    }

    override fun logScreenViewMenu() {
        mParticleController.logScreenViews("screen_view_menu")
        firebaseEventHelper.logGeneralEvent("screen_view_menu")
    }

    override fun logScreenViewRateApp(numberOfRides: Int) {
        // The ride count is stored as text, so 12 rides becomes "12". Firebase sees it under the
        // key "Number_of_rides" because hashMapToBundle replaces the spaces.
        val eventParamsMap = hashMapOf("Number of rides" to numberOfRides.toString())

        mParticleController.logScreenViews("screen_view_rate_the_app", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("screen_view_rate_the_app", eventParamsMap.hashMapToBundle())
    }

    override fun logScreenViewNearby() {
        mParticleController.logScreenViews("screen_view_nearby")
        firebaseEventHelper.logGeneralEvent("screen_view_nearby")
    }

    override fun logScreenViewFavorites(){
        mParticleController.logScreenViews("screen_view_favorites")
        firebaseEventHelper.logGeneralEvent("screen_view_favorites")
    }

    override fun logScreenViewSettings() {
        mParticleController.logScreenViews("screen_view_settings")
        firebaseEventHelper.logGeneralEvent("screen_view_settings")
    }

    override fun logScreenViewClipper(linked: Boolean) {
        // The Boolean is reported as the text "true" or "false", not as a Boolean parameter.
        val eventParamsMap = hashMapOf("Linked" to linked.toString())

        mParticleController.logScreenViews("screen_view_clipper", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("screen_view_clipper", eventParamsMap.hashMapToBundle())
    }

    override fun logScreenViewAlaskaDetails() {
        mParticleController.logScreenViews("screen_view_alaska_details")
        firebaseEventHelper.logGeneralEvent("screen_view_alaska_details")
    }

    override fun logScreenViewAlaskaEnroll() {
        mParticleController.logScreenViews("screen_view_alaska_enroll")
        firebaseEventHelper.logGeneralEvent("screen_view_alaska_enroll")
    }

    override fun logScreenViewDocklessDetails() {
        mParticleController.logScreenViews("screen_view_dockless_details")
        firebaseEventHelper.logGeneralEvent("screen_view_dockless_details")
    }

    override fun logScreenViewEbikesDetails() {
        mParticleController.logScreenViews("screen_view_ebikes_details")
        firebaseEventHelper.logGeneralEvent("screen_view_ebikes_details")
    }

    override fun logScreenViewSponsoredStation(station: Station?) {
        // When station is null, nothing is logged on either sink. When sponsorName is null,
        // Kotlin's toString gives the text "null". The station key here is read from station_id,
        // while eventInfoUnlockStation reads station.id.
        station?.let {
            val eventParamsMap = hashMapOf("Station ID" to station.station_id,
                    "Sponsor Name" to station.sponsorName.toString())

            mParticleController.logScreenViews("screen_view_sponsored_station", eventParamsMap)
            firebaseEventHelper.logGeneralEvent("screen_view_sponsored_station", eventParamsMap.hashMapToBundle())
        }
    }

    override fun logScreenViewRideInsightsPage(page: Int) {
        // Only page 1 maps to the page1 event. Every other value, such as 0, 2 or -1, is reported
        // as page2.
        if (page != 1) {
            mParticleController.logScreenViews("screen_view_ride_insights_page2")
            firebaseEventHelper.logGeneralEvent("screen_view_ride_insights_page2")
        } else {
            mParticleController.logScreenViews("screen_view_ride_insights_page1")
            firebaseEventHelper.logGeneralEvent("screen_view_ride_insights_page1")
        }
    }

    override fun logECommerceEventsGetAPass(source: String) {
        // From here on, the e-commerce methods log to mParticle's navigation category. The one
        // exception is the dedicated account, user-info and e-commerce calls below.
        val eventParamsMap = hashMapOf("Source" to source)

        mParticleController.logNavigationEvents("action_get_a_pass", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_get_a_pass", eventParamsMap.hashMapToBundle())
    }

    override fun logECommerceEventsChooseAPass(passType: String) {
        val eventParamsMap = hashMapOf("Pass Type" to passType)

        mParticleController.logNavigationEvents("action_choose_a_pass", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_choose_a_pass", eventParamsMap.hashMapToBundle())
    }

    override fun logECommerceEventsContinueWithPass(paymentMethod: String, passId: String, passType: String) {
        // All three arguments are passed through as given, so an empty string is logged as an
        // empty value rather than being dropped.
        val eventParamsMap = hashMapOf("Payment Method" to paymentMethod,
                "Pass ID" to passId,
                "Pass Type" to passType)

        mParticleController.logNavigationEvents("action_continue_with_pass", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_continue_with_pass", eventParamsMap.hashMapToBundle())
    }

    override fun logECommerceEventsCreateAccountEmailPhone(email: String, phone: String, passId: String, passType: String) {
        // No parameter map is built here. The raw email, phone and pass details go to dedicated
        // methods on both sinks, which decide for themselves how to record them.
        mParticleController.logCreateAccountEvent(email, phone, passId, passType)
        firebaseEventHelper.logCreateAccountEvent(email, phone, passId, passType)
    }

    override fun logECommerceEventsCreateAccountPassword(data: CreatePasswordMVP.Model) {
        // Pass ID and type come from the create-password model passed in, not from
        // signUpPreferences as in the purchase-summary and agreement events below.
        val eventParamsMap = hashMapOf("Pass ID" to data.membershipId,
                "Pass Type" to data.membershipName)

        mParticleController.logNavigationEvents("action_create_account_password", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_create_account_password", eventParamsMap.hashMapToBundle())
    }


    override fun logECommerceEventsDemographicInfo(userInfo: UserInformationMVP.Model) {
        // The whole user-information model goes to both sinks' dedicated methods. Which of its
        // fields are reported is decided there.
        mParticleController.logUserInfoEvent(userInfo)
        firebaseEventHelper.logUserInfoEvent(userInfo)
    }

    override fun logECommerceEventsPurchaseSummary() {
        // All three values are read from signUpPreferences at call time. "Discount Code" carries
        // the result of hasBINDiscount as "true" or "false", not an actual code.
        val eventParamsMap = hashMapOf("Pass ID" to signUpPreferences.membershipId,
                "Pass Type" to signUpPreferences.membershipName,
                "Discount Code" to signUpPreferences.hasBINDiscount().toString())

        mParticleController.logNavigationEvents("action_purchase_summary", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_purchase_summary", eventParamsMap.hashMapToBundle())
    }

    override fun logECommerceEventsWaiverAgree() {
        // The waiver and rental-agreement events below share this two-key shape, read from
        // signUpPreferences. Agreeing and disagreeing differ only in the event name, so the
        // reported pass is whatever the preferences hold when the user answers.
        val eventParamsMap = hashMapOf("Pass ID" to signUpPreferences.membershipId,
                "Pass Type" to signUpPreferences.membershipName)

        mParticleController.logNavigationEvents("action_liability_waiver_agree", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_liability_waiver_agree", eventParamsMap.hashMapToBundle())
    }

    override fun logECommerceEventsWaiverDisagree() {
        val eventParamsMap = hashMapOf("Pass ID" to signUpPreferences.membershipId,
                "Pass Type" to signUpPreferences.membershipName)

        mParticleController.logNavigationEvents("action_liability_waiver_disagree", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_liability_waiver_disagree", eventParamsMap.hashMapToBundle())
    }

    override fun logECommerceEventsRentalAgreementAgree() {
        val eventParamsMap = hashMapOf("Pass ID" to signUpPreferences.membershipId,
                "Pass Type" to signUpPreferences.membershipName)

        mParticleController.logNavigationEvents("action_rental_agreement_agree", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_rental_agreement_agree", eventParamsMap.hashMapToBundle())
    }

    override fun logECommerceEventsRentalAgreementDisagree() {
        val eventParamsMap = hashMapOf("Pass ID" to signUpPreferences.membershipId,
                "Pass Type" to signUpPreferences.membershipName)

        mParticleController.logNavigationEvents("action_rental_agreement_disagree", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_rental_agreement_disagree", eventParamsMap.hashMapToBundle())
    }

    override fun logECommerceEventsCancelPurchase(model: PaymentMVP.SignUpModel) {
        // Unlike the agreement events, cancel and complete take the pass details from the payment
        // model argument, so they reflect that model even if signUpPreferences holds something
        // else.
        val eventParamsMap = hashMapOf("Pass ID" to model.membershipId,
                "Pass Type" to model.membershipName)

        mParticleController.logNavigationEvents("action_cancel_purchase", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_cancel_purchase", eventParamsMap.hashMapToBundle())
    }

    override fun logECommerceEventsCompletePurchase(model: PaymentMVP.SignUpModel, isRegister: Boolean) {
        val eventParamsMap = hashMapOf("Pass ID" to model.membershipId,
                "Purchase Type" to if (isRegister) "Register" else "Renew",
                "Pass Type" to model.membershipName)

        mParticleController.logNavigationEvents("action_complete_purchase", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_complete_purchase", eventParamsMap.hashMapToBundle())
    }

    override fun logECommerceEventsEcommerceEvent(passId: String, isNew: Boolean, passType: String,
                                                  price: Double, tax: Double, transactionId: String, quantity: Int) {
        mParticleController.logECommerceEvent(passId, isNew, passType, price, tax, transactionId, quantity)
        firebaseEventHelper.logECommerceEvent(passId, isNew, passType, price, tax, quantity,
                locationController.currentLocation)
    }

    override fun logMapInteractionsInitialLocation() {
        // Kotlin's toString gives the text "null" when the location is null, so the event is still
        // sent with that value.
        val eventParamsMap = hashMapOf("Last Known Location" to locationController.currentLocation.toString())

        mParticleController.logOtherEvents("logInitialLocationEvent", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("logInitialLocationEvent", eventParamsMap.hashMapToBundle())
    }

    override fun logMapInteractionsViewStation(station: Station, source: String) {
        // eventInfoUnlockStation returns a new map on each call, so adding "Source" here affects
        // only this event. The result has five keys: Station ID, Bikes, Docks, Last Known Location
        // and Source.
        val eventParamsMap: HashMap<String, String> = eventInfoUnlockStation(station)
        eventParamsMap["Source"] = source

        mParticleController.logNavigationEvents("action_view_station", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_view_station", eventParamsMap.hashMapToBundle())

    }

    override fun logMapInteractionsFavoriteStation(stationId: String) {
        // Each sink gets its own freshly built single-key map. Changing the key in only one of the
        // two hashMapOf calls would make the sinks disagree.
        mParticleController.logUserPreferenceEvents("action_favorite_station",
                hashMapOf("Station ID" to stationId))

        firebaseEventHelper.logGeneralEvent("action_favorite_station",
                hashMapOf("Station ID" to stationId).hashMapToBundle())

    }

    override fun logMapInteractionsDeleteFavorite(stationId: String) {
        mParticleController.logUserPreferenceEvents("action_delete_favorite",
                hashMapOf("Station ID" to stationId))

        firebaseEventHelper.logGeneralEvent("action_delete_favorite",
                hashMapOf("Station ID" to stationId).hashMapToBundle())
    }

    override fun logMapInteractionsDockUnlock(station: Station) {
        // The helper runs twice, once per sink, so the location is read twice. If it changes
        // between the two reads, mParticle and Firebase can record different positions. No
        // "Source" key is added here, unlike the view-station event.
        mParticleController.logOtherEvents("action_unlock_bike", eventInfoUnlockStation(station))
        firebaseEventHelper.logGeneralEvent("action_unlock_bike", eventInfoUnlockStation(station).hashMapToBundle())

    }

    override fun logMapInteractionsDocklessUnlock(method: String) {
        // The lowercase key "method" contains no space, so it reaches Firebase unchanged.
        val eventParamsMap = hashMapOf("method" to method, "Last Known Location" to locationController.currentLocation.toString())

        mParticleController.logOtherEvents("action_dockless_unlock", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_dockless_unlock", eventParamsMap.hashMapToBundle())

    }

    override fun logMapInteractionsUnlockResponse(unlockSuccess: Boolean) {
        // The success flag is reported as the text "true" or "false" under the same key on both
        // sinks.
        mParticleController.logOtherEvents("trigger_unlock_response",
                hashMapOf("Unlock Success" to unlockSuccess.toString()))
        firebaseEventHelper.logGeneralEvent("trigger_unlock_response", hashMapOf("Unlock Success" to unlockSuccess.toString()).hashMapToBundle())
    }

    override fun logMapInteractionsToggleBikeDock(showDocks: Boolean) {
        // showDocks true is reported as "Docks" and false as "Bikes". The same if-expression is
        // repeated for each sink.
        mParticleController.logUserPreferenceEvents("action_toggle_bike_dock",
                hashMapOf("View Mode" to if (showDocks) "Docks" else "Bikes"))

        firebaseEventHelper.logGeneralEvent("action_toggle_bike_dock",
                hashMapOf("View Mode" to if (showDocks) "Docks" else "Bikes").hashMapToBundle())

    }

    override fun logMapInteractionsNearbyStations() {
        val eventParamsMap = hashMapOf("Last Known Location" to locationController.currentLocation.toString())

        mParticleController.logOtherEvents("action_view_nearby_stations", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_view_nearby_stations", eventParamsMap.hashMapToBundle())
    }

    override fun logMapInteractionsStats() {
        // Only the event name is passed to mParticle's navigation call here, with no parameter
        // map.
        mParticleController.logNavigationEvents("action_view_stats")
        firebaseEventHelper.logGeneralEvent("action_view_stats")
    }

    override fun logMapInteractionsMapSettings() {
        // mParticle gets a dedicated call with no event name from this class. Firebase is told
        // "action_update_map_settings" explicitly, so that name exists only on the Firebase side
        // here.
        mParticleController.logUpdateMapSettings()
        firebaseEventHelper.logGeneralEvent("action_update_map_settings")
    }

    override fun logMapInteractionsRefreshMap() {
        val eventParamsMap = hashMapOf("Last Known Location" to locationController.currentLocation.toString())

        mParticleController.logOtherEvents("action_refresh_map", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_refresh_map", eventParamsMap.hashMapToBundle())
    }

    override fun logMapInteractionsRateAppResponse(accepted: Boolean) {
        mParticleController.logOtherEvents("action_rate_the_app_response",
                hashMapOf("Accepted" to accepted.toString()))

        firebaseEventHelper.logGeneralEvent("action_rate_the_app_response",
                hashMapOf("Accepted" to accepted.toString()).hashMapToBundle())

    }

    override fun logSearchInteractionsSearch() {
        mParticleController.logSearchEvents("action_tap_search")
        firebaseEventHelper.logGeneralEvent("action_tap_search")
    }

    override fun logSearchInteractionsResult(searchTerm: String, placeId: String, resultType: String, distance: Float) {
        // eventInfoSearch builds all six parameters, including the current location.
        val eventParamsMap = eventInfoSearch(searchTerm, placeId, resultType, distance)

        mParticleController.logSearchEvents("action_tap_result", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_tap_result", eventParamsMap.hashMapToBundle())
    }

    override fun logSearchInteractionsAbandonSearch(searchTerm: String) {
        // The character count is String.length of the term, so "penn" gives "4" and an empty term
        // gives "0". The location is added afterwards as a third key.
        val eventParamsMap = hashMapOf("Search Term" to searchTerm, "Number of Characters" to searchTerm.length.toString())
        eventParamsMap["Last Known Location"] = locationController.currentLocation.toString()

        mParticleController.logSearchEvents("action_abandon_search", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_abandon_search", eventParamsMap.hashMapToBundle())
    }

    /**
     * Shared by the view-station and dock-unlock events. Counts are stringified, so 3 bikes and 0
     * docks give "3" and "0". The location is read each time the helper runs.
     */
    private fun eventInfoUnlockStation(station: Station): HashMap<String, String> {
        val eventParamsMap = hashMapOf("Station ID" to station.id, "Bikes" to station.bikesAvailable.toString(),
                "Docks" to station.docksAvailable.toString())
        eventParamsMap["Last Known Location"] = locationController.currentLocation.toString()
        return eventParamsMap
    }

    private fun eventInfoSearch(searchTerm: String, placeId: String, resultType: String,
                                distance: Float): HashMap<String, String> {
        // Distance uses Float.toString, so 250.5f is reported as "250.5" with no unit attached.
        val eventParamsMap = hashMapOf("Search Term" to searchTerm, "Number of Characters" to searchTerm.length.toString(), "Place ID" to placeId,
                "Result Type" to resultType,
                "Distance" to distance.toString())
        eventParamsMap["Last Known Location"] = locationController.currentLocation.toString()
        return eventParamsMap
    }

    override fun logMenuEventHelp(loggedIn: Boolean) {
        val eventParamsMap = hashMapOf("Logged in" to loggedIn.toString())

        mParticleController.logOtherEvents("action_tap_help", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_tap_help", eventParamsMap.hashMapToBundle())
    }

    override fun logMenuEventLogin(source: String) {
        val eventParamsMap = hashMapOf("Source" to source)

        // mParticleController.login() runs before the action_login event is sent to mParticle.
        // Firebase receives only the event, with no separate login call.
        mParticleController.login()
        mParticleController.logOtherEvents("action_login", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_login", eventParamsMap.hashMapToBundle())
    }

    override fun logMenuEventLogout() {
        mParticleController.logOtherEvents("action_logout")
        firebaseEventHelper.logGeneralEvent("action_logout")
    }

    override fun logMenuEventPaymentInfo(paymentMethod: String) {
        val eventParamsMap = hashMapOf("Payment Method" to paymentMethod)

        // The same event name is also used by logMenuEventPaymentUpdate, but without the Payment
        // Method parameter. Both paths show up under one name on both sinks.
        mParticleController.logUserPreferenceEvents("action_update_payment_info", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_update_payment_info", eventParamsMap.hashMapToBundle())
    }

    override fun logMenuEventAbandonPaymentInfo() {
        mParticleController.logUserPreferenceEvents("action_abandon_payment_update")
        firebaseEventHelper.logGeneralEvent("action_abandon_payment_update")
    }

    override fun logMenuEventPaymentUpdate() {
        mParticleController.logUserPreferenceEvents("action_update_payment_info")
        firebaseEventHelper.logGeneralEvent("action_update_payment_info")
    }

    override fun logMenuEventRewardPlanEnterNumber(result: Any) {
        // A Boolean result is reported under "success", so false still goes there as "false". Any
        // other type, such as an Int code 404 or a String, is reported as its toString under
        // "failureCode".
        val eventParamsMap =   if (result is Boolean)
                                    hashMapOf("success" to result.toString())
                                else
                                    hashMapOf("failureCode" to result.toString())

        mParticleController.logUserPreferenceEvents("trigger_reward_plan_enter_number", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("trigger_reward_plan_enter_number", eventParamsMap.hashMapToBundle())
    }


    override fun logMenuEventRewardPlanJoin() {
        // Both reward-plan actions log to mParticle's navigation category with no parameters.
        mParticleController.logNavigationEvents("action_reward_plan_join")
        firebaseEventHelper.logGeneralEvent("action_reward_plan_join")
    }

    override fun logMenuEventRewardPlanStartEarning() {
        mParticleController.logNavigationEvents("action_reward_plan_start_earning")
        firebaseEventHelper.logGeneralEvent("action_reward_plan_start_earning")
    }

    override fun logMenuEventProfilePic(source: String) {
        val eventParamsMap = hashMapOf("Source" to source)

        mParticleController.logUserPreferenceEvents("action_add_profile_pic", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_add_profile_pic", eventParamsMap.hashMapToBundle())
    }

    override fun logMenuEventStatsAnimation(statistics: String) {
        // The key is the singular "statistic" and its value is the statistics argument, passed
        // unchanged.
        mParticleController.logOtherEvents("action_tap_stats_animation",
                hashMapOf("statistic" to statistics))

        firebaseEventHelper.logGeneralEvent("action_tap_stats_animation",
                hashMapOf("statistic" to statistics).hashMapToBundle())
    }

    override fun logMenuEventLastRideDetails() {
        mParticleController.logOtherEvents("action_last_ride_details")
        firebaseEventHelper.logGeneralEvent("action_last_ride_details")
    }

    override fun logMenuEventRideHistory() {
        mParticleController.logOtherEvents("action_ride_history")
        firebaseEventHelper.logGeneralEvent("action_ride_history")
    }

    override fun logMenuEventEditProfile() {
        mParticleController.logOtherEvents("action_edit_profile")
        firebaseEventHelper.logGeneralEvent("action_edit_profile")
    }

    override fun logMenuEventEditName(type: String) {
        // The type argument is logged under the lowercase key "type", which has no space and so is
        // the same on both sinks.
        val eventParamsMap = hashMapOf("type" to type)

        mParticleController.logOtherEvents("action_edit_name", eventParamsMap)
        firebaseEventHelper.logGeneralEvent("action_edit_name", eventParamsMap.hashMapToBundle())

    }

    override fun logMenuEventEditEmail() {
        mParticleController.logOtherEvents("action_edit_email")
        firebaseEventHelper.logGeneralEvent("action_edit_email")
    }


    override fun logMenuEventEditPhone() {
        mParticleController.logOtherEvents("action_edit_phone")
        firebaseEventHelper.logGeneralEvent("action_edit_phone")
    }

    override fun logCustomEventTurnOnHealthSync() {
        // The health-sync, location-prompt and ride-insights toggles below all go to mParticle's
        // user-preference category with no parameters. On and off are separate event names.
        mParticleController.logUserPreferenceEvents("action_turn_on_health_sync")
        firebaseEventHelper.logGeneralEvent("action_turn_on_health_sync")

    }

    override fun logCustomEventTurnOffHealthSync() {
        mParticleController.logUserPreferenceEvents("action_turn_off_health_sync")
        firebaseEventHelper.logGeneralEvent("action_turn_off_health_sync")
    }

    override fun logCustomEventsUpdatePromptAlways() {
        mParticleController.logUserPreferenceEvents("action_location_update_prompt_always")
        firebaseEventHelper.logGeneralEvent("action_location_update_prompt_always")
    }

    override fun logCustomEventsTurnOnRideInsights() {
        mParticleController.logUserPreferenceEvents("action_turn_on_ride_insights")
        firebaseEventHelper.logGeneralEvent("action_turn_on_ride_insights")
    }

    override fun logCustomEventsTurnOffRideInsights() {
        mParticleController.logUserPreferenceEvents("action_turn_off_ride_insights")
        firebaseEventHelper.logGeneralEvent("action_turn_off_ride_insights")
    }


    // Bundle keys use underscores in place of spaces
    private fun HashMap<String, String>.hashMapToBundle(): Bundle {
        // Builds a new Bundle on each call, so the source map is never modified and can still be
        // passed to mParticle with its original keys.
        val bundle = Bundle()

        // HashMap iteration order is unspecified. If two keys became equal after replacement, for
        // example "Pass ID" and "Pass_ID", which value survives would depend on that order. None
        // of the maps built in this class contain such a pair.
        for ((key, value) in this) {
            // Each space is replaced, so "Last Known Location" becomes "Last_Known_Location".
            // Values are stored unchanged as strings, including numbers such as "12".
            bundle.putString(key.replace(" ", "_"), value)
        }

        return bundle
    }

}

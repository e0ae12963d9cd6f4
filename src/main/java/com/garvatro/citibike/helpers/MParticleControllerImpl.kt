/*
 * Turns app actions into mParticle events, screen views and identity changes. Each public log call
 * picks an event name and MParticle.EventType, builds a string map of attributes, and passes it to
 * logEvent or logScreenViews, both of which run it through withLocation to add the last known
 * location before sending it to MParticle.getInstance(). login and logout change the identity on
 * that same instance. Nothing is sent when getInstance() returns null.
 */
package com.garvatro.citibike.helpers

import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.extensions.toLogString
import com.garvatro.citibike.prefs.MapPreferences
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.push.PushManager
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationMVP
import com.mparticle.MPEvent
import com.mparticle.MParticle

import java.util.HashMap

/**
 * Sends the app's analytics to mParticle. Every call does nothing unless mParticle is enabled.
 */
class MParticleControllerImpl(private val userPreferences: UserPreferences,
                              private val mapPreferences: MapPreferences,
                              private val locationHelper: LocationHelper,
                              private val pushManager: PushManager,
                              private val locationController: LocationController,
                              private val userController: UserController,
                              private val resProvider: ResProvider) : MParticleController {

    companion object {
        /**
         * Started by PolarisApplication.initializeMParticle with the credentials it gives.
         */
        val isEnabled = true
    }

    override fun logNavigationEvents(screenName: String, attributes: HashMap<String, String>) =
            logEvent(screenName, MParticle.EventType.Navigation, attributes)

    override fun logUserPreferenceEvents(eventName: String, attributes: HashMap<String, String>) =
            logEvent(eventName, MParticle.EventType.UserPreference, attributes)

    override fun logSearchEvents(eventName: String, attributes: HashMap<String, String>) =
            logEvent(eventName, MParticle.EventType.Search, attributes)

    override fun logOtherEvents(screenName: String, attributes: HashMap<String, String>) =
            logEvent(screenName, MParticle.EventType.Other, attributes)

    /**
     * Starts from a fresh empty map, so the only attribute sent is the location, when one is
     * known.
     */
    override fun logScreenViews(screenName: String) = logScreenViews(screenName, HashMap())

    override fun logScreenViews(screenName: String, attributes: HashMap<String, String>) {
        if (!isEnabled) return
        // Through withLocation the caller's map gains the location entry in place, and that same
        // map object is handed to mParticle.
        MParticle.getInstance()?.logScreen(screenName, withLocation(attributes))
    }

    /**
     * Each preference is sent as its toString(), so booleans arrive as "true" or "false"; all four
     * values are read at call time and go out as a UserPreference event.
     */
    override fun logUpdateMapSettings() = logUserPreferenceEvents("action_update_map_settings", hashMapOf(
            "Bike Lanes" to mapPreferences.bikeLaneLayerEnabled.toString(),
            "Bike Angels" to mapPreferences.bikeAngelLayerEnabled.toString(),
            "Data Layer" to mapPreferences.dataLayer.toString(),
            "Push Notifications" to pushManager.areNotificationsEnabled().toString()))

    override fun logCreateAccountEvent(accountType: String, name: String, email: String, zipcode: String) =
            logEvent("action_create_account_emailphone", MParticle.EventType.Transaction, hashMapOf(
                    "Email" to accountType, "Phone" to name, "Pass ID" to email, "Pass Type" to zipcode))

    /**
     * Gender and birthday are turned into text with toString(), so a null from the model would be
     * sent as the text "null".
     */
    override fun logUserInfoEvent(userModel: UserInformationMVP.Model) =
            logEvent("action_enter_demographic_info", MParticle.EventType.Transaction, hashMapOf(
                    "\$FirstName" to userModel.getUserFirstName(),
                    "\$LastName" to userModel.getUserLastName(),
                    "\$Gender" to userModel.getUserGender().toString(),
                    "Date of Birth" to userModel.getUserBirthday().toString()))

    /**
     * Amounts are divided by 100.0 before becoming text, so a membershipPrice of 1250.0 is sent as
     * "12.5" and a quantity of 300.0 as "3.0"; a null membershipSku becomes "null".
     */
    override fun logECommerceEvent(eventName: String, addToCart: Boolean, membershipSku: String?, membershipPrice: Double,
                                   quantity: Double, paymentMethod: String, memberShipLength: Int) =
            logEvent("ecommerce_purchase", MParticle.EventType.Transaction, hashMapOf(
                    "Pass ID" to eventName,
                    "Pass Type" to if (addToCart) "Register" else "Renew",
                    "Purchase Type" to membershipSku.toString(),
                    "revenue" to (membershipPrice / 100.0).toString(),
                    "Tax" to (quantity / 100.0).toString(),
                    "Transaction ID" to paymentMethod,
                    "Number of bikes" to memberShipLength.toString()))

    override fun logout() {
        if (!isEnabled) return
        MParticle.getInstance()?.logout()
    }

    /**
     * Does nothing for a signed-out user; otherwise tags the mParticle user with the stored member
     * id as a CustomerId identity.
     */
    override fun login() {
        if (!isEnabled || !userController.isLoggedIn()) return
        MParticle.getInstance()?.setUserIdentity(userPreferences.getMemberId(), MParticle.IdentityType.CustomerId)
    }

    /**
     * Shared path for every typed event: the name and type form the MPEvent, and the
     * location-enriched map becomes its info.
     */
    private fun logEvent(name: String, type: MParticle.EventType, attributes: HashMap<String, String>) {
        if (!isEnabled) return
        MParticle.getInstance()?.logEvent(MPEvent.Builder(name, type).info(withLocation(attributes)).build())
    }

    /**
     * Changes and returns the same map rather than a copy, so a caller that reuses a map keeps the
     * "Last Known Location" entry; with no current location the map passes through unchanged.
     */
    private fun withLocation(attributes: HashMap<String, String>): HashMap<String, String> {
        locationController.currentLocation?.let { attributes["Last Known Location"] = it.toLogString() }
        return attributes
    }
}

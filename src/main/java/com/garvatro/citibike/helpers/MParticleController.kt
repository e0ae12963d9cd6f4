/*
 * Declares the analytics-logging contract: navigation, preference, search, screen-view, account,
 * user-info and e-commerce events, plus login and logout. Most log methods take an optional
 * attribute map that defaults to a new empty `HashMap` on each call.
 */
package com.garvatro.citibike.helpers

import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationMVP

import java.util.HashMap

interface MParticleController {

    fun logNavigationEvents(screenName: String, attributes: HashMap<String, String> = HashMap())
    fun logUserPreferenceEvents(eventName: String, attributes: HashMap<String, String> = HashMap())
    fun logSearchEvents(eventName: String, attributes: HashMap<String, String> = HashMap())
    fun logOtherEvents(screenName: String, attributes: HashMap<String, String> = HashMap())
    fun logScreenViews(screenName: String)
    /**
     * A call with only `screenName` resolves to the one-parameter overload above, because Kotlin
     * prefers a candidate that needs no defaults.
     */
    fun logScreenViews(screenName: String, attributes: HashMap<String, String> = HashMap())
    fun logUpdateMapSettings()

    fun logCreateAccountEvent(accountType: String,
                              name: String,
                              email: String,
                              zipcode: String)

    fun logUserInfoEvent(userModel: UserInformationMVP.Model)

    /**
     * `membershipSku` is the only nullable parameter, so callers may log a purchase without a SKU
     * but must give every other value.
     */
    fun logECommerceEvent(eventName: String,
                          addToCart: Boolean,
                          membershipSku: String?,
                          membershipPrice: Double,
                          quantity: Double,
                          paymentMethod: String,
                          memberShipLength: Int)

    fun logout()

    fun login()
}

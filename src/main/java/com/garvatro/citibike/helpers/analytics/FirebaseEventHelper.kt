/*
 * Sends analytics events to Firebase Analytics, either a named event with a caller's bundle or
 * fixed events for account creation, demographic entry and purchases. Each fixed event builds its
 * own Bundle of string or double parameters. Only logGeneralEvent checks the testing gate; the
 * other three log unconditionally.
 */
package com.garvatro.citibike.helpers.analytics

import android.content.Context
import android.os.Bundle

import com.garvatro.citibike.extensions.toLogString
import com.garvatro.citibike.helpers.GeneralAnalyticsControllerImpl
import com.garvatro.citibike.tools.Tester
import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationMVP
import com.google.firebase.analytics.FirebaseAnalytics
import com.mapbox.mapboxsdk.geometry.LatLng

open class FirebaseEventHelper(context: Context) {
    private val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logGeneralEvent(eventName: String, bundle: Bundle = Bundle()) {
        // Logs outside tests, and during tests only when Firebase logging is switched on.
        if (!Tester.isTesting || GeneralAnalyticsControllerImpl.isFirebaseLoggingEnabled)
        mFirebaseAnalytics.logEvent(eventName, bundle)
    }

    fun logCreateAccountEvent(email: String, phone: String, passId: String, passType: String) {
        val bundle = Bundle()
        // Spaces in keys become underscores, so "Pass ID" is sent as "Pass_ID", since Firebase
        // parameter names cannot contain spaces.
        bundle.putString("Email".replace(" ", "_"), email)
        bundle.putString("Pass ID".replace(" ", "_"), passId)
        bundle.putString("Phone".replace(" ", "_"), phone)
        bundle.putString("Pass Type".replace(" ", "_"), passType)
        mFirebaseAnalytics.logEvent("action_create_account_emailphone", bundle)
    }

    fun logUserInfoEvent(userInfo: UserInformationMVP.Model) {
        val bundle = Bundle()
        // The backslash escapes the dollar sign, so the key is literally "$FirstName".
        bundle.putString("\$FirstName".replace(" ", "_"), userInfo.getUserFirstName())
        bundle.putString("\$LastName".replace(" ", "_"), userInfo.getUserLastName())
        bundle.putString("\$Gender".replace(" ", "_"), userInfo.getUserGender().toString())
        bundle.putString("Date of Birth".replace(" ", "_"), userInfo.getUserBirthday().toString())
        mFirebaseAnalytics.logEvent("action_enter_demographic_info", bundle)
    }

    fun logECommerceEvent(passId: String, isNewUser: Boolean, passType: String, amount: Double,
                          taxAmount: Double, numberOfConcurrentBikes: Int, location: LatLng?) {
        val bundle = Bundle()
        bundle.putString("Pass ID".replace(" ", "_"), passId)
        bundle.putString("Payment type".replace(" ", "_"), "Credit Card")
        bundle.putString("Number of bikes".replace(" ", "_"), numberOfConcurrentBikes.toString())
        bundle.putString("Purchase Type".replace(" ", "_"), passType)
        // The caller's passType is sent as Purchase Type, while Pass Type records only whether the
        // user is new.
        bundle.putString("Pass Type".replace(" ", "_"), if(isNewUser) "Register" else "Renew")
        // Amounts are taken as cents: 1250 is sent as 12.5.
        bundle.putDouble("revenue".replace(" ", "_"), amount / 100.0)
        bundle.putDouble("Tax".replace(" ", "_"), taxAmount / 100.0)
        // A null location stores a null string value.
        bundle.putString("Last Known Location".replace(" ", "_"), location?.toLogString())
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle)
    }
}

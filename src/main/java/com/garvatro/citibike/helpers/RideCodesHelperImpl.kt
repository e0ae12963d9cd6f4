/*
 * Decides whether the unlock button or the get-pass button should show, from login state, the
 * stored member, a local whitelist flag and two remote-config flags. setMobileUnlockEntitlement
 * registers an inner listener with the Firebase interactor and then requests the entitlement, so
 * the reply lands in ride-code preferences, or clears them on failure. canShowUnlockButton reloads
 * the member before running the private checks, so they never read a stale member.
 */
package com.garvatro.citibike.helpers

import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.interfaces.MobileUnlockEntitlementListener
import com.garvatro.citibike.prefs.RideCodesPreferences
import com.garvatro.citibike.prefs.UserPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RideCodesHelperImpl(private val rideCodesPreferences: RideCodesPreferences,
                          private val userPreferences: UserPreferences,
                          private val firebaseRemoteConfig: FirebaseRemoteConfig,
                          private val firebaseInteractor: FirebaseInteractor) : RideCodesHelper {
    private var member: Member? = null
    private val mobileUnlockEntitlementCallback: MobileUnlockEntitlementListenerImp = MobileUnlockEntitlementListenerImp()
    private var isFirstTime: Boolean = true

    override fun setMobileUnlockEntitlement() {
        // Logged-out users send no request, so stored entitlement stays as it was.
        if (userPreferences.isLoggedIn()) {
            firebaseInteractor.setMobileUnlockEntitlementListener(mobileUnlockEntitlementCallback)
            firebaseInteractor.getUserMobileUnlock()
        }
    }

    override fun canShowUnlockButton(): Boolean {
        // The member field is written only here and read by auxRequestCode, so this must run
        // before it.
        member = userPreferences.getMember()
        val auxRequestCode = auxRequestCode()
        if (isFirstTime) {
            isFirstTime = false
        }
        return auxRequestCode
    }

    private fun auxRequestCode(): Boolean {
        if (!userPreferences.isLoggedIn()) return false
        if (member == null) return false 
        if (member?.currentSubscription == null) return false
        // The whitelist overrides both remote-config rules below but not the login and
        // subscription checks; a whitelisted subscriber with a transit card still gets true.
        if (rideCodesPreferences.isInWhiteList()) return true 
        val hideIfClipperUser = firebaseRemoteConfig.getBoolean("ClipperDisablesMobileUnlock") && member?.hasTransitCardNumber() == true
        if (hideIfClipperUser) return false 
        val hideIfKeyActive = firebaseRemoteConfig.getBoolean("ffaRideCodeTestForActiveKey")
                && member?.bikeKey?.status == "o"
        if (hideIfKeyActive) return false 
        return true
    }

    /**
     * Uses the parameter, not the cached member; short-circuiting guarantees member is non-null at
     * the subscription check.
     */
    override fun showGetPassButton(member: Member?): Boolean = !userPreferences.isLoggedIn() ||
            (member == null) || member.currentSubscription == null

    private inner class MobileUnlockEntitlementListenerImp : MobileUnlockEntitlementListener {
        override fun onSuccess(entitled: Boolean) = rideCodesPreferences.setMobileUnlockEntitlement(entitled)
        override fun onFailure() = rideCodesPreferences.clean()
    }
}

/*
 * Turns a group-ride model into one state and an onboarding flag, and passes eligibility, ride
 * count and purchase details straight through. The onboarding observable reuses getGroupRideState,
 * so both follow the same rules.
 */
package com.garvatro.citibike.controllers.groupride

import com.garvatro.citibike.api.model.GroupRideState
import com.garvatro.citibike.models.ProductDetail
import com.garvatro.citibike.ui.groupride.GroupRideMVP
import rx.Observable

class GroupRideControllerImpl(private val model: GroupRideMVP.Model) : GroupRideMVP.GroupRideController {


    override fun isEligibleToPurchase(): Boolean {
        return model.isEligibleToPurchase()
    }

    override fun getGroupRideState(): GroupRideState {
        // Order matters: a model that is both disabled and usable reports DISABLED, and if no
        // check holds the state also falls back to DISABLED.
        return when {
            model.isDisabled() -> GroupRideState.DISABLED
            model.canUse() -> GroupRideState.CAN_USE
            model.canBuy() -> GroupRideState.CAN_BUY
            else -> GroupRideState.DISABLED
        }
    }

    override fun ridesAvailable(): Int {
        return model.ridesAvailable()
    }

    override fun getPurchaseDetails(): Observable<ProductDetail> {
        return model.getPurchaseDetails()
    }

    override fun groupRideOnboardingObservable(): Observable<Boolean> {
        val shouldShowGroupRideOnboarding = getGroupRideState() != GroupRideState.DISABLED
        val onboardingAlreadySeen = model.isOnboardingAlreadySeen()
        // Emits one value at once: true only for CAN_USE or CAN_BUY when onboarding is unseen.
        return Observable.just(shouldShowGroupRideOnboarding && !onboardingAlreadySeen)
    }
}

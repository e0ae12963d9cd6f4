/*
 * Declares the group ride contracts: the Model offers the eligibility, availability and onboarding
 * checks a screen needs plus a product details stream. GroupRideController declares a similar set
 * that also exposes the raw state and an onboarding stream.
 */
package com.garvatro.citibike.ui.groupride

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.GroupRideState
import com.garvatro.citibike.models.ProductDetail
import rx.Observable

interface GroupRideMVP : MVP {

    interface Model : MVP.Model {
        fun getPurchaseDetails(): Observable<ProductDetail>
        fun isOnboardingAlreadySeen(): Boolean
        fun canBuy(): Boolean
        fun canUse(): Boolean
        fun ridesAvailable(): Int
        fun isDisabled(): Boolean
        fun isEligibleToPurchase(): Boolean
    }

    interface View : MVP.View {

    }

    interface GroupRideController {
        fun getPurchaseDetails(): Observable<ProductDetail>
        fun groupRideOnboardingObservable(): Observable<Boolean>
        fun getGroupRideState(): GroupRideState
        fun ridesAvailable(): Int
        fun isEligibleToPurchase(): Boolean
    }
}

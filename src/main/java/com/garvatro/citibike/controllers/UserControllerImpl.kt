/*
 * Answers user questions by combining login state and flags from the main model, the cached member
 * from member data, statistics from the ride data provider, feature flags and avatars from the
 * resource provider, and a server login check. Most answers first check whether someone is logged
 * in, and fall back to a fixed value when no one is. One method also changes state: the Bike Angel
 * first-time flag is cleared once it has been reported.
 */
package com.garvatro.citibike.controllers

import android.graphics.Bitmap
import com.garvatro.citibike.api.model.Alert
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.ui.main.MainMVP
import com.garvatro.citibike.ui.main.RideDataProvider
import com.garvatro.citibike.ui.map.ResProvider
import rx.Observable

/**
 * This Controller answer to question main API's related to User.
 */
class UserControllerImpl(
        private val mainModel: MainMVP.MainModel,
        private val apiInteractor: MotivateLayerInteractor,
        private val rideDataProvider: RideDataProvider,
        private val memberData: MemberData,
        private val resProvider: ResProvider
) : UserController {

    /**
     * The session counts as valid when checks are skipped or no one is logged in. Otherwise the
     * server check decides through HTTP success, and any error also maps to true, so an error
     * never yields false.
     */
    override fun sessionValidationObservable(): Observable<Boolean> {

        if (mainModel.getSkipCheckLogin() || mainModel.isLoggedIn().not()) {
            return Observable.just(true)
        }

        return apiInteractor.motivateLayerCheckLoginObserver(
                mainModel.getMemberId(), mainModel.getDeviceId()
        )
                .map { it.isSuccessful }
                .onErrorReturn { true }
    }

    override fun getUser(): Member? {
        return memberData.member
    }

    override fun isLoggedIn(): Boolean {
        return mainModel.isLoggedIn()
    }

    override fun memberId(): String {
        return mainModel.getMemberId()
    }

    /**
     * When logged out, a single null is emitted and member data is not fetched.
     */
    override fun updateUserData(): Observable<Member?> = when (isLoggedIn()) {
        true -> memberData.fetch().map { it.member }
        else -> Observable.just(null)
    }

    /**
     * When logged out, a single null is emitted and no statistics are requested.
     */
    override fun updateUserStatistics(): Observable<ClosedRentalStatistics> = when (isLoggedIn()) {
        true -> rideDataProvider.getStatisticsObservable(mainModel.getMemberId())
        else -> Observable.just(null)
    }

    override fun loadUserAvatar(): Bitmap = when (isLoggedIn()) {
        true -> resProvider.getUserAvatar()
        else -> resProvider.loggedOutMenuAvatar
    }


    /**
     * Returns true only when the first-time flag, login and Bike Angel status all hold. It then
     * clears the flag, so every later call returns false.
     */
    override fun isFirstTimeBikeAngel(): Boolean {
        return mainModel.getBikeAngelMapLayerEnabledFirstTime().and(
                mainModel.isLoggedIn()
        ).and(mainModel.isBikeAngel()).also {
            if (it) {
                mainModel.setBikeAngelMapLayerEnabledFirstTime(false)
            }
        }
    }

    override fun isRideInsightEnabled(): Boolean {
        return resProvider.isRideInsightEnabled().and(
                mainModel.isLoggedIn()
        )
    }

    /**
     * Alerts with an empty id are never recorded as seen.
     */
    override fun addAlertSeen(alert: Alert) {
        if (alert.id.isNotEmpty()) {
            mainModel.addSystemAlertSeen(alert.id)
        }
    }

    override fun isFavoritesEnabled(): Boolean = resProvider.isFavoritesEnabled()

    /**
     * Either the feature flag or hidden features enables this.
     */
    override fun isDocklessEnabled(): Boolean =
            resProvider.isSmartBikeFeatureFlagEnabled() || mainModel.isHiddenFeaturesEnabled()

    /**
     * A logged-in user with no cached member counts as not full.
     */
    override fun isFullMember(): Boolean {
        if (isLoggedIn()) {
            memberData.member?.run {
                return isPartial.not()
            }
        }
        return false
    }

    /**
     * The scan range is built from size minus one, so three fields scan indices 0..2 and an empty
     * list gives 0..-1, which skips the loop.
     */
    override fun hasMileagePlan(): Boolean {
        // Without a member or fields list the first index is still checked once
        val mx = mainModel.getMember()?.additionalFields?.size?.minus(1) ?: 0
        (0..mx).forEach {
            val additionalField = mainModel.getMember()?.additionalFields?.get(it)

            val code = additionalField?.code
            val rewardCode = resProvider.getRewardPlanCode()

            // When the member or field list is missing, code is null, so that pass matches only if
            // the reward plan code is also null.
            if (code == rewardCode) {
                return true
            }
        }

        return false
    }

    /**
     * With no cached member, this defaults to true.
     */
    override fun needsFirstKey(): Boolean {
        return memberData.member?.isNeedsFirstKey ?: true
    }

    override fun getMemberInfo(): Member? {
        return memberData.member
    }
}

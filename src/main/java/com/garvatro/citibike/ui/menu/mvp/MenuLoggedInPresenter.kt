/*
 * Drives the logged-in side of the menu by reading member, reward-plan and ride data from the
 * model and resource settings, then pushing them into the view. onCreateView stores the view and
 * sets the avatar, sponsor banner and all-time stats availability once; onResume refreshes name,
 * membership, reward plan, rides, Bike Angel points and how-to-use each time. Item clicks and the
 * member-number timer run as Rx subscriptions held in fields, which onDestroyView unsubscribes.
 * Analytics calls go straight through to the analytics controller.
 */
package com.garvatro.citibike.ui.menu.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.BikeAngel
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.models.RideStatistics
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.navdrawer.MenuAdapter
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MenuLoggedInPresenter(private val model : MenuMVP.Model,
                            private val resProvider: ResProvider,
                            private val generalAnalyticsController: GeneralAnalyticsController,
                            private val userController: UserController) : MenuMVP.Presenter {

    /**
     * Set in onCreateView; every call uses a safe call, so anything invoked before then does
     * nothing.
     */
    private var view: MenuMVP.View? = null

    private var onMenuItemClickSubscription: Subscription? = null

    /**
     * A cold timer, so each subscription starts its own two-second countdown and emits once.
     */
    private var timerObservable = Observable.timer(2, TimeUnit.SECONDS)
    private var timerSubscription: Subscription? = null

    /**
     * Read from resProvider on first use and then cached for the life of this presenter.
     */
    private val rewardPlanEnabled : Boolean by lazy { resProvider.isRewardPlanEnabled() }

    /**
     * The cast throws if the view passed in is not a MenuMVP.View.
     */
    override fun onCreateView(view: MVP.View) {
        this.view = view as MenuMVP.View

        view.setAvatar(userController.loadUserAvatar())
        setSponsorBannerVisibility()
        setAllTimeStatsAvailability()
    }

    /**
     * Runs on every resume, so these values follow changes made while the menu was hidden.
     */
    override fun onResume() {
        setName()
        setMembershipType()
        setRewardPlan()
        setLastRideInfo()
        setBikeAngelPoints()
        setHowToUse()
    }

    override fun onDestroyView() {
        safeUnsubscribe(onMenuItemClickSubscription)
        safeUnsubscribe(timerSubscription)
    }

    override fun onMenuItemClick(adapter: MenuAdapter) {
        // Each call replaces the stored subscription; the view handles the clicked item itself.
        onMenuItemClickSubscription = adapter.itemClickObservable()
                .subscribe(
                        { menuItem ->
                            view?.onItemClick(menuItem)
                        },
                        { throwable -> })
    }

    override fun getMemberId(): String? {
        return model.getMember()?.id
    }

    override fun onRewardPlanJoin() {
        generalAnalyticsController.logMenuEventRewardPlanStartEarning()
        view?.startPlanEnrollment()
    }

    override fun logHelpEvent() {
        generalAnalyticsController.logMenuEventHelp(true)
    }

    override fun logStatsEvent(type : String) {
        generalAnalyticsController.logMenuEventStatsAnimation(type)
    }

    override fun logLastRideEvent() {
        generalAnalyticsController.logMenuEventLastRideDetails()
    }

    override fun logEditProfileEvent() {
        generalAnalyticsController.logMenuEventEditProfile()
    }

    /**
     * An opened details section closes the member number at once; a closed one shows it on a
     * timer.
     */
    override fun onDetailsClick(isOpened: Boolean) {
        if (isOpened) {
            hideMemberNumberContainer()
        } else {
            showMemberNumberContainer()
        }
    }

    private fun hideMemberNumberContainer() {
        // Cancels a pending timer so it cannot hide the container again later.
        safeUnsubscribe(timerSubscription)
        view?.showMemberNumberContainer(false)
    }

    // Shows the member number container and hides it again once the timer fires.
    private fun showMemberNumberContainer() {
        // doOnSubscribe shows the container as soon as this subscribes; observeOn puts the timer's
        // emission, and so the hide, on the Android main thread.
        timerSubscription = timerObservable.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showMemberNumberContainer(true) }
                .subscribe(
                        { hideMemberNumberContainer() },
                        { e ->  }
                )
    }

    private fun setName() {
        // Each missing part becomes empty, so firstName "Ana" with no lastName gives "Ana " and no
        // member gives a single space.
        val fullName = "${model.getMember()?.firstName ?: ""} ${model.getMember()?.lastName ?: ""}"
        view?.setMemberName(fullName)
    }

    private fun setMembershipType() {
        val member = model.getMember()
        val membershipName = member?.getCurrentSubscriptionType()?.name ?: ""

        // Branch order matters: an inactive, non-pending subscription shows "get a pass" before
        // pending or active are checked.
        if (member != null && !member.isCurrentSubscriptionActiveOrPending()) {
            view?.setGetAPass()
        } else if (member != null && member.isCurrentSubscriptionPending()) {
            view?.setPendingMembership(membershipName)
        } else if (member != null && member.isCurrentSubscriptionActive()) {
            view?.setActiveMembership(membershipName)
        } else if (membershipName.isEmpty()) {
            view?.setNoMembershipName()
        }
    }

    private fun setRewardPlan() {
        // Counts as logged in only when the reward plan is also enabled in resources; otherwise
        // the plan is hidden.
        val isLoggedIn = model.isLoggedIn() && rewardPlanEnabled
        // A null or empty number both mean not enrolled, which leads to the enroll prompt.
        val hasRewardPlanNumber = !model.getRewardPlanNumber().isNullOrEmpty()
        val points = model.getRewardPlanPoints()
        val number = model.getRewardPlanNumber() ?: emptyString()

        if (!isLoggedIn) {
            view?.hideRewardPlan()
        } else if (hasRewardPlanNumber) {
            view?.showPlanPoints(points)
            view?.setMemberNumber(number)
        } else {
            view?.showPlanEnroll()
        }
    }

    private fun setLastRideInfo() {
        val rentalStatistics = model.getRentalStatistics()
        // Totals are pushed only when at least one rental exists; otherwise the view keeps
        // whatever it showed.
        if (rentalStatistics != null && rentalStatistics.rentalCount > 0) {
            formatAndShowStatistics(rentalStatistics)
        }

        if (model.hasLastRental()) {
            // getLastClosedRental is only called once hasLastRental says a rental exists.
            view?.setLastRideStatistics(model.getLastClosedRental())
        } else {
            view?.setEmptyLastRideStatistics()
        }
    }

    private fun setHowToUse() {
        view?.setHowToUse(resProvider.isHowToUseEnabled())
    }

    private fun setBikeAngelPoints() {
        // A missing member or Bike Angel record falls back to a default object, and the points
        // show only when its member number is not empty.
        val bikeAngelRewards = model.getMember()?.bikeAngel ?: BikeAngel()

        if (bikeAngelRewards.memberNumber.isNotEmpty()) {
            view?.showBikeAngelPoints(bikeAngelRewards)
        } else {
            view?.hideBikeAngelPoints()
        }
    }

    override fun initReportBikeLayout(adapter: MenuAdapter) {
        view?.showReportBikeLayout(adapter.isReportBikeEnabled)
    }

    private fun formatAndShowStatistics(statistics: ClosedRentalStatistics) {
        val rideStatistics = RideStatistics.getRideStatisticsFromClosedRental(statistics)
        view?.setAllTimeRideStatistics(rideStatistics)
    }

    private fun setSponsorBannerVisibility() {
        // The banner shows when the configured URL has any characters.
        val blockSponsorCount = resProvider.getBlockSponsorMenuUrl().length

        view?.showSponsorBanner(blockSponsorCount > 0)
    }

    private fun setAllTimeStatsAvailability() {
        view?.setAllTimeStatsAvailability(resProvider.isAllTimeStatsAvailable())
    }
}

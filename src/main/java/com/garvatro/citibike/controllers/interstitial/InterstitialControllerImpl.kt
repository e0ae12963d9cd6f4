/*
 * Picks the one interstitial to show by zipping six RxJava checks and ranking their results:
 * corporate email, group-ride onboarding, alert, takeover, rate-app prompt and insights
 * onboarding. Each check turns its own error into a negative result through onErrorReturn, so a
 * failing source does not fail the zip. The rate-app and insights checks both need rental
 * statistics, which exist only when the preferences report a logged-in user. Checks that carry a
 * payload emit a Pair whose first flag says whether to show it.
 */
package com.garvatro.citibike.controllers.interstitial

import com.garvatro.citibike.api.model.Alert
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.controllers.interfaces.AlertsController
import com.garvatro.citibike.controllers.takeover.TakeOverController
import com.garvatro.citibike.models.TakeOver
import com.garvatro.citibike.ui.groupride.GroupRideMVP
import com.garvatro.citibike.ui.main.MainMVP
import com.garvatro.citibike.ui.map.ResProvider
import rx.Observable

class InterstitialControllerImpl(private val resProvider: ResProvider,
                                 private val userPreferences: MainMVP.MainModel,
                                 private val takeOverController: TakeOverController,
                                 private val alertsController: AlertsController,
                                 private val groupRideController: GroupRideMVP.GroupRideController) : InterstitialController {


    /**
     * zip emits only after every source has produced a value or its fallback. The corporate check
     * is a single Observable.just value, so at most one InterstitialType comes out. If any source
     * completes without emitting, nothing is emitted.
     */
    override fun getHighestPriorityInterstitial(): Observable<InterstitialType> {
        return Observable.zip(corporateProgramObservable(),
                groupRideOnboardingObservable(),
                alertsObservable(),
                takeOverObservable(),
                rateAppObservable(),
                insightsOnboardingObservable(),
                this::filterForHighestPriority)
    }

    // The first condition that holds, in this order, decides the interstitial to show.
    private fun filterForHighestPriority(
            isCorporateEmail: Boolean,
            isGroupRideOnboarding: Boolean,
            alertPair: Pair<Boolean, Alert>,
            takeOverPair: Pair<Boolean, TakeOver>,
            rateAppPair: Pair<Boolean, Int>,
            isInsightsOnboarding: Boolean): InterstitialType {
        return when {
            isCorporateEmail -> InterstitialType.CorporateProgramInterstitial()
            isGroupRideOnboarding -> InterstitialType.GroupRideOnboardingInterstitial()
            alertPair.first -> InterstitialType.AlertInterstitial(alertPair.second)
            takeOverPair.first -> InterstitialType.TakeOverInterstitial(takeOverPair.second)
            rateAppPair.first -> InterstitialType.RateAppInterstitial(rateAppPair.second)
            isInsightsOnboarding -> InterstitialType.InsightsOnboardingInterstitial()
            else -> InterstitialType.NoInterstitial()
        }
    }

    /**
     * The member check runs when this method is called, not on subscribe, and a null member counts
     * as false.
     */
    private fun corporateProgramObservable(): Observable<Boolean> {
        return Observable.just(userPreferences.getMember()?.let { member ->
            member.shouldValidateCorporateEmail()
        } ?: false)
                .onErrorReturn { false }
    }

    private fun groupRideOnboardingObservable(): Observable<Boolean> {
        return groupRideController.groupRideOnboardingObservable()
                .onErrorReturn { false }
    }

    /**
     * Each alert becomes (true, alert). On error, an empty Alert with a false flag keeps the zip
     * going. filterForHighestPriority reads the alert only when the flag is true, so the
     * placeholder is never shown.
     */
    private fun alertsObservable(): Observable<Pair<Boolean, Alert>> {
        return alertsController.alertsObservable()
                .map { alert -> Pair(first = true, second = alert) }
                .onErrorReturn { Pair(first = false, second = Alert()) }
    }

    /**
     * Same pattern as alerts: the placeholder TakeOver sits only beside a false flag.
     */
    private fun takeOverObservable(): Observable<Pair<Boolean, TakeOver>> {
        return takeOverController.takeOverObservable()
                .map { takeOver -> Pair(true, takeOver) }
                .onErrorReturn { Pair(false, TakeOver()) }
    }

    /**
     * A null statistics object counts as zero rentals. When logged out, the error path yields
     * (false, 0).
     */
    private fun rateAppObservable(): Observable<Pair<Boolean, Int>> {
        return getRentalStatistics()
                .map { rentalStatistics -> rentalStatistics?.rentalCount ?: 0 }
                .map { rentalCount -> shouldShowRateApp(rentalCount) }
                .onErrorReturn { Pair(false, 0) }
    }

    /**
     * Calls getRentalStatistics again, so the statistics are read once for each check.
     */
    private fun insightsOnboardingObservable(): Observable<Boolean> {
        return getRentalStatistics()
                .map { rentalStatistics -> rentalStatistics?.rentalCount ?: 0 }
                .map { rentalCount -> shouldShowInsightsOnboarding(rentalCount) }
                .onErrorReturn { false }
    }

    // Logged-out users have no statistics; the error makes dependent checks fall back to their defaults.
    private fun getRentalStatistics(): Observable<ClosedRentalStatistics> {
        // When logged in, the statistics are fetched right away, before subscription.
        return when (userPreferences.isLoggedIn()) {
            true -> Observable.just(userPreferences.getRentalStatistics())
            false -> Observable.error(Exception())
        }
    }

    /**
     * Matches exact trigger counts, not a threshold. With triggers 5 and 20, a count of 5 gives
     * (true, 5) and 6 gives (false, 6). Once the message is marked shown, every count gives false.
     * The count is passed on so RateAppInterstitial can carry it.
     */
    private fun shouldShowRateApp(rentalCount: Int) = Pair(!userPreferences.getRateAppMessageShown() && resProvider.getRateAppTrigger().contains(rentalCount), rentalCount)

    /**
     * A threshold, unlike the rate prompt: with a minimum of 3, any count of 3 or more qualifies,
     * if the feature is on and onboarding was not shown.
     */
    private fun shouldShowInsightsOnboarding(rentalCount: Int): Boolean {
        return resProvider.isRideInsightEnabled()
                && !userPreferences.getInsightsOnboardingShown()
                && rentalCount >= resProvider.rideInsightMinimumRentalCount()
    }


}

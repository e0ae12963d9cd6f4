/*
 * Defines the menu screen's contract, split into Model, View and Presenter that extend the shared
 * MVP types. The presenter reads member, reward-plan and rental data from Model and calls View
 * setters to show it; View reports clicks and lifecycle back through Presenter.
 */
package com.garvatro.citibike.ui.menu.mvp

import android.graphics.Bitmap
import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.BikeAngel
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.models.RideStatistics
import com.garvatro.citibike.ui.navdrawer.MenuAdapter
import com.garvatro.citibike.ui.navdrawer.MenuItem

interface MenuMVP : MVP {

    interface Model : MVP.Model {

        /**
         * Returns a non-null rental; the presenter calls it only after hasLastRental returns true.
         */
        fun getLastClosedRental(): ClosedRental

        fun hasLastRental(): Boolean

        fun getMember(): Member?

        fun isLoggedIn(): Boolean

        fun setMember(value: Member?)

        /**
         * May be null; the presenter treats null and empty alike as not enrolled.
         */
        fun getRewardPlanNumber(): String?

        fun getRewardPlanPoints(): Int

        /**
         * May be null; all-time totals are shown only when this is non-null with a positive rental
         * count.
         */
        fun getRentalStatistics(): ClosedRentalStatistics?
    }

    interface View : MVP.View {

        fun onItemClick(menuItem: MenuItem)

        fun setAvatar(avatarBitmap: Bitmap)

        fun showSponsorBanner(visible: Boolean)

        fun setHowToUse(isVisible: Boolean)

        fun setLastRideStatistics(lastClosedRental: ClosedRental)

        fun setEmptyLastRideStatistics()

        fun setAllTimeRideStatistics(stats: RideStatistics)

        fun setAllTimeStatsAvailability(isVisible: Boolean)

        fun hideRewardPlan()

        /**
         * Shown together with setMemberNumber for members who have a reward-plan number.
         */
        fun showPlanPoints(points: Int)

        fun setMemberNumber(number: String)

        fun startPlanEnrollment()

        fun showPlanEnroll()

        fun showReportBikeLayout(isVisible: Boolean)

        fun setNoMembershipName()

        fun setGetAPass()

        fun setPendingMembership(name: String)

        fun setActiveMembership(name: String)

        fun setMemberName(fullName: String)

        /**
         * Called with true when the timer starts and false when it fires or details open.
         */
        fun showMemberNumberContainer(isVisible: Boolean)

        fun showBikeAngelPoints(item: BikeAngel)

        fun hideBikeAngelPoints()
    }

    interface Presenter : MVP.Presenter {

        fun onResume()

        fun initReportBikeLayout(adapter: MenuAdapter)

        fun onMenuItemClick(adapter: MenuAdapter)

        fun getMemberId(): String?

        fun onRewardPlanJoin()

        fun logHelpEvent()

        fun logLastRideEvent()

        fun logEditProfileEvent()

        fun logStatsEvent(type: String)

        /**
         * isOpened tells whether the details section is already open, which decides hiding or
         * timed showing.
         */
        fun onDetailsClick(isOpened: Boolean)
    }
}

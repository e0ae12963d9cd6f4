/*
 * Declares the user operations callers depend on: loading the avatar, refreshing member data and
 * closed-rental statistics as Observables, reading feature flags and login state, and recording
 * seen alerts.
 */
package com.garvatro.citibike.controllers.interfaces

import android.graphics.Bitmap
import com.garvatro.citibike.api.model.Alert
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.api.model.Member
import rx.Observable

interface UserController {

    fun loadUserAvatar(): Bitmap

    /**
     * The emitted Member may be null, so subscribers must handle it.
     */
    fun updateUserData(): Observable<Member?>

    fun updateUserStatistics(): Observable<ClosedRentalStatistics>

    fun hasMileagePlan(): Boolean

    fun isLoggedIn(): Boolean

    fun isFavoritesEnabled(): Boolean

    fun isDocklessEnabled(): Boolean

    fun isFirstTimeBikeAngel(): Boolean

    fun getUser(): Member?

    fun isFullMember(): Boolean

    fun memberId(): String

    fun getMemberInfo(): Member?

    fun needsFirstKey(): Boolean

    fun addAlertSeen(alert: Alert)

    fun isRideInsightEnabled(): Boolean

    fun sessionValidationObservable(): Observable<Boolean>
}

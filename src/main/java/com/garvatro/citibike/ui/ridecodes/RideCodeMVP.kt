/*
 * Defines the contract between the ride code screen and its presenter. It also defines the model
 * shapes the presenter reads: a ride code with its timing and eligible bike count, and the user's
 * rental state and member.
 */
package com.garvatro.citibike.ui.ridecodes

import android.graphics.Bitmap
import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.Member

interface RideCodeMVP {
    interface View : MVP.View {
        fun setStationName(stationName: String?)
        /**
         * RideCodeActivity treats b as whether to show the multi-bike instructions, and draws
         * rideCode only when it is five characters long.
         */
        fun setMainRideCode(avatar: Bitmap, name: String?, rideCode: String, b: Boolean)
        fun setTimer(time: String)
        fun thereIsOpenRide()
        fun showError(exception: PolarisException)
        fun dismiss()
    }

    interface Presenter : MVP.Presenter {
        fun getRideCode(stationId: Int, station_name: String?, subscriptionId: String)
        fun closeAction()
    }

    interface RideCodeModel : MVP.Model {
        var rideCode : String
        var expireTime : Long
        var startTime : Long
        var eligibleBikeCount : Int
    }

    interface UserModel : MVP.Model {
        fun hasOpenRental(): Boolean
        /**
         * Returns null when no member is available, so callers must handle the absent case.
         */
        fun getMember(): Member?
    }

}

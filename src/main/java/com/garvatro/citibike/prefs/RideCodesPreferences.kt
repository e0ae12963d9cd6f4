/*
 * Backs RideCodeMVP.RideCodeModel with the "ride_codes_preferences" store. It holds a ride code,
 * its start and expire times, an eligible bike count and a mobile unlock flag. Missing values read
 * as -1 for the times, 1 for the count, emptyString() for the code and false for the flag. clean()
 * rewrites all five values rather than removing the keys.
 */
package com.garvatro.citibike.prefs

import android.content.Context
import android.content.SharedPreferences

import com.garvatro.citibike.dagger.ForApplication
import com.garvatro.citibike.extensions.applyBoolean
import com.garvatro.citibike.extensions.applyInt
import com.garvatro.citibike.extensions.applyLong
import com.garvatro.citibike.extensions.applyString
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.ui.ridecodes.RideCodeMVP

open class RideCodesPreferences(@param:ForApplication private val context: Context) : RideCodeMVP.RideCodeModel {

    private val preferences: SharedPreferences

    /**
     * preferences has no initializer, so it must be assigned here before any property accessor
     * runs.
     */
    init {
        preferences = context.getSharedPreferences("ride_codes_preferences", Context.MODE_PRIVATE)
    }

    fun clean() {
        setMobileUnlockEntitlement(false)
        // Reset to 0, not removed, so after clean() startTime and expireTime read 0 rather than
        // the -1 returned when the keys were never written.
        startTime = 0L
        expireTime = 0L
        rideCode = emptyString()
        // 1 matches the getter's default, so a cleaned store and a fresh one report the same
        // count.
        eligibleBikeCount = 1
    }

    override var startTime: Long
        get() = getLongValue(START_TIME)
        set(value) {
            applyLong(preferences, START_TIME, value)
        }

    override var expireTime: Long
        get() = getLongValue(EXPIRE_TIME)
        set(value) {
            applyLong(preferences, EXPIRE_TIME, value)
        }

    override var eligibleBikeCount: Int
        get() = preferences.getInt(ELIGIBLE_BIKE_COUNT, 1)
        set(value) {
            applyInt(preferences, ELIGIBLE_BIKE_COUNT, value)
        }

    override var rideCode: String
        get() = preferences.getString(RIDE_CODE, emptyString())
        set(value) {
            applyString(preferences, RIDE_CODE, value)
        }

    /**
     * Reads the same WHITE_LIST key that setMobileUnlockEntitlement writes.
     */
    fun isInWhiteList(): Boolean {
        return getBooleanValue(WHITE_LIST)
    }

    fun setMobileUnlockEntitlement(mobileUnlockEntitlement: Boolean) {
        applyBoolean(preferences, WHITE_LIST, mobileUnlockEntitlement)
    }

    /**
     * INVALID_VALUE (-1) is widened to Long because getLong needs a Long default.
     */
    private fun getLongValue(key: String): Long = preferences.getLong(key, INVALID_VALUE.toLong())

    private fun getBooleanValue(key: String): Boolean = preferences.getBoolean(key, false)

    companion object {
        private const val RIDE_CODE = "ride_code"
        private const val START_TIME = "start_time"
        private const val WHITE_LIST = "white_list"
        private const val EXPIRE_TIME = "expire_time"
        private const val ELIGIBLE_BIKE_COUNT = "eligible_bike_count"

        private const val TAG = "RideCodesPreferences"

        private const val INVALID_VALUE = -1
    }
}

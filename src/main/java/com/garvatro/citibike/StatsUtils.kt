package com.garvatro.citibike

/**
 * Holds the constants shared by the calorie and kilo-format helpers.
 */
class StatsUtils {
    companion object {
        const val CALORIES_PER_METER = 0.02672
        const val K_FACTOR_BIG = 10_000
        const val ONE_THOUSAND = 1000
        const val FIVE_HUNDRED = 500
    }
}

/*
 * Top-level helpers, named StatsUtilsKt for Java callers, that convert distance to calories and
 * format counts for display using the StatsUtils constants.
 */
@file:JvmName("StatsUtilsKt")

package com.garvatro.citibike

import com.garvatro.citibike.StatsUtils.Companion.CALORIES_PER_METER
import com.garvatro.citibike.StatsUtils.Companion.FIVE_HUNDRED
import com.garvatro.citibike.StatsUtils.Companion.K_FACTOR_BIG
import com.garvatro.citibike.StatsUtils.Companion.ONE_THOUSAND
import java.text.NumberFormat

/**
 * Always rounds up. For example, 1000 m gives 26.72, which becomes 27.
 */
fun metersToCalories(meters: Double): Double = Math.ceil(meters * CALORIES_PER_METER)

fun appendKiloPrefix(number: Double): String {
    // From 10_000 onwards numbers has K prefix. Abbreviation requires rounding based on hundreds digit.
    val int = number.toInt()
    return when {
        int >= K_FACTOR_BIG -> {
            // The whole remainder below a thousand (0..999).
            val belowThousand = int % ONE_THOUSAND
            val k = when {
                belowThousand >= FIVE_HUNDRED -> 1
                else -> 0
            }
            // For example, 12_499 gives 12 + 0, so "12k", while 12_500 gives 13, so "13k". Any
            // fraction is dropped by toInt first.
            val x = (int / ONE_THOUSAND) + k
            "$x" + "k"
        }
        else -> {
            // Below 10_000, uses locale grouping, such as "9,999" in a US locale.
            NumberFormat.getIntegerInstance().format(int.toLong())
        }
    }
}

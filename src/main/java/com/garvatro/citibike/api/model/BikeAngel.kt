/*
 * Holds a member's number, start time in milliseconds and three point totals, each with a default
 * value.
 */
package com.garvatro.citibike.api.model

import com.garvatro.citibike.extensions.emptyString

data class BikeAngel(
        var memberNumber: String = emptyString(),
        var bikeAngelSinceMs: Long = 0,
        var pointsCurrentMonth: Int = 0,
        var pointsCurrentYear: Int = 0,
        var pointsLifetime: Int = 0)

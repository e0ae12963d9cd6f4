/*
 * Records one finished rental as a fitness activity, through a single method.
 */
package com.garvatro.citibike.helpers

import com.garvatro.citibike.api.model.ClosedRental

interface GoogleFitController {
    fun logRide(closedRental: ClosedRental)
}

/*
 * Component that injects RideTrackingService, using the activity scope for a service.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.services.RideTrackingService

@ActivityScope
interface RideTrackingServiceComponent {
    fun inject(rideTrackingService: RideTrackingService)
}

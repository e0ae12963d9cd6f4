/*
 * Unlock entry points by code, NFC, typed number or scanned bike id. init takes the UnlockAction
 * callbacks, and clearSubscriptions is the teardown call.
 */
package com.garvatro.citibike.controllers.unlock

import com.garvatro.citibike.models.MapLocation

interface UnlockController {
    fun init(action: UnlockAction)
    fun clearSubscriptions()
    fun unlockBikeWithCode(location: MapLocation)
    fun unlockSmartBikeWithNfc()
    fun unlockSmartBikeWithNumber()
    fun onSmartBikeScanned(bikeId: String)
}

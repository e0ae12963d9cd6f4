/*
 * Holds the key names used to look up remote config entries such as the kill switch, the minimum
 * build, the dockless toggle and the unlock distance. The constants are keys, not the values
 * themselves.
 */
package com.garvatro.citibike.constants

object RemoteConfigConstants {
  const val IS_KILL_SWITCH_ACTIVE = "isKillSwitchActive"
  const val RIDE_CODE_CHECK_FOR_ACTIVE_KEY = "ffaRideCodeTestForActiveKey"
  const val TRANSIT_CARD_DISABLES_MOBILE_UNLOCK = "ClipperDisablesMobileUnlock"
  const val RIDE_CODES_DISTANCE_REQUEST = "RideCodeRequestStationDistance"
  const val CONFIG_MIN_BUILD = "AppMinBuildAndroid"
  const val ACTIVE_ORGANIC_TAKEOVERS = "ActiveOrganicTakeovers"
  const val DOCKLESS_ENABLED = "DocklessEnabled"
  const val SMARTBIKE_UNLOCK_DISTANCE_METERS = "SmartbikeUnlockDistanceMeters"
  const val GROUP_RIDE_PRODUCT_ID = "GroupRideProductId"

}

package com.garvatro.citibike.constants

/**
 * Constants to turn on/off debug functionality.
 */
internal object DebugConsts {
  /**
   * A plain val rather than const, so uses read it instead of inlining it.
   */
  val CAN_RENT_FAR_FROM_STATION = false
}

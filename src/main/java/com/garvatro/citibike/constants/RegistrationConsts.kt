/*
 * Holds the pass icon type strings and the integer codes for the registration steps, from SIGN_UP
 * at 0 up to 5.
 */
package com.garvatro.citibike.constants

internal object RegistrationConsts {
    const val PASS_ICON_TYPE_BIKE = "bike"
    const val PASS_ICON_TYPE_CALENDAR = "calendar"
    const val PASS_ICON_TYPE_CLOCK = "clock"

    const val SIGN_UP = 0
    const val SUBSCRIPTION = 1
    const val QUOTATION = 2
    const val BILLING = 3
    const val CONFIG = 4
    const val RENEW = 5
    const val REGISTRATION = 5

}

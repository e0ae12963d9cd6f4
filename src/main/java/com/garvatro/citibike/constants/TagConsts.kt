/*
 * Holds string tags, each equal to its own constant name, so a tag can be recognized from its text
 * alone.
 */
package com.garvatro.citibike.constants

internal object TagConsts {
    const val SIGN_UP = "SIGN_UP"
    const val SUBSCRIPTION = "SUBSCRIPTION"
    const val REWARD_PLAN = "REWARD_PLAN"
    const val PLAY_SERVICES = "PLAY_SERVICES"
    const val IS_SIGNED_UP = "IS_SIGNED_UP"
    const val RIDE_CODE = "RIDE_CODE"
    const val SMART_BIKE = "SMART_BIKE"
    const val ACCOUNT_SUSPENDED = "ACCOUNT_SUSPENDED"
}

/*
 * Enumerates three group ride states, with no fields or methods.
 */
package com.garvatro.citibike.api.model

enum class GroupRideState {
    DISABLED, CAN_BUY, CAN_USE
}

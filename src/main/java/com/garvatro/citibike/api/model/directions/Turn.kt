/*
 * Maps the turn-type strings of directions data to Turn values and to drawable icon ids. The two
 * companion lookups take the same raw string but are independent when statements, so a new turn
 * string has to be added to both to get an enum value and a matching icon.
 */
package com.garvatro.citibike.api.model.directions

import com.garvatro.citibike.R

enum class Turn {

    ARRIVE,
    DEPART,
    GET_SMART_BIKE,
    GET_BIKE,
    RETURN_BIKE,

    U_TURN,
    SHARP_RIGHT,
    SHARP_LEFT,
    LEFT,
    RIGHT,
    SLIGHT_LEFT,
    SLIGHT_RIGHT,
    STRAIGHT;

    companion object {

        /**
         * Matching is exact and case-sensitive, so "Left" or "u-turn" falls through to null and
         * callers must handle a missing Turn.
         */
        fun createFromString(turnType: String): Turn? {
            return when (turnType) {
                "slight right" -> Turn.SLIGHT_RIGHT
                "get smart bike" -> Turn.GET_SMART_BIKE
                "return bike" -> Turn.RETURN_BIKE
                "sharp left" -> Turn.SHARP_LEFT
                "arrive" -> Turn.ARRIVE
                "depart" -> Turn.DEPART
                "slight left" -> Turn.SLIGHT_LEFT
                "sharp right" -> Turn.SHARP_RIGHT
                "left" -> Turn.LEFT
                "right" -> Turn.RIGHT
                "uturn" -> Turn.U_TURN
                "straight" -> Turn.STRAIGHT
                "get bike" -> Turn.GET_BIKE
                else -> null
            }
        }

        /**
         * Unknown strings get the station search icon instead of null. Arrive, depart and straight
         * share the straight arrow, and both bike pickup strings share the station start icon, so
         * the icon alone can't tell these cases apart.
         */
        fun createIconIdFromType(turnType: String): Int {
            return when (turnType) {
                "slight right" -> R.drawable.ic_direction_slight_right
                "get smart bike" -> R.drawable.ic_directions_station_start
                "return bike" -> R.drawable.ic_directions_station_end
                "sharp left" -> R.drawable.ic_direction_sharp_left
                "arrive" -> R.drawable.ic_direction_straight
                "depart" -> R.drawable.ic_direction_straight
                "slight left" -> R.drawable.ic_direction_slight_left
                "sharp right" -> R.drawable.ic_direction_sharp_right
                "left" -> R.drawable.ic_direction_plain_left
                "right" -> R.drawable.ic_direction_plain_right
                "uturn" -> R.drawable.ic_direction_u_turn
                "straight" -> R.drawable.ic_direction_straight
                "get bike" -> R.drawable.ic_directions_station_start
                else -> R.drawable.ic_search_station
            }
        }
    }
}

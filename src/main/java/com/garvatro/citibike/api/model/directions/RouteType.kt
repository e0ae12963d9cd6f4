package com.garvatro.citibike.api.model.directions

enum class RouteType {

    CYCLING, WALKING;

    companion object {

        /**
         * Matches only the exact lowercase strings; "Walking" or any other value yields null.
         */
        fun createFromString(routeType: String): RouteType? {
            return when (routeType) {
                "walking" -> RouteType.WALKING
                "cycling" -> RouteType.CYCLING
                else -> null
            }
        }
    }

}

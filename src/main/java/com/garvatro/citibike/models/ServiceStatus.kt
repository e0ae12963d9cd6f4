/*
 * Enumerates service states, including three valet levels: limited, full and available.
 */
package com.garvatro.citibike.models

enum class ServiceStatus {
    ACTIVE,
    COMING_SOON,
    OUT_OF_SERVICE,
    VALET_LIMITED,
    VALET_FULL,
    VALET_AVAILABLE
}

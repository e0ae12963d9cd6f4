/*
 * Models a bike-share station that Gson fills from JSON keys named in the annotations, and exposes
 * it as a MapLocation by forwarding id, description and coordinates to the raw fields. Derived
 * properties turn the raw flags into display values: serviceStatus runs ordered checks so
 * installation and rental state win over valet state, and pinColor maps the icon key to a color
 * resource.
 */
package com.garvatro.citibike.models

import com.garvatro.citibike.R
import com.google.gson.annotations.SerializedName

data class Station(
    @SerializedName("id") val station_id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("lat") var lat: Double,
    @SerializedName("lon") var lon: Double,
    @SerializedName("capacity") val capacity: Int,
    @SerializedName("bikes_available") val bikesAvailable: Int,
    @SerializedName("ebikes_available") val ebikesAvailable: Int,
    @SerializedName("bikes_disabled") val bikesDisabled: Int,
    @SerializedName("docks_available") val docksAvailable: Int,
    @SerializedName("docks_disabled") val docksDisabled: Int,
    @SerializedName("installed") val installed: Boolean,
    @SerializedName("renting") val renting: Boolean,
    @SerializedName("returning") val returning: Boolean,
    @SerializedName("last_reported") val last_reported: Long,
    @SerializedName("ba_score") val bikeAngelScore: Int,
    @SerializedName("sponsor_name") val sponsorName: String?,
    @SerializedName("sponsor_image_url") val sponsorImageUrl: String?,
    @SerializedName("sponsor_link_out_url") val sponsorSiteUrl: String?,
    @SerializedName("valet_status") val valetStatus: String?,
    @SerializedName("valet_summary") val valetSummary: String?,
    @SerializedName("valet_description") val valetDescription: String?,
    @SerializedName("valet_schedule") val valetSchedule: String?,
    @SerializedName("valet_link") val valetLink: String?,
    @SerializedName("accepts_dockable_bikes") val acceptsDockableBikes: Boolean,
    @SerializedName("accepts_lockable_bikes") val acceptsLockableBikes: Boolean,
    var bikes: List<Bike>,
    var iconDotDock: String?
) : MapLocation {
    // Starts at 0.0 until something assigns it; because it is declared in the body and not in the
    // constructor, the data class equals, hashCode and copy ignore it.
    override var distanceFromCurrentLocationInMeters: Double = 0.0

    override val description: String?
        get() {
            return name
        }

    override val id: String
        get() {
            return station_id
        }

    override val latitude: Double
        get() {
            return lat
        }

    override val longitude: Double
        get() {
            return lon
        }

    val isActive: Boolean
        get() {
            // For example, an installed, renting station with 0 bikes and 3 docks counts as
            // active.
            return installed && renting && (bikesAvailable + docksAvailable) > 0
        }

    private fun comingSoon(): Boolean {
        return !installed
    }

    private fun outOfService(): Boolean {
        // Applies only to installed stations, so an uninstalled one is reported as coming soon,
        // not out of service.
        return installed && (!renting || (bikesAvailable == 0 && docksAvailable == 0))
    }

    private fun valetLimited(): Boolean {
        return valetStatus == LIMITED
    }

    private fun valetFull(): Boolean {
        return valetStatus == FULL
    }

    private fun valetAvailable(): Boolean {
        return valetStatus == AVAILABLE
    }

    val isVirtualStation: Boolean
        get() {
            return acceptsLockableBikes
        }

    val stationId: Int
        get() {
            // toInt throws NumberFormatException when the id is not a plain decimal integer.
            return station_id.toInt()
        }

    val type: Type
        get() {
            return Type.STATION
        }

    val serviceStatus: ServiceStatus
        get() {
            // Order decides ties: an uninstalled station whose valetStatus is full still reports
            // COMING_SOON, and a null or unmatched valetStatus on a working station falls through
            // to ACTIVE.
            return when {
                comingSoon() -> ServiceStatus.COMING_SOON
                outOfService() -> ServiceStatus.OUT_OF_SERVICE
                valetLimited() -> ServiceStatus.VALET_LIMITED
                valetFull() -> ServiceStatus.VALET_FULL
                valetAvailable() -> ServiceStatus.VALET_AVAILABLE
                else -> ServiceStatus.ACTIVE
            }
        }

    val pinColor: Int
        get() {
            // Any other icon key, null included, gives red.
            return when (iconDotDock) {
                "dot-green" -> R.color.green
                "dot-yellow" -> R.color.orange
                else -> R.color.red
            }
        }

    // Matched against valetStatus by the private valet checks.
    companion object {
        const val FULL = "full"
        const val AVAILABLE = "available"
        const val LIMITED = "limited"
        const val NONE = "none"
    }

    fun bikes(): List<Bike> {
        return bikes ?: emptyList()
    }
}

/*
 * Gathers behind one interface the configuration and resources that the map screen reads. These
 * include the menu URLs and avatar bitmaps, the default coordinates and map bounds, the compass
 * margins, and the route preview icons. It also covers language and availability strings and a set
 * of boolean feature flags.
 */
package com.garvatro.citibike.ui.map

import android.graphics.Bitmap

import com.garvatro.citibike.api.model.directions.RouteType
import com.mapbox.mapboxsdk.annotations.Icon
import com.mapbox.mapboxsdk.geometry.LatLngBounds

interface ResProvider {
    fun getSponsorMenuUrl(): String
    fun getBlockSponsorMenuUrl(): String
    fun getUserAvatar(): Bitmap
    val loggedOutMenuAvatar: Bitmap
    fun defaultLat(): Double
    fun defaultLong(): Double
    fun currentLocationString(): String
    /**
     * Four separate bound values are given alongside the LatLngBounds from mapBounds.
     */
    fun northBound(): Double
    fun eastBound(): Double
    fun southBound(): Double
    fun westBound(): Double
    val compassMarginTop: Int
    val compassMarginRight: Int
    fun getRateAppTrigger(): IntArray
    fun mapBounds(): LatLngBounds
    fun earlyRenewalEnabled(): Boolean
    fun getGenderCode(genderId: Int): String
    fun mapPreviewStartIcon(): Icon
    fun mapPreviewEndIcon(): Icon
    /**
     * Builds a marker icon from the chosen route type and its total time.
     */
    fun mapPreviewTime(selectedRouteType: RouteType, totalTime: Double): Icon
    fun getLanguage(): String
    fun getStationAvailability(id: Int, bikeType: Int): String
    fun getVirtualStationAvailability(id: Int) : String
    /**
     * Nullable, so callers must handle the case where there is no reward plan code.
     */
    fun getRewardPlanCode(): String?
    fun rideInsightMinimumRentalCount(): Int
    fun autoRenewOptInRequired(): Boolean
    fun correspondenceOptInRequired(): Boolean
    fun mapBoxAttributionColor(): Int

    fun isTransitCardEnabled(): Boolean
    fun isEbikeEnabled(): Boolean
    fun isEbikeEmptyMsgEnabled(): Boolean
    fun isEbikeTutorialEnabled(): Boolean
    fun isRideInsightEnabled(): Boolean
    fun isRewardPlanEnabled(): Boolean
    fun isSingleSignupEnabled(): Boolean
    fun isForgotPasswordLinkEnabled(): Boolean

    fun isFavoritesEnabled(): Boolean

    fun isAllTimeStatsAvailable(): Boolean

    fun isSmartBikeFeatureFlagEnabled(): Boolean
    /**
     * Separate bounds and a system name used with the smart bike flag.
     */
    fun smartBikeBounds(): LatLngBounds
    fun smartBikeSystemName(): String
    fun isHowToUseEnabled() : Boolean
    fun getReportABikeEnabledAllBikeTypes(): Boolean

    val wrenchReportUrl: String
}

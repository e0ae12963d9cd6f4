/*
 * Supplies the map screen and its features with configuration read from Android resources
 * (strings, booleans, integers, arrays, plurals, dimensions, drawables), one Firebase Remote
 * Config flag and the stored user preferences. Coordinates are kept as string resources and are
 * parsed to doubles by one private helper, which feeds both single values and the bounding boxes.
 * Map icons come from Mapbox's IconFactory, either straight from a drawable or from a layout drawn
 * into a bitmap. Each call reads its values again, except the reward plan code, which is read once
 * when the object is built.
 */
package com.garvatro.citibike.ui.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.directions.RouteType
import com.garvatro.citibike.extensions.getUserAvatar
import com.garvatro.citibike.extensions.secondsToFriendlyTime
import com.garvatro.citibike.prefs.UserPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mapbox.mapboxsdk.annotations.Icon
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds

class ResProviderImpl(private val context: Context,
                      private val userPreferences: UserPreferences,
                      private val firebaseRemoteConfig: FirebaseRemoteConfig) : ResProvider {
    /**
     * Read once when the object is built, so getRewardPlanCode returns this same string for the
     * object's whole life. isRewardPlanEnabled treats an empty value as the plan being off.
     */
    private val rewardPlanCode = context.getString(R.string.reward_plan_code)

    override fun northBound(): Double {
        return getAsDouble(R.string.north_bound)
    }

    override fun southBound(): Double {
        return getAsDouble(R.string.south_bound)
    }

    override fun eastBound(): Double {
        return getAsDouble(R.string.east_bound)
    }

    override fun westBound(): Double {
        return getAsDouble(R.string.west_bound)
    }

    override fun defaultLat(): Double {
        return getAsDouble(R.string.default_lat)
    }

    override fun defaultLong(): Double {
        return getAsDouble(R.string.default_long)
    }

    /**
     * LatLngBounds.from takes its arguments in north, east, south, west order. The four
     * coordinates are read again here rather than through northBound() and the other getters.
     */
    override fun mapBounds(): LatLngBounds {
        return LatLngBounds.from(getAsDouble(R.string.north_bound), getAsDouble(R.string.east_bound), getAsDouble(R.string.south_bound), getAsDouble(R.string.west_bound))
    }

    override fun getSponsorMenuUrl(): String {
        return context.getString(R.string.sponsor_in_menu_url)
    }

    override fun getBlockSponsorMenuUrl(): String {
        return context.getString(R.string.block_sponsor_in_menu_url)
    }

    override fun correspondenceOptInRequired(): Boolean {
        return context.resources.getBoolean(R.bool.require_email_opt_in)
    }

    override fun autoRenewOptInRequired(): Boolean {
        return context.resources.getBoolean(R.bool.require_auto_renew_opt_in)
    }

    override fun earlyRenewalEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.early_renewal_enabled)
    }

    override fun isRideInsightEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.ride_insight_enabled)
    }

    override fun rideInsightMinimumRentalCount(): Int {
        return context.resources.getInteger(R.integer.insights_onboarding_ride_count)
    }

    override fun getRateAppTrigger(): IntArray {
        return context.resources.getIntArray(R.array.rate_app_ride_count);
    }

    private fun getAsDouble(stringId: Int): Double {
        val string = context.getString(stringId)
        return string.toDouble()
    }

    override fun isSmartBikeFeatureFlagEnabled(): Boolean {
        // Either source turns the feature on. Because of short-circuiting, a true resource value
        // skips the remote lookup. A remote key that has no value reads as false.
        return context.resources.getBoolean(R.bool.smart_bike_enabled) || firebaseRemoteConfig.getBoolean("DocklessEnabled")

    }

    override fun isEbikeEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.ebikes_enabled)
    }

    override fun isEbikeTutorialEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.ebike_tutorial_enabled)
    }

    override fun isEbikeEmptyMsgEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.ebike_charge_level_message)
    }

    override fun isTransitCardEnabled(): Boolean {
        // True if either the transit card flag or the NFC flag is set in resources.
        return context.resources.getBoolean(R.bool.transit_card_enabled) || context.resources.getBoolean(R.bool.nfc_enabled)
    }

    override fun isRewardPlanEnabled(): Boolean {
        return getRewardPlanCode().isNotEmpty()
    }

    override fun smartBikeSystemName(): String {
        // The system name string is passed as the format argument of the unlock_smart_bike text.
        return context.resources.getString(R.string.unlock_smart_bike, context.resources.getString(R.string.smart_bike_system_name))
    }

    override fun smartBikeBounds(): LatLngBounds {
        // Uses the same north, east, south, west order as mapBounds, with the smart bike area
        // resources.
        return LatLngBounds.from(getAsDouble(R.string.smartbike_area_north_bound),
                getAsDouble(R.string.smartbike_area_east_bound),
                getAsDouble(R.string.smartbike_area_south_bound),
                getAsDouble(R.string.smartbike_area_west_bound))
    }

    override val wrenchReportUrl: String get() {
        return context.resources.getString(R.string.wrench_report_url)
    }


    @Suppress("deprecation")
    override fun mapPreviewStartIcon(): Icon {
        return IconFactory.getInstance(context).fromResource(R.drawable.ic_map_pin_departure)
    }

    @Suppress("deprecation")
    override fun mapPreviewEndIcon(): Icon {
        return IconFactory.getInstance(context).fromResource(R.drawable.ic_map_pin_destination)
    }

    // Renders the travel time view into a bitmap used as a map icon
    @Suppress("deprecation")
    @SuppressLint("InflateParams")
    override fun mapPreviewTime(routeType: RouteType, seconds: Double): Icon {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent because the view is never attached to a window. It only serves
        // as a template that is drawn into a bitmap.
        val view = inflater.inflate(R.layout.map_preview_time, null)

        val timeView = view.findViewById<TextView>(R.id.map_time_textView)
        timeView.text = seconds.secondsToFriendlyTime(context)

        val iconView = view.findViewById<ImageView>(R.id.map_time_imageView)
        // Route types other than walking and cycling keep whatever image the layout declares.
        when (routeType) {
            RouteType.WALKING -> iconView.setImageResource(R.drawable.ic_walker)
            RouteType.CYCLING -> iconView.setImageResource(R.drawable.ic_biker)
            else -> {
            }
        }

        // UNSPECIFIED lets the view take its natural size for the current text. measure and layout
        // must both run before draw, or the measured size stays zero and nothing is drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // ARGB_8888 keeps the transparent background around the bubble. Bitmap.createBitmap throws
        // if the measured width or height is zero.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return IconFactory.getInstance(context).fromBitmap(bitmap)
    }

    override fun currentLocationString(): String {
        return context.getString(R.string.plan_a_ride_current_location_header)
    }


    override fun getLanguage(): String {
        return context.resources.getString(R.string.lang)
    }

    override fun getRewardPlanCode(): String {
        return rewardPlanCode
    }

    override fun getReportABikeEnabledAllBikeTypes(): Boolean {
        return context.resources.getBoolean(R.bool.report_a_bike_enabled_for_all_bike_types)
    }

    override fun isSingleSignupEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.single_signup_enabled)
    }

    override fun getGenderCode(position: Int): String {
        val codes = context.resources.getStringArray(R.array.gender_code)
        // Any position outside the array, including a negative one, falls back to "o". For
        // example, position 5 with three codes returns "o".
        return if (position in 0..codes.lastIndex) codes[position] else "o"
    }

    override fun getStationAvailability(bikeCount: Int, dockCount: Int): String {
        // bikeCount both picks the plural form and fills the number into the text, and dockCount
        // does the same. So 1 bike and 3 docks gives the singular bike phrase, then the middle
        // dot, then the plural dock phrase.
        return context.resources.getQuantityString(R.plurals.bike_count, bikeCount, bikeCount) +
                context.getString(R.string.middle_dot) +
                context.resources.getQuantityString(R.plurals.dock_count, dockCount, dockCount)
    }

    override fun getVirtualStationAvailability(bikeCount: Int): String {
        return context.resources.getQuantityString(R.plurals.dockless_bike_count, bikeCount, bikeCount)
    }

    override fun isForgotPasswordLinkEnabled(): Boolean {
        val passwordReset = context.resources.getString(R.string.forgot_password_website)
        // True only when the reset URL resource holds a non-empty string.
        return !(passwordReset == null || passwordReset.isEmpty())
    }

    override fun isAllTimeStatsAvailable(): Boolean {
        // The resource names what to hide, so its value is inverted here.
        return !context.resources.getBoolean(R.bool.hideAllTimeStatsAndHistory);
    }


    override fun isHowToUseEnabled(): Boolean {
        // Requires the resource flag, and also either the smart bike flag (which may consult
        // remote config) or the user's hidden features setting.
        return context.resources.getBoolean(R.bool.how_to_use_enabled) && (isSmartBikeFeatureFlagEnabled() || userPreferences.isHiddenFeaturesEnabled())
    }

    override val loggedOutMenuAvatar: Bitmap get() {
        // Decodes a new bitmap from the drawable on every access.
        return BitmapFactory.decodeResource(context.resources, R.drawable.img_baseline_menu)
    }

    override fun getUserAvatar(): Bitmap {
        // The avatar is looked up from the member id stored in user preferences.
        return context.getUserAvatar(userPreferences.getMemberId())
    }

    override fun mapBoxAttributionColor(): Int {
        return ContextCompat.getColor(context, R.color.white)
    }

    @get:SuppressLint("PrivateResource")
    override val compassMarginTop: Int get() {
        // Each dimension is cut to an int on its own before the sum, so fractions are lost per
        // term. For example, 8.5 + 40.5 + 2.5 gives 8 + 40 + 2 = 50, not 51.
        return context.resources.getDimension(R.dimen.marginX_small).toInt() +
                context.resources.getDimension(R.dimen.design_fab_size_mini).toInt() +
                context.resources.getDimension(R.dimen.margin_miniExtra).toInt()
    }

    override val compassMarginRight: Int get() {
        // The pixel value is truncated toward zero, so 15.75 becomes 15.
        return context.resources.getDimension(R.dimen.spacing).toInt()
    }

    override fun isFavoritesEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.favorites_enabled)
    }
}

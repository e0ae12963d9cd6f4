/*
 * Keeps the rider's account and app state on the device in one private SharedPreferences file.
 * This covers the access token, the member profile, rentals, billing and tax data, and many
 * one-time screen flags. Object values are turned into JSON strings with Gson and stored under
 * fixed keys, while flags and numbers are read and written directly. Login state comes only from
 * the stored access token, so logIn writes the token before the member, and logOut clears rentals,
 * the token and the member and resets related flags. Changes to the member, the open rentals and
 * the last closed rental are also pushed to subscribers on the Android main thread.
 */
package com.garvatro.citibike.prefs

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Log
import com.garvatro.citibike.R
import com.garvatro.citibike.threadSafeMutableLazy
import com.garvatro.citibike.api.model.AccountBillingResponse
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.api.model.GroupRide
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.MotivateLayerLoginResponse
import com.garvatro.citibike.api.model.OpenRental
import com.garvatro.citibike.api.model.TaxRegion
import com.garvatro.citibike.dagger.ForApplication
import com.garvatro.citibike.extensions.applyBoolean
import com.garvatro.citibike.extensions.applyLong
import com.garvatro.citibike.extensions.applyString
import com.garvatro.citibike.extensions.emptyJson
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.fileExists
import com.garvatro.citibike.extensions.getLong
import com.garvatro.citibike.extensions.getString
import com.garvatro.citibike.services.RideTrackingService
import com.garvatro.citibike.ui.main.MainMVP
import com.garvatro.citibike.ui.main.RideDataModel
import com.garvatro.citibike.ui.menu.ProfilePictureActivity
import com.garvatro.citibike.ui.menu.mvp.LastRideDetailMVP
import com.garvatro.citibike.ui.menu.mvp.MenuMVP
import com.garvatro.citibike.ui.menu.mvp.ProfileMVP
import com.garvatro.citibike.ui.menu.mvp.RideDetailMVP
import com.garvatro.citibike.ui.menu.mvp.RideHistoryMVP
import com.garvatro.citibike.ui.registration.payment.PaymentMVP
import com.garvatro.citibike.ui.registration.signup.loginpurchase.LoginPurchaseMVP
import com.garvatro.citibike.ui.rewardplan.RewardPlanNumberMVP
import com.garvatro.citibike.ui.ridecodes.RideCodeMVP
import com.garvatro.citibike.ui.wrenchreport.WrenchReportMVP
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import siftscience.android.Sift

/**
 * One object serves as the model for many screens, so every screen reads and writes the same
 * stored values under the same keys.
 */
class UserPreferences(private @ForApplication val context: Context, private val gson: Gson) : MainMVP.MainModel, RideDataModel,
        LastRideDetailMVP.Model, MenuMVP.Model, ProfileMVP.Model, RideDetailMVP.Model, RideHistoryMVP.Model,
        PaymentMVP.UserModel, LoginPurchaseMVP.UserModel, RewardPlanNumberMVP.Model,
        RideCodeMVP.UserModel, WrenchReportMVP.Model {

    /**
     * All reads and writes in this class go through this single private file. Its name is a public
     * constant, so other code can open the same file.
     */
    private val mPreferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * A publish subject reaches only the observers subscribed at the moment a value is emitted.
     * Earlier values are not replayed to later subscribers.
     */
    private val memberChangeSubject = PublishSubject.create<Member?>()
    /**
     * The lazy delegate builds the main-thread view once, and every caller then shares it. Each
     * emission on the subject arrives on the Android main thread.
     */
    val memberChange by lazy { memberChangeSubject.observeOn(AndroidSchedulers.mainThread()) }
    private val openRentalsChangeSubject = PublishSubject.create<List<OpenRental>>()
    override val openRentalsChange by lazy { openRentalsChangeSubject.observeOn(AndroidSchedulers.mainThread()) }
    private val lastClosedRentalChangeSubject = PublishSubject.create<ClosedRental>()
    override val lastClosedRentalChange by lazy { lastClosedRentalChangeSubject.observeOn(AndroidSchedulers.mainThread()) }

    /**
     * The member is parsed from stored JSON on first read and then kept in memory. Assigning to
     * this property replaces the in-memory copy, while setMember also writes the new value back to
     * storage.
     */
    private var memberInternal: Member? by threadSafeMutableLazy { fromJson(MEMBER_DATA, Member::class.java) }

    /**
     * A cached member is hidden once the access token is blank, so callers see null after logout
     * even before the cache is cleared.
     */
    override fun getMember(): Member? {
        return if (isLoggedIn()) memberInternal else null
    }

    /**
     * A non-null member is dropped while logged out, so the token has to be stored first. A null
     * member always goes through. Observers are notified before the JSON is written.
     */
    override fun setMember(member: Member?) {
        if (!isLoggedIn() && member != null) return
        memberInternal = member
        memberChangeSubject.onNext(member)
        toJson(MEMBER_DATA, member)
    }

    override fun setUserBillingInfo(billingInfo: AccountBillingResponse?) {
        toJson(BILLING_INFO, billingInfo)
    }

    override fun getUserBillingInfo(): AccountBillingResponse? {
        return fromJson<AccountBillingResponse>(BILLING_INFO)
    }

    /**
     * logOut resets this to 0, so a stored value of 0 means no member update has been recorded for
     * the current login.
     */
    var memberUpdateTimestamp: Long
        get() {
            return mPreferences.getLong(MEMBER_DATA_UPDATE_TIMESTAMP)
        }
        set(timestamp) {
            mPreferences.applyLong(MEMBER_DATA_UPDATE_TIMESTAMP, timestamp)
        }

    override fun setTaxRegion(taxRegion: TaxRegion?) {
        toJson(TAX_REGION, taxRegion)
    }

    override fun getTaxRegion(): TaxRegion? {
        return fromJson<TaxRegion>(TAX_REGION)
    }

    /**
     * With no member, for example when logged out, this returns false.
     */
    override fun isPartial(): Boolean = getMember()?.isPartial ?: false

    override fun getGroupRide(): GroupRide {
        // Returns a fresh default GroupRide when nothing parseable is stored, so callers never get
        // null.
        return fromJson<GroupRide>(GROUP_RIDE) ?: GroupRide()
    }

    fun setGroupRide(groupRide: GroupRide) {
        toJson(GROUP_RIDE, groupRide)
    }

    /**
     * The token is set first because setMember ignores a non-null member unless isLoggedIn sees a
     * non-blank token. If the response has no token, the member is not stored and getMember stays
     * null. The Sift and profile-picture steps then see no id.
     */
    override fun logIn(loginResponse: MotivateLayerLoginResponse) {
        setAccessToken(loginResponse.memberAccessToken?.accessToken)
        val member = loginResponse.member
        setMember(member)
        logUserDetails()
        val sift = Sift.get()
        if (sift != null) {
            sift.setUserId(getMember()?.id)
            sift.upload(true)
        }
        setGotoLogin(false)
        // The profile-picture flag follows whether a file named for this member's id exists in app
        // storage.
        getMember()?.id?.let { hasProfilePicture = context.fileExists(ProfilePictureActivity.getMemberFileName(it)) }
    }

    /**
     * The token is cleared before the member is cleared, and logUserDetails runs after both. As a
     * result the crash reports get "Not logged in" and the member id from getMemberId with no
     * member.
     */
    fun logOut() {
        setOpenRentals(emptyList())
        setLastClosedRental(ClosedRental())
        setRentalStatistics(ClosedRentalStatistics())
        setAccessToken(null)
        memberUpdateTimestamp = 0
        setMember(null)
        favoritesCache = "{}"
        logUserDetails()
        val sift = Sift.get()
        sift?.setUserId(null)
        val resources = context.resources
        // Ride-insight tracking is only cancelled when the build enables the feature.
        val enabled = resources.getBoolean(R.bool.ride_insight_enabled)
        if (enabled) {
            RideTrackingService.cancelRideInsightTracking(context)
        }
        setHiddenFeaturesEnabled(false)
        hasProfilePicture = false
    }

    /**
     * Login state depends only on the token: any non-blank stored token counts as logged in.
     */
    override fun isLoggedIn(): Boolean = getAccessToken().isNotBlank()

    fun setGotoLogin(goToLogin: Boolean) {
        mPreferences.applyBoolean(GO_TO_LOGIN_FLAG, goToLogin)
    }

    fun goToLogin(): Boolean = mPreferences.getBoolean(GO_TO_LOGIN_FLAG, false)

    /**
     * Separates "never set" from a stored false, which goToLogin cannot do because it defaults to
     * false.
     */
    fun containsGoToLoginFlag(): Boolean = mPreferences.contains(GO_TO_LOGIN_FLAG)

    fun getUsername(): String {
        // Takes the text before the first "@" of the member's email; an email without "@" is
        // returned whole. No member or no email gives "".
        return getMember()?.email?.split(Regex("@"))?.first() ?: ""
    }

    override fun getMemberId(): String = getMember()?.id ?: emptyString()

    override fun getDeviceId(): String {
        // The id is generated and stored on the first call where the stored value is empty. Later
        // calls return that same stored value.
        if (mPreferences.getString(DEVICE_ID) == "") generateDeviceId()
        return mPreferences.getString(DEVICE_ID)
    }

    private fun generateDeviceId() {
        // Prefers the platform ANDROID_ID. If that is null, it stores the absolute value of a
        // random UUID's high 64 bits as a decimal string, so an id of -42 would be stored as "42".
        val androidID = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (androidID != null) {
            mPreferences.applyString(DEVICE_ID, androidID)
        } else {
            mPreferences.applyString(DEVICE_ID, Math.abs(UUID.randomUUID().mostSignificantBits).toString())
        }
    }

    override fun getAccessToken(): String = mPreferences.getString(ACCESS_TOKEN, emptyString())

    private fun setAccessToken(accessToken: String?) {
        mPreferences.applyString(ACCESS_TOKEN, accessToken)
    }

    /**
     * A missing or unparseable value yields an empty list rather than null.
     */
    private fun getOpenRentals(): List<OpenRental> {
        return fromJson<List<OpenRental>?>(OPEN_RENTALS) ?: emptyList()
    }

    override fun setOpenRentals(openRentals: List<OpenRental>) {
        // Observers are notified only when the new list is not equal to the stored one. The list
        // is written in both cases.
        if (getOpenRentals() != openRentals) openRentalsChangeSubject.onNext(openRentals)
        toJson(OPEN_RENTALS, openRentals)
    }

    override fun hasOpenRental(): Boolean = getOpenRentals().isNotEmpty()

    fun getOpenRentalType(): String? {
        // Only the first open rental is looked at. With no open rentals the result is null.
        return when (getOpenRentals().getOrNull(0)?.isSmartBikeRental) {
            true -> "lockable"
            false -> "dockable"
            null -> null
        }
    }

    override fun getLastClosedRental(): ClosedRental {
        return fromJson<ClosedRental?>(LAST_CLOSED_RENTAL) ?: ClosedRental()
    }

    override fun setLastClosedRental(closedRental: ClosedRental) {
        // A change is reported only when the rentalId differs, so rewriting the same rental with
        // updated fields does not notify observers.
        if (getLastClosedRental().rentalId != closedRental.rentalId) lastClosedRentalChangeSubject.onNext(closedRental)
        toJson(LAST_CLOSED_RENTAL, closedRental)
    }

    /**
     * A stored rental whose rentalId is null or empty, such as the default written by logOut,
     * counts as no last rental.
     */
    override fun hasLastRental(): Boolean = ! getLastClosedRental().rentalId.isNullOrEmpty()

    override fun setRentalStatistics(rentalStatistics: ClosedRentalStatistics) {
        toJson(RENTAL_STATISTICS, rentalStatistics)
    }

    override fun getRentalStatistics(): ClosedRentalStatistics? {
        return fromJson<ClosedRentalStatistics?>(RENTAL_STATISTICS)
    }

    override fun getLastWrenchReportRentalId(): String {
        return mPreferences.getString(LAST_WRENCH_REPORT_RENTAL_ID)
    }

    override fun setLastWrenchReportRentalId(rentalId: String?) {
        mPreferences.applyString(LAST_WRENCH_REPORT_RENTAL_ID, rentalId)
    }

    // A stored value that can't be parsed is logged and reset
    private inline fun <reified T> fromJson(key: String): T? {
        // The reified T keeps the full generic type for Gson at run time. For example,
        // List<OpenRental> is parsed into OpenRental items and not into plain maps.
        val json = mPreferences.getString(key, emptyJson())
        return try {
            gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: JsonParseException) {
            Log.w(TAG, "failed to convert $key: ", e)
            mPreferences.applyString(key, emptyJson())
            null
        }
    }

    private fun <T> fromJson(key: String, klass: Class<T>): T? {
        // The key is read with a null default. Gson returns null for null input, so a missing
        // member simply reads as null.
        val json = mPreferences.getString(key, null)
        return try {
            gson.fromJson(json, klass)
        } catch (e: JsonParseException) {
            Log.w(TAG, "failed to convert $key: ", e)
            mPreferences.applyString(key, null)
            null
        }
    }

    private fun <T> toJson(key: String, value: T) {
        // Gson writes a null value as the JSON literal null, which the readers above parse back to
        // null. A failed conversion stores null under the key.
        val json = try {
            gson.toJson(value)
        } catch (e: JsonParseException) {
            Log.w(TAG, "failed to turn $key into json", e)
            null
        }
        mPreferences.applyString(key, json)
    }

    /**
     * Reading the reset email also clears it, so only the first call after setResetEmail gets the
     * value.
     */
    fun getResetEmail(): String {
        val email = mPreferences.getString(RESET_EMAIL)
        setResetEmail("")
        return email
    }

    fun setResetEmail(email: String) {
        mPreferences.applyString(RESET_EMAIL, email)
    }

    override fun isOrganicTakeOverSeen(takeOverName: String): Boolean {
        // A blank name always counts as seen, so nothing is shown for it.
        if (takeOverName.isBlank()) return true
        return mPreferences.getStringSet(ORGANIC_TAKE_OVER_NAMES, emptySet()).contains(takeOverName)
    }

    override fun addOrganicTakeOverSeen(takeOverName: String) {
        val takeOvers = mPreferences.getStringSet(ORGANIC_TAKE_OVER_NAMES, emptySet())
        if (takeOvers.contains(takeOverName)) return
        // The set returned by getStringSet is copied before adding to it, because that returned
        // instance should not be changed in place. A name that is already present causes no write.
        val newTakeOvers = HashSet(takeOvers)
        newTakeOvers.add(takeOverName)
        mPreferences.edit().putStringSet(ORGANIC_TAKE_OVER_NAMES, newTakeOvers).apply()
    }

    override fun getSystemAlertSeen(): Set<String> {
        return mPreferences.getStringSet(SYSTEM_ALERT_IDS, emptySet())
    }

    /**
     * Same copy-then-write pattern as the take-over names; ids that are already stored are
     * ignored.
     */
    override fun addSystemAlertSeen(id: String) {
        val alerts = mPreferences.getStringSet(SYSTEM_ALERT_IDS, emptySet())
        if (alerts.contains(id)) return
        val newAlerts = HashSet(alerts)
        newAlerts.add(id)
        mPreferences.edit().putStringSet(SYSTEM_ALERT_IDS, newAlerts).apply()
    }

    override fun getRateAppMessageShown(): Boolean {
        return mPreferences.getBoolean(HAS_VIEWED_RATE_APP_MESSAGE, false)
    }

    override fun setRateAppMessageShown(rateMessageShown: Boolean) {
        mPreferences.applyBoolean(HAS_VIEWED_RATE_APP_MESSAGE, rateMessageShown)
    }

    override fun getInsightsOnboardingShown(): Boolean {
        // When ride insight is already enabled, this getter also stores the onboarding as shown
        // and returns true whatever the stored flag says.
        val insightsEnabled = isRideInsightEnabled()
        if (insightsEnabled) setInsightsOnboardingShown(true)
        return insightsEnabled || mPreferences.getBoolean(HAS_VIEWED_INSIGHTS_ONBOARDING, false)
    }

    override fun setInsightsOnboardingShown(shown: Boolean) {
        mPreferences.applyBoolean(HAS_VIEWED_INSIGHTS_ONBOARDING, shown)
    }

    override fun getGroupRideOnboardingShown(): Boolean {
        return mPreferences.getBoolean(HAS_VIEWED_GROUP_RIDE_ONBOARDING, false)
    }

    override fun setGroupRideOnboardingShown(shown: Boolean) {
        mPreferences.applyBoolean(HAS_VIEWED_GROUP_RIDE_ONBOARDING, shown)
    }

    override fun getDocklessBikeTutorialShown(): Boolean {
        return mPreferences.getBoolean(HAS_VIEWED_DOCKLESS_BIKE_TUTORIAL, false)
    }

    override fun setDocklessBikeTutorialShown(shown: Boolean) {
        mPreferences.applyBoolean(HAS_VIEWED_DOCKLESS_BIKE_TUTORIAL, shown)
    }

    override fun getDocklessBikeAlertShown(): Boolean {
        return mPreferences.getBoolean(HAS_VIEWED_DOCKLESS_BIKE_ALERT, false)
    }

    override fun setDocklessBikeAlertShown(shown: Boolean) {
        mPreferences.applyBoolean(HAS_VIEWED_DOCKLESS_BIKE_ALERT, shown)
    }

    override fun getBikeAngelMapLayerEnabledFirstTime(): Boolean {
        // Unlike the other flags this defaults to true, so it reports true until something stores
        // false.
        return mPreferences.getBoolean(HAS_ENABLED_BIKE_ANGELS_MAP_LAYER_FIRST_TIME, true)
    }

    override fun setBikeAngelMapLayerEnabledFirstTime(shown: Boolean) {
        mPreferences.applyBoolean(HAS_ENABLED_BIKE_ANGELS_MAP_LAYER_FIRST_TIME, shown)
    }

    fun isOnBoardingShown(): Boolean {
        return mPreferences.getBoolean(ONBOARDING_SHOWN, false)
    }

    fun setOnBoardingShown() {
        mPreferences.applyBoolean(ONBOARDING_SHOWN, true)
    }

    override fun needsFirstKey(): Boolean {
        // With no member this returns true, so a logged-out user is treated as needing a first
        // key.
        return getMember()?.isNeedsFirstKey ?: true
    }

    override fun getRewardPlanPoints(): Int {
        val code = context.getString(R.string.reward_plan_points_code)
        // Looks for the additional field whose code matches the reward-points resource string. A
        // missing field or null value becomes "0", and text that is not an integer returns 0: "12"
        // gives 12, "abc" gives 0.
        val points = getMember()?.additionalFields?.firstOrNull { it?.code == code }?.value ?: "0"
        return try {
            Integer.parseInt(points)
        } catch (e: NumberFormatException) {
            0
        }
    }

    override fun getRewardPlanNumber(): String? {
        val code = context.getString(R.string.reward_plan_code)
        return getMember()?.additionalFields?.firstOrNull { it?.code == code }?.value
    }

    override fun isBikeAngel(): Boolean {
        // Only the exact string "true" counts, so "True" or a missing field gives false.
        val bikeAngel = getMember()?.additionalFields?.firstOrNull { it?.code == "bike-angels" }?.value
        return bikeAngel == "true"
    }

    fun isRideInsightEnabled(): Boolean {
        // The build flag and the stored user choice must both be true.
        return context.resources.getBoolean(R.bool.ride_insight_enabled) && mPreferences.getBoolean(RIDE_INSIGHT_ENABLED, false)
    }

    fun setRideInsightEnabled(enabled: Boolean) {
        // When the build flag is off, false is stored whatever the caller passes.
        mPreferences.applyBoolean(RIDE_INSIGHT_ENABLED, context.resources.getBoolean(R.bool.ride_insight_enabled) && enabled)
    }

    override fun isSyncWithGoogleFitEnabled(): Boolean {
        return mPreferences.getBoolean(SYNC_WITH_GOOGLE_FIT, false)
    }

    override fun setSyncWithGoogleFitEnabled(enabled: Boolean) {
        mPreferences.applyBoolean(SYNC_WITH_GOOGLE_FIT, enabled)
    }

    var favoritesCache: String
        get() {
            // Defaults to the empty JSON object "{}", the same value logOut writes back.
            return mPreferences.getString(FAVORITES_CACHE, "{}")
        }
        set(favoritesCache) {
            mPreferences.applyString(FAVORITES_CACHE, favoritesCache)
        }

    override fun getSkipCheckLogin(): Boolean {
        return mPreferences.getBoolean(SKIP_CHECK_LOGIN, false)
    }

    override fun setSkipCheckLogin(skipCheckLogin: Boolean) {
        mPreferences.applyBoolean(SKIP_CHECK_LOGIN, skipCheckLogin)
    }

    override fun isHiddenFeaturesEnabled(): Boolean {
        return mPreferences.getBoolean(HIDDEN_FEATURES, false)
    }

    override fun setHiddenFeaturesEnabled(enabled: Boolean) {
        mPreferences.applyBoolean(HIDDEN_FEATURES, enabled)
    }

    override fun getFirstAppLaunch(): String {
        // On the first call a blank stored value is replaced with the current date in
        // day-month-year form (dd-MM-yyyy) and then read back. Every later call returns that
        // stored date.
        return if (mPreferences.getString(FIRST_APP_LAUNCH).isBlank()){
            mPreferences.applyString(FIRST_APP_LAUNCH, SimpleDateFormat("dd-MM-yyyy").format(Date()))
            mPreferences.getString(FIRST_APP_LAUNCH)
        } else {
            mPreferences.getString(FIRST_APP_LAUNCH)
        }
    }

    override fun setFirstAppLaunch(date: String?) {
    }

    fun logUserDetails() {
        // Sends the username, or "Not logged in", and the member id to crash reports. logIn and
        // logOut call this after changing the member.
        Crashlytics.setUserName(getUserName())
        Crashlytics.setUserIdentifier(getMemberId())
    }

    private fun getUserName(): String = if (getUsername().isNotBlank()) getUsername() else "Not logged in"

    /**
     * Written by logIn from the file check and cleared by logOut.
     */
    var hasProfilePicture: Boolean
        get() = mPreferences.getBoolean(HAS_PROFILE_PICTURE, false)
        set(hasProfilePicture) { mPreferences.applyBoolean(HAS_PROFILE_PICTURE, hasProfilePicture) }

    /**
     * These strings are the stored key names, and renaming one would leave values saved under the
     * old name unread.
     */
    companion object {
        const val PREFERENCES_NAME = "user"
        private const val MEMBER_DATA = "member"
        private const val MEMBER_DATA_UPDATE_TIMESTAMP = "member_data_update_timestamp"
        private const val BILLING_INFO = "billing_info"
        private const val FIREBASE_TOKEN = "firebase_token"
        private const val GO_TO_LOGIN_FLAG = "go_to_login"
        private const val ACCESS_TOKEN = "access_token"
        private const val OPEN_RENTALS = "open_rentals"
        private const val LAST_CLOSED_RENTAL = "last_closed_rental"
        private const val RENTAL_STATISTICS = "rental_statistics"
        private const val LAST_WRENCH_REPORT_RENTAL_ID = "last_wrench_report_rental_id"
        private const val DEVICE_ID = "device_id"
        private const val RESET_EMAIL = "reset_email"
        private const val RIDE_INSIGHT_ENABLED = "ride_insight_enabled"
        private const val HAS_VIEWED_INSIGHTS_ONBOARDING = "has_viewed_insights_onboarding"
        private const val HAS_VIEWED_GROUP_RIDE_ONBOARDING = "has_viewed_group_ride_onboarding"
        private const val HAS_ENABLED_BIKE_ANGELS_MAP_LAYER_FIRST_TIME = "has_enabled_bike_angels_map_layer_first_time"
        private const val HAS_VIEWED_DOCKLESS_BIKE_TUTORIAL = "has_viewed_dockless_bike_tutorial"
        private const val GROUP_RIDE = "group_ride"
        private const val HAS_VIEWED_DOCKLESS_BIKE_ALERT = "has_viewed_dockless_bike_alert"
        private const val ORGANIC_TAKE_OVER_NAMES = "organic_take_over_names"
        private const val SYSTEM_ALERT_IDS = "system_alert_ids"
        private const val SYNC_WITH_GOOGLE_FIT = "sync_with_google_fit"
        private const val FAVORITES_CACHE = "favorites_cache"
        private const val TAX_REGION = "tax_region"
        private const val ONBOARDING_SHOWN = "onboarding_shown"
        private const val HAS_VIEWED_RATE_APP_MESSAGE = "has_viewed_rate_app_message"
        private const val SKIP_CHECK_LOGIN = "skip_check_login"
        private const val HAS_PROFILE_PICTURE = "has_profile_picture"
        private const val HIDDEN_FEATURES = "hidden_features"
        private const val FIRST_APP_LAUNCH = "first_app_launch"
        private val TAG = "UserPreferences"
    }
}

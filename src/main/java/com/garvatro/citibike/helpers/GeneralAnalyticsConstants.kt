/*
 * Holds the fixed strings used for analytics: names for user actions, screen views and triggers,
 * plus the keys and values that go into event parameters. All of them live in the companion object
 * of an otherwise empty class, so callers write GeneralAnalyticsConstants.NAME and never create an
 * instance. Each entry is a const val, so Kotlin copies the string into every place that uses it.
 * A changed value only reaches those callers once they are recompiled. There is no logic here: the
 * exact text of each value, including its spacing and letter case, is all that callers get.
 */
package com.garvatro.citibike.helpers

class GeneralAnalyticsConstants {
    companion object {

        /**
         * Most action names are snake case with an action_ prefix, but this first value is
         * camelCase. The value therefore cannot be built from the constant's name.
         */
        const val ACTION_INITIAL_LOCATION = "logInitialLocationEvent"
        const val ACTION_VIEW_STATION = "action_view_station"
        const val ACTION_DOCKLESS_UNLOCK = "action_dockless_unlock"
        const val ACTION_TOGGLE_BIKE_DOCK = "action_toggle_bike_dock"
        const val ACTION_REFRESH_MAP = "action_refresh_map"
        const val ACTION_UPDATE_MAP_SETTINGS = "action_update_map_settings"
        const val ACTION_LOCATION_UPDATE_PROMPT_ALWAYS = "action_location_update_prompt_always"
        const val ACTION_FAVORITE_STATION = "action_favorite_station"
        const val ACTION_VIEW_STATS = "action_view_stats"
        const val ACTION_TAP_STATS_ANIMATION = "action_tap_stats_animation"
        const val ACTION_TURN_OFF_HEALTH_SYNC = "action_turn_off_health_sync"
        const val ACTION_TURN_ON_HEALTH_SYNC = "action_turn_on_health_sync"
        const val ACTION_TURN_ON_RIDE_INSIGHTS = "action_turn_on_ride_insights"
        const val ACTION_TURN_OFF_RIDE_INSIGHTS = "action_turn_off_ride_insights"
        const val ACTION_ADD_PROFILE_PIC = "action_add_profile_pic"

        const val ACTION_TAP_SEARCH = "action_tap_search"
        const val ACTION_ABANDON_SEARCH = "action_abandon_search"
        const val ACTION_TAP_RESULT = "action_tap_result"

        /**
         * Screen-view names share the screen_view_ prefix. A second, larger group of them follows
         * further down, after the account and purchase actions.
         */
        const val SCREEN_VIEW_SPONSORED_STATION = "screen_view_sponsored_station"
        const val SCREEN_VIEW_FAVORITES = "screen_view_favorites"
        const val SCREEN_VIEW_NEARBY = "screen_view_nearby"

        const val ACTION_TAP_HELP = "action_tap_help"
        const val ACTION_ABANDON_PAYMENT_UPDATE = "action_abandon_payment_update"
        const val ACTION_PURCHASE_SUMMARY = "action_purchase_summary"
        const val ACTION_LAST_RIDE_DETAILS = "action_last_ride_details"
        const val ACTION_RIDE_HISTORY = "action_ride_history"
        const val ACTION_REWARD_PLAN_JOIN = "action_reward_plan_join"
        /**
         * This value and TRIGGER_REWARD_PLAN_ENTER_NUMBER start with trigger_ rather than action_,
         * even though they are listed among the action names.
         */
        const val TRIGGER_UNLOCK_RESPONSE = "trigger_unlock_response"
        const val ACTION_REWARD_PLAN_START_EARNING = "action_reward_plan_start_earning"
        const val TRIGGER_REWARD_PLAN_ENTER_NUMBER = "trigger_reward_plan_enter_number"
        const val ACTION_VIEW_NEARBY_STATIONS = "action_view_nearby_stations"
        const val ACTION_UPDATE_PAYMENT_INFO = "action_update_payment_info"
        const val ACTION_EDIT_PROFILE = "action_edit_profile"
        const val ACTION_EDIT_NAME = "action_edit_name"
        const val ACTION_EDIT_EMAIL = "action_edit_email"
        const val ACTION_EDIT_PHONE = "action_edit_phone"
        const val ACTION_LOGIN = "action_login"
        const val ACTION_CREATE_ACCOUNT_EMAIL_PHONE = "action_create_account_email_phone"
        /**
         * Differs from the constant above only in its value, which joins email and phone with no
         * underscore. The two strings are distinct and cannot stand in for each other.
         */
        const val ACTION_CREATE_ACCOUNT_EMAIL_PHONE_FIREBASE = "action_create_account_emailphone"
        const val ACTION_CREATE_ACCOUNT_PASSWORD = "action_create_account_password"
        const val ACTION_ENTER_DEMOGRAPHIC_INFO = "action_enter_demographic_info"
        const val ACTION_LIABILITY_WAIVER_AGREE = "action_liability_waiver_agree"
        const val ACTION_LIABILITY_WAIVER_DISAGREE = "action_liability_waiver_disagree"
        const val ACTION_RENTAL_AGREEMENT_AGREE = "action_rental_agreement_agree"
        const val ACTION_RENTAL_AGREEMENT_DISAGREE = "action_rental_agreement_disagree"
        const val ACTION_CHOOSE_A_PASS = "action_choose_a_pass"
        const val ACTION_GET_A_PASS = "action_get_a_pass"
        const val ACTION_COMPLETE_PURCHASE = "action_complete_purchase"
        const val ACTION_CANCEL_PURCHASE = "action_cancel_purchase"
        const val ACTION_LOGOUT = "action_logout"
        const val ACTION_DELETE_FAVORITE = "action_delete_favorite"
        const val ACTION_UNLOCK_BIKE = "action_unlock_bike"
        const val ACTION_RATE_THE_APP_RESPONSE = "action_rate_the_app_response"
        const val ACTION_CONTINUE_WITH_PASS = "action_continue_with_pass"

        const val SCREEN_VIEW_PASS_DETAIL = "screen_view_pass_detail"
        const val SCREEN_VIEW_LIABILITY_WAIVER = "screen_view_liability_waiver"
        const val SCREEN_VIEW_RENTAL_AGREEMENT = "screen_view_rental_agreement"
        const val SCREEN_VIEW_EBIKES_DETAILS = "screen_view_ebikes_details"
        const val SCREEN_VIEW_ALASKA_ENROLL = "screen_view_alaska_enroll"
        const val SCREEN_VIEW_ALASKA_DETAILS = "screen_view_alaska_details"
        const val SCREEN_VIEW_DOCKLESS_DETAILS = "screen_view_dockless_details"
        const val SCREEN_VIEW_PURCHASE_SUMMARY = "screen_view_purchase_summary"
        const val SCREEN_VIEW_PURCHASE_SUCCESS = "screen_view_purchase_success"
        /**
         * Unlike every other screen-view value, this one keeps capital letters. The exact casing
         * is part of the name.
         */
        const val SCREEN_VIEW_NAME_DOB_GENDER = "screen_view_Name_DOB_Gender"
        const val SCREEN_VIEW_RATE_THE_APP = "screen_view_rate_the_app"
        const val SCREEN_VIEW_EMAIL_PHONE = "screen_view_email_phone"
        const val SCREEN_VIEW_PASSWORD = "screen_view_password"
        const val SCREEN_VIEW_MENU = "screen_view_menu"
        const val SCREEN_VIEW_WELCOME = "screen_view_welcome"
        const val SCREEN_VIEW_CHOOSE_A_PASS = "screen_view_choose_a_pass"
        const val SCREEN_VIEW_ADD_PAYMENT = "screen_view_add_payment"
        const val SCREEN_VIEW_SETTINGS = "screen_view_settings"
        const val SCREEN_VIEW_CLIPPER = "screen_view_clipper"
        const val SCREEN_VIEW_GIFT_CERTIFICATE = "screen_view_gift_certificate"
        const val SCREEN_VIEW_RIDE_INSIGHTS_PAGE1 = "screen_view_ride_insights_page1"
        const val SCREEN_VIEW_RIDE_INSIGHTS_PAGE2 = "screen_view_ride_insights_page2"

        /**
         * The EVENT_KEY_ values are capitalised or camelCase words with no prefix, unlike the
         * snake case event names above.
         */
        const val EVENT_KEY_LOGGED_OUT_SCREEN = "LoggedOutScreen"
        const val EVENT_KEY_STATION_DETAIL = "stationDetail"

        // Analytics Keys

        const val FAILURE_CODE = "failureCode"
        /**
         * Parameter keys mix letter case and may contain spaces, for example "Result Type" next to
         * "method". Each key must be used exactly as written rather than rebuilt from a pattern.
         */
        const val RESULT_TYPE = "Result Type"
        const val PLACE = "Place"
        const val SOURCE = "Source"
        const val METHOD = "method"
        const val PAYMENT_TYPE = "Payment type"
        const val PAYMENT_METHOD = "Payment Method"
        /**
         * The value is only the word Linked. The card prefix in the constant's name does not
         * appear in the string.
         */
        const val CLIPPERCARD_LINKED = "Linked"
        const val TYPE = "type"
        const val STATISTIC = "statistic"

        // Analytics Values

        const val SUCCESS = "success"
        const val BIKE_LANES = "bike lanes"
        /**
         * PLACE_ID sits among the values but reads like a key: it is capitalised and contains a
         * space, like the keys above.
         */
        const val PLACE_ID = "Place ID"
        const val BIKES = "Bikes"
        const val DOCKS = "Docks"

        // Map Menu Events

        const val EVENT_KEY_MAP = "Map"
        const val LAST_KNOWN_LOCATION = "Last Known Location"
        const val LOGGED_IN = "Logged in"

        const val EMAIL = "Email"
        const val PHONE = "Phone"
        const val DATE_OF_BIRTH = "Date of Birth"
        const val VIEW_MODE = "View Mode"
        const val DISTANCE = "Distance"
        const val DISCOUNT_CODE = "Discount Code"
        const val NUMBER_OF_BIKES = "Number of bikes"
        const val TAX = "Tax"

        // Menu Events
        const val EVENT_KEY_MENU = "Menu"

        const val EVENT_KEY_WELCOME = "Welcome"
        const val EVENT_KEY_QUICK_RENEW = "QuickRenew"
        const val EVENT_KEY_RENEW_IN_ADVANCE = "RenewInAdvance"

        const val SEARCH_TERM = "Search Term"

        const val NUMBER_OF_CHARACTERS = "Number of Characters"

        const val STATION_ID = "Station ID"
        /**
         * LAST_NAME and FIRST_NAME hold only the words Last and First, not the longer phrase their
         * names suggest.
         */
        const val LAST_NAME = "Last"
        const val FIRST_NAME = "First"
        const val NUMBER_OF_RIDES = "Number of rides"
        /**
         * REVENUE is all lowercase while its neighbours are capitalised, so the casing of a key
         * cannot be guessed from its group.
         */
        const val REVENUE = "revenue"
        const val PURCHASE_TYPE = "Purchase Type"
        const val SPONSOR_NAME = "Sponsor Name"
        const val PASS_TYPE = "Pass Type"
        const val PASS_ID = "Pass ID"
        /**
         * Holds just the two-letter abbreviation CC, not the full name of the payment method.
         */
        const val PAYMENT_METHOD_CC = "CC"
        const val ACCEPTED = "Accepted"
        const val STATION = "Station"
        const val UNLOCK_SUCCESS = "Unlock Success"
        const val CALORIES = "Calories"
        const val DURATION = "Duration"
    }
}

/*
 * Holds the relative path templates for the backend HTTP calls, grouped into account and
 * registration services, directions and map data. Most templates carry a {system_code}
 * placeholder. Some also carry {member_id}, {station_id} or {product_id}, which must be filled in
 * before the path is requested. MAP_STYLE uses a %s format specifier instead.
 */
package com.garvatro.citibike.constants

internal object EndpointsConsts {

    // Services
    const val SIGNUP = "/mobile/v1/{system_code}/signup"
    const val SINGLE_SIGNUP = "/mobile/v2/{system_code}/signup"
    const val VALIDATE = "/v1/{system_code}/member/validate/add"
    const val QUOTATION = "/v1/{system_code}/quotation"
    const val SUBSCRIPTION = "/mobile/v1/{system_code}/subscription"
    const val SUBSCRIPTION_TYPES = "/mobile/v1/{system_code}/subscription/types"
    /**
     * BILLING_V3 and BILLING_V1 name the same account billing resource under two API versions, so
     * the caller picks the version by choosing the constant.
     */
    const val BILLING_V3 = "/v3/{system_code}/account/billing"
    const val BILLING_V1 = "/v1/{system_code}/account/billing"
    const val CONFIG = "/v1/{system_code}/config"
    const val RENEW = "/mobile/v2/{system_code}/renew"
    const val ACCOUNT = "/v2/{system_code}/account"
    const val RENTAL_LOCATIONS = "/v1/{system_code}/rental/location"
    const val RIDE_CODE = "/v1/{system_code}/rent"
    const val OPEN_RENTALS = "/v1/{system_code}/rental/open"
    const val CLOSED_RENTALS = "/v2/{system_code}/rental/closed"
    const val MEMBER = "/v1/{system_code}/member"
    const val BIKE_DEFECT = "/v1/{system_code}/bike/defect"
    const val COUNTRY_BILLING = "/v1/{system_code}/country/billing"
    const val MEMBER_ACCOUNT = "/mobile/v1/{system_code}/account"
    const val GET_DISCOUNT = "/v2/{system_code}/getDiscount"
    const val FAVORITE_STATIONS = "/v2/{system_code}/favoritestation"
    /**
     * Same base path as FAVORITE_STATIONS plus a {station_id} segment, so it addresses one
     * favorite station rather than the whole list.
     */
    const val FAVORITE_STATION = "/v2/{system_code}/favoritestation/{station_id}"
    const val PRODUCT_DETAIL = "mobile/v1/{system_code}/product/{product_id}"
    const val COUNTRY_SHIPPING = "/v1/{system_code}/country/shipping"
    /**
     * Unlike the other templates, this one is filled by format-style substitution of a single
     * argument rather than a named placeholder, and it has no system_code segment.
     */
    const val MAP_STYLE = "/map/v2/%s/style"

    const val MEMBER_ADDITIONAL_FIELDS = "/v1/{system_code}/member/{member_id}/additionalfields"
    const val FORGOT_PASSWORD_REQUEST = "/v1/{system_code}/forgot_pass/request_voucher"
    const val LOGIN = "/mobile/v1/{system_code}/login"
    const val LOGOUT = "/mobile/v1/{system_code}/logout"
    const val CHECK_LOGIN = "/mobile/v1/{system_code}/check-login"
    const val ASSOCIATE_TRANSIT_CARD = "/v1/{system_code}/associateTransitCard"
    const val MEMBER_RIDE_INSIGHT = "/v1/{system_code}/member/{member_id}/rideinsightsconfiguration"
    const val STATISTICS = "/v1/{system_code}/member/{member_id}/statistics"
    const val FLEX_RENT = "/v1/{system_code}/flex/rent"
    const val MEMBER_TERMS_AND_CONDITIONS = "/v1/{system_code}/member/{member_id}/termsandconditions"

    // Directions
    const val DIRECTIONS = "map/v1/{system_code}/directions"

    // Map
    const val MAP_INVENTORY = "map/v1/{system_code}/map-inventory"
    const val ALERTS = "map/v1/{system_code}/alerts"

}

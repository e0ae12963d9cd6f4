/*
 * Turns a PolarisException into feedback for the user: location errors become a location-services
 * dialog or a snack bar, and all other errors become an alert dialog. The dialog text comes from
 * polarisExceptionMessage, which picks a string resource id in three passes: tag-specific helpers
 * first, then networking, violation and HTTP-status checks, then generic fallbacks by tag. Between
 * passes, 0 means no message has been chosen yet. Everything sits in a companion object with
 * @JvmStatic, so Java callers can use the methods as static calls.
 */
package com.garvatro.citibike.helpers

import android.app.Activity
import android.util.Log
import com.garvatro.citibike.R
import com.garvatro.citibike.api.errors.LocationError
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.extensions.showSnackBar
import com.garvatro.citibike.utils.AlertDialogBuilder
import com.garvatro.citibike.utils.AndroidUtils
import com.garvatro.citibike.utils.DialogUtils
import com.crashlytics.android.Crashlytics

class ErrorHelper {

    companion object {

        /**
         * Always logs the exception first, then branches on isLocationError. When isLocationError
         * is true but locationError is null, the log line is the only output.
         */
        @JvmStatic
        fun showPolarisException(activity: Activity, polarisException: PolarisException) {

            Log.e("PolarisException", polarisException.toString(), polarisException.cause)

            if (polarisException.isLocationError) {
                polarisException.locationError?.let {
                    when (it) {
                        LocationError.NO_LOCATION_SERVICE_ERROR -> {
                            DialogUtils.showLocationServicesDialog(activity)
                        }
                        LocationError.NO_LOCATION_ERROR -> {
                            var errorMessage = activity.resources.getString(R.string.map_location_not_calculated)
                            activity.showSnackBar(errorMessage)
                        }
                        LocationError.TOO_FAR_FROM_STATION_ERROR -> {
                            // The exception's message is passed as the format argument to this
                            // string resource; the same happens in the bike-distance branch below.
                            var errorMessage = activity.resources.getString(R.string.ride_code_error_too_far_from_station, polarisException.message)
                            activity.showSnackBar(errorMessage)
                        }
                        LocationError.TOO_FAR_FROM_BIKE_ERROR -> {
                            var errorMessage = activity.resources.getString(R.string.location_error_too_far_from_bike, polarisException.message)
                            activity.showSnackBar(errorMessage)
                        }
                    }
                }
            } else {
                // Every non-location error ends in this one dialog; the builder is configured step
                // by step and shown only at the end.
                val alertDialogBuilder = AlertDialogBuilder.with(activity)

                // Ride-code dialogs are made non-cancelable with an OK button set up through
                // setPositiveBtnFinishActivity. This runs before the payment-risk check, so a
                // risky-payment ride-code error keeps setCancelable(false), but its positive
                // button text is replaced below.
                if (polarisException.tags.contains("RIDE_CODE")) {

                    alertDialogBuilder.setCancelable(false)
                    alertDialogBuilder.setPositiveBtnText(android.R.string.ok)
                    alertDialogBuilder.setPositiveBtnFinishActivity()

                }

                // This check ignores tags: either violation code always gets the customer-service
                // prompt with a Cancel button instead of the resolved message.
                if (polarisException.violationCode == "PAYMENT_RISKY" || polarisException.violationCode == "SUSPECTED_FRAUD") {

                    alertDialogBuilder.setMessage(R.string.register_error_payment_risky)
                    alertDialogBuilder.setPositiveBtnText(R.string.register_error_payment_risky_action)
                    alertDialogBuilder.setPositiveBtnHandler { AndroidUtils.callCustomerService(activity) }
                    alertDialogBuilder.setNegativeBtnText(android.R.string.cancel)

                } else {
                    alertDialogBuilder.setMessage(polarisExceptionMessage(polarisException))
                }

                alertDialogBuilder.show()
            }

        }

        /**
         * Records the tag and message in the Crashlytics log at error priority; nothing is shown
         * to the user.
         */
        @JvmStatic
        fun logError(tag: String, message: String){
            Crashlytics.getInstance().core.log(Log.ERROR,tag,message)
        }


        /**
         * Always returns a non-zero string id, because the last pass ends in an else branch.
         * Example: tags SUBSCRIPTION and IS_SIGNED_UP with HTTP status 500 and no violation or
         * networking flag give 0 from the first two passes, then
         * register_error_generic_signup_subscription.
         */
        @JvmStatic
        fun polarisExceptionMessage(e: PolarisException): Int {
            // The first matching tag wins. An exception tagged both SIGN_UP and SUBSCRIPTION only
            // consults the signup helper. Because the ride-code helper never returns 0, RIDE_CODE
            // errors never reach the later passes.
            var messageId = when {
                e.isTagged("SIGN_UP") -> signupExceptionMessage(e)
                e.isTagged("SUBSCRIPTION") -> subscriptionExceptionMessage(e)
                e.isTagged("RIDE_CODE") -> rideCodeExceptionMessage(e)
                e.isTagged("REWARD_PLAN") -> rewardPlanExceptionMessage(e)
                e.isTagged("ACCOUNT_SUSPENDED") -> R.string.alert_error_account_suspended
                e.isTagged("SMART_BIKE") -> smartBikeExceptionMessage(e)
                else -> 0
            }

            if (messageId != 0) {return messageId}

            when {
                // Networking is tested first, so a networking error is never looked up by
                // violation code or HTTP status.
                e.isNetworkingError -> messageId = R.string.alert_internet_connection_error
                e.isViolationError -> {
                    // Violation codes not listed here leave messageId at 0, so the generic
                    // fallback pass handles them.
                    when(e.violationCode) {
                        "MEMBER_HAS_AN_ACTIVE_BIKE_KEY" -> messageId = R.string.transit_card_error_active_bike_key
                        "TRANSIT_CARD_FEATURE_DISABLED" -> messageId = R.string.transit_card_error_feature_disabled
                        "CREDIT_CARD_NON_UNIQUE" -> messageId = R.string.credit_card_error_non_unique
                        "CREDIT_CARD_INVALID_TYPE" -> messageId = R.string.credit_card_error_invalid_type
                        "CANNOT_PURCHASE_SUBSCRIPTION_FOR_MEMBER" -> messageId = R.string.credit_card_error_cannot_purchase_subscription_for_member
                        "MEMBER_HAS_AN_ACTIVE_TRANSIT_CARD" -> messageId = R.string.transit_card_error_active_transit_card
                        "CREDIT_CARD_INVALID_NUMBER" -> messageId = R.string.credit_card_error_invalid_number
                        "CREDIT_CARD_INVALID_SECURITY_CODE" -> messageId = R.string.credit_card_error_invalid_ccv
                        "CREDIT_CARD_EXPIRED" -> messageId = R.string.credit_card_error_expired
                        "TRANSIT_CARD_CURRENTLY_ACTIVE" -> messageId = R.string.transit_card_error_currently_active
                        "NOT_FOUND", "BIKE_IN_RENTAL" -> messageId = R.string.register_error_code_default
                    }
                }
                // Reached only when the error is neither a networking nor a violation error; only
                // 402 maps to a message, and any other status stays 0.
                e.httpStatusCode != 0 -> {
                    when (e.httpStatusCode) {
                        402 ->  messageId = R.string.register_error_payment_required
                    }
                }
                else -> {}
            }

            if (messageId != 0) {return messageId}

            // The combined SUBSCRIPTION and IS_SIGNED_UP case must come before plain SUBSCRIPTION,
            // or it could never match.
            messageId = when {
                e.isTagged("SIGN_UP") -> R.string.register_error_generic_signup
                e.isTagged("SUBSCRIPTION") && e.isTagged("IS_SIGNED_UP") -> R.string.register_error_generic_signup_subscription
                e.isTagged("SUBSCRIPTION") -> R.string.register_error_generic_subscription
                else -> R.string.alert_message_generic_error
            }

            return messageId

        }

        /**
         * Returns 0 for any other violation code, so the exception falls through to the shared
         * checks.
         */
        private fun signupExceptionMessage(e: PolarisException) : Int {
            return when(e.violationCode) {
                "PAYMENT_PROCESSING_FAILED", "PAYMENT_TIMEOUT" -> R.string.register_error_customer_service_signup_subscription
                "UNEXPECTED_VALUE" -> R.string.alert_sign_up_wrong_address
                else -> 0
            }
        }

        /**
         * Uses the same codes as the signup helper, but payment failures map to the
         * subscription-specific customer-service text.
         */
        private fun subscriptionExceptionMessage(e: PolarisException) : Int {
            return when(e.violationCode) {
                "PAYMENT_PROCESSING_FAILED", "PAYMENT_TIMEOUT" -> R.string.register_error_customer_service_subscription
                "UNEXPECTED_VALUE" -> R.string.alert_sign_up_wrong_address
                else -> 0
            }
        }

        /**
         * Never returns 0: ACCESS_METHOD_BLOCKED and every unlisted code both yield
         * ride_code_error_other.
         */
        private fun rideCodeExceptionMessage(e: PolarisException) : Int {
            return when(e.violationCode) {
                "NO_BIKE_AVAILABLE" -> R.string.ride_code_error_no_bike_available
                "STATION_DISCONNECTED" -> R.string.ride_code_error_station_disconnected
                "MINIMUM_WAIT_TIME_BETWEEN_RENTALS" -> R.string.ride_code_error_minimum_wait_time_not_fulfilled
                "TERMS_AND_CONDITIONS_NOT_ACCEPTED" -> R.string.ride_code_error_terms_and_conditions_not_accepted
                "SCHEME_SUSPENDED" -> R.string.ride_code_error_scheme_suspended
                "STATION_OUT_OF_SERVICE" -> R.string.ride_code_error_station_out_of_service
                "RENTAL_ALREADY_IN_PROGRESS" -> R.string.ride_code_error_rental_already_in_progress
                "SUBSCRIPTION_EXPIRED" -> R.string.ride_code_error_subscription_expired
                "INVALID_SUBSCRIPTION" -> R.string.ride_code_invalid_subscription
                "STATION_PLANNED" -> R.string.ride_code_error_station_planned_unavailable
                "SUBSCRIPTION_CANCELLED" -> R.string.ride_code_error_subscription_cancelled
                "MAX_RENTALS_REACHED" -> R.string.ride_code_error_rental_max_rental_reached
                "ACCESS_METHOD_BLOCKED" -> R.string.ride_code_error_other
                else -> R.string.ride_code_error_other
            }
        }

        /**
         * Only violation errors get a reward-plan message; DUPLICATE has its own text. Any other
         * error returns 0 and continues through the later passes.
         */
        private fun rewardPlanExceptionMessage(e: PolarisException) : Int {
            return when {
                e.isViolationError -> {
                    when (e.violationCode) {
                        "DUPLICATE" -> R.string.reward_plan_number_assigned_error
                        else -> R.string.reward_plan_generic_error
                    }
                }
                else -> 0
            }
        }

        /**
         * Any violation code other than BIKE_IN_RENTAL gets the disconnected-or-uncommissioned
         * text. An error that is neither networking nor violation returns 0.
         */
        private fun smartBikeExceptionMessage(e: PolarisException) : Int {
            return when {
                e.isNetworkingError -> R.string.alert_internet_connection_error
                e.isViolationError -> {
                    when (e.violationCode) {
                        "BIKE_IN_RENTAL" -> R.string.smartbike_error_bike_in_rental
                        else -> R.string.smartbike_error_disconnected_or_uncommissioned
                    }
                }
                else -> 0
            }
        }
    }
}

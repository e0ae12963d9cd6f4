/*
 * A Gson-mapped subscription record that uses one-letter status codes. Two helpers derive facts
 * from it: one checks whether the status is active or pending, and the other checks whether the
 * date span exceeds 29 days. The nested CorporateProgram carries its own one-letter codes for
 * email confirmation.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

import java.util.concurrent.TimeUnit

data class CurrentSubscription(

    @SerializedName("status") var status: String? = null, //a,w,e - Active, Pending, Expired
    @SerializedName("minimumDelayBetweenRentalsMs") var minimumDelayBetweenRentalsMs: Long = 0,
    @SerializedName("activationStrategy") var activationStrategy: String? = null,
    @SerializedName("type") var type: CurrentSubscriptionType? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("numberOfConcurrentBikes") var numberOfConcurrentBikes: Int = 1,
    @SerializedName("startDateMs") var startDateMs: Long = 0,
    @SerializedName("endDateMs") var endDateMs: Long = 0,
    @SerializedName("corporateProgram") var corporateProgram: CorporateProgram? = null,
    @SerializedName("corporateEmailConfirmed") var corporateEmailConfirmed: String? = null
) {

    /**
     * Only "a" or "w" give true, while a null status, "e" or any unknown code gives false.
     */
    fun isActiveOrPending(): Boolean {
        return status == ACTIVE_SUBSCRIPTION || status == PENDING_SUBSCRIPTION
    }

    /**
     * A subscription lasting more than 29 days is recognized as a monthly or yearly plan.
     */
    fun isMonthlyOrYearly(): Boolean {
        // For example, a start of 0 and an end of 2,592,000,000 ms gives 30 days, which is over 29
        // and so true. TimeUnit.convert truncates, so 29 days and 23 hours counts as 29 and gives
        // false. An end before the start gives a negative count and also false.
        val difference = endDateMs - startDateMs
        return TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS) > ONE_MONTH
    }

    data class CorporateProgram(
        @SerializedName("name") var name: String? = null,
        @SerializedName("corporateAccountName") var corporateAccountName: String? = null,
        @SerializedName("confirmationByEmail") var confirmationByEmail: String? = null //o,m,n - Optional, Mandatory, Not Required
    ) {
        companion object {
            const val OPTIONAL = "o"
            const val MANDATORY = "m"
            const val NOT_REQUIRED = "n"
        }
    }

    companion object {

        /**
         * The strict greater-than means a span needs at least 30 whole days.
         */
        private const val ONE_MONTH = 29

        const val ACTIVE_SUBSCRIPTION = "a"
        const val PENDING_SUBSCRIPTION = "w"
        const val EXPIRED_SUBSCRIPTION = "e"

        const val CORPORATE_PROGRAM_EMAIL_NOT_REQUIRED = "n"
        const val CORPORATE_PROGRAM_EMAIL_PENDING = "p"
        const val CORPORATE_PROGRAM_EMAIL_VALIDATED = "v"
    }
}

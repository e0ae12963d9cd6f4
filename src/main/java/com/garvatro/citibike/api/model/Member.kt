/*
 * Holds a bike-share member record whose JSON keys are bound by Gson annotations, and every
 * constructor parameter has a default (zero, false, null, an empty id or a new BikeAngel). The
 * query helpers read nested subscription and transit-card data through safe calls, so a member
 * with no current subscription or card gets false or null rather than an exception. Status and
 * type checks compare one-letter codes with the literal on the left, so a null field compares
 * unequal. The with-prefixed methods return changed copies built by the data class copy and leave
 * the receiver as it was.
 */
package com.garvatro.citibike.api.model

import com.garvatro.citibike.extensions.emptyString
import com.google.gson.annotations.SerializedName

data class Member(
        @SerializedName("memberSinceMs") val memberSinceMs: Long = 0,
        @SerializedName("termsAndConditionsAcceptanceDateMs") val termsAndConditionsAcceptanceDateMs: Long = 0,
        @SerializedName("notificationConfiguration") val notificationConfiguration: NotificationConfiguration? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("gender") val gender: String? = null,
        @SerializedName("subscriptionRenewalConfiguration") val subscriptionRenewalConfiguration: SubscriptionRenewalConfiguration? = null,
        @SerializedName("shippingAddress") val shippingAddress: ShippingAddress? = null,
        @SerializedName("phoneNumber") val phoneNumber: String? = null,
        @SerializedName("secondaryPhoneNumber") val secondaryPhoneNumber: String? = null,
        @SerializedName("partial") val isPartial: Boolean = false,
        @SerializedName("needsFirstKey") val isNeedsFirstKey: Boolean = false,
        @SerializedName("birthday") val birthday: Birthday? = null,
        @SerializedName("emailCorrespondence") val isEmailCorrespondence: Boolean = false,
        @SerializedName("canPurchaseSubscription") val isCanPurchaseSubscription: Boolean = false,
        @SerializedName("firstName") var firstName: String? = null,
        @SerializedName("hasAcceptedTermsAndConditions") val isHasAcceptedTermsAndConditions: Boolean = false,
        @SerializedName("canActivateBikeKey") val isCanActivateBikeKey: Boolean = false,
        @SerializedName("id") val id: String = emptyString(),
        @SerializedName("lastName") var lastName: String? = null,
        @SerializedName("currentSubscription") val currentSubscription: CurrentSubscription? = null,
        @SerializedName("language") val language: String? = null,
        @SerializedName("bikeKey") val bikeKey: BikeKey? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("currentTransitCard") val currentTransitCard: CurrentTransitCard? = null,
        @SerializedName("rideInsightsEnabled") val rideInsightsEnabled: Boolean = false,
        @SerializedName("additionalFields") val additionalFields: List<AdditionalField>? = null,
        @SerializedName("bikeangel") val bikeAngel: BikeAngel = BikeAngel()
){
    companion object {
        const val TYPE_ACCOUNT_HOLDER = "h"
    }

    // Only a type of exactly "h" counts, and a null type gives false.
    fun isAccountHolder() = TYPE_ACCOUNT_HOLDER == type

    fun getCurrentSubscriptionId(): String? = currentSubscription?.id

    fun getCurrentSubscriptionType(): CurrentSubscriptionType? = currentSubscription?.type

    fun isCurrentSubscriptionExpired() = "e" == currentSubscription?.status

    // Returns true for status "a" or "w". An expired status "e", any other code, or a missing
    // subscription gives false.
    fun isCurrentSubscriptionActiveOrPending() = isCurrentSubscriptionActive() || isCurrentSubscriptionPending()

    fun isCurrentSubscriptionPending() = "w" == currentSubscription?.status

    fun isCurrentSubscriptionActive() = "a" == currentSubscription?.status

    fun getCurrentTransitCardNumber(): String? = currentTransitCard?.number

    fun isRideInsightsEnabled(): Boolean = rideInsightsEnabled

    fun fullName(): String = "$firstName $lastName"

    // Returns true only when the current card has a number that is neither null nor empty. A
    // member with no current card counts as having none.
    fun hasTransitCardNumber() = !getCurrentTransitCardNumber().isNullOrEmpty()

    // With no current subscription, the first test passes because "v" differs from null, but the
    // "m" check fails, so the result is false.
    fun shouldValidateCorporateEmail(): Boolean {
        // Only when the corporate email is not yet verified, confirmation is by email and the subscription is pending
        return (("v" != currentSubscription?.corporateEmailConfirmed)
                && ("m" == currentSubscription?.corporateProgram?.confirmationByEmail
                && isCurrentSubscriptionPending()))
    }

    fun withTermsAndConditionsAcceptanceDateMs(acceptanceDate: Long) = copy(termsAndConditionsAcceptanceDateMs = acceptanceDate)

    fun withRideInsightsConfig(enabled: Boolean) = copy(rideInsightsEnabled = enabled)

    fun withCurrentTransitCard(transitCard: CurrentTransitCard?) = copy(currentTransitCard = transitCard)

    // Sizes a new list for the old entries plus one, keeps their order and appends the new pair,
    // so two existing fields give three. A code already present is added again, not replaced. A
    // null list starts empty.
    fun withAdditionalField(code: String?, value: String?): Member {
        val list = ArrayList<AdditionalField>((additionalFields?.size ?: 0) + 1)
        additionalFields?.let { list.addAll(it) }
        list.add(AdditionalField(code, value))
        return copy(additionalFields = list)
    }
}

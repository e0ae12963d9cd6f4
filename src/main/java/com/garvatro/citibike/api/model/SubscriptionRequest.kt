/*
 * Gson request body for buying subscriptions: billing, tax region, an access token, a card
 * security code and a list of Lines keyed by member. Each Line nests the chosen Subscription,
 * which can carry a Promotion or CorporateProgram, plus optional Helmet and Tshirt sizes. All
 * nested types are plain mutable holders that a caller fills before serializing. Nothing here
 * checks or links the fields.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class SubscriptionRequest {
    @SerializedName("billing")
    var billing: BillingRequest? = null

    @SerializedName("creditCardSecurityCode")
    var creditCardSecurityCode: String? = null

    @SerializedName("memberAccessToken")
    var memberAccessToken: String? = null

    @SerializedName("taxRegion")
    var taxRegion: TaxRegion? = null

    @SerializedName("lines")
    var lines: List<Line> = emptyList()

    private val endpoint = "mobile"

    class Line {
        @SerializedName("additionalFields")
        var additionalFields: List<AdditionalField>? = null

        @SerializedName("helmet")
        var helmet: Helmet? = null

        @SerializedName("memberId")
        var memberId: String? = null

        @SerializedName("subscription")
        var subscription: Subscription? = null

        @SerializedName("tshirt")
        var tshirt: Tshirt? = null
    }

    class Subscription {
        @SerializedName("corporateProgram")
        var corporateProgram: CorporateProgram? = null

        /**
         * Nullable, unlike numberOfConcurrentBikes below. Left null, it is dropped from the JSON
         * under Gson's default settings, while the Int is always written, as 0 if unset.
         */
        @SerializedName("enableRenewalOnSubscriptionExpiry")
        var enableRenewalOnSubscriptionExpiry: Boolean? = null

        @SerializedName("firstBikeKeyDistributionMode")
        var firstBikeKeyDistributionMode: String? = null

        @SerializedName("giftCertificateRedemptionNumber")
        var giftCertificateRedemptionNumber: String? = null

        @SerializedName("numberOfConcurrentBikes")
        var numberOfConcurrentBikes: Int = 0

        @SerializedName("paymentStrategy")
        var paymentStrategy: String? = null

        @SerializedName("promotion")
        var promotion: Promotion? = null

        @SerializedName("typeId")
        var typeId: String? = null
    }

    class Helmet {
        @SerializedName("size")
        var size: String? = null
    }

    class Tshirt {
        @SerializedName("size")
        var size: String? = null
    }

    class Promotion {
        @SerializedName("promotionCode")
        var promotionCode: String? = null

        @SerializedName("promotionPassword")
        var promotionPassword: String? = null
    }

    class CorporateProgram {
        @SerializedName("corporateAccountId")
        var corporateAccountId: String? = null

        @SerializedName("corporateEmail")
        var corporateEmail: String? = null

        @SerializedName("corporateProgramPassword")
        var corporateProgramPassword: String? = null
    }

    companion object {
        const val BIKE_KEY_DISTRIBUTION_MODE_SHIPPED = "s"
    }
}

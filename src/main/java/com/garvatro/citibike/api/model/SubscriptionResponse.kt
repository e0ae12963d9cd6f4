/*
 * Gson model of the server's priced reply to a subscription order: order-level totals, a list of
 * taxes and a list of Lines. Each Line carries its own amounts, the subscription with its type, a
 * tax code, an optional helmet size and the discounts applied, which may name a promotion.
 * SingleSignupResponse reuses Line for its own lines. These nested types are separate from the
 * same-named ones in SubscriptionRequest, and their fields differ.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class SubscriptionResponse {
    @SerializedName("accountNumber")
    var accountNumber: String? = null

    /**
     * Amounts are nullable Ints, so a key missing from the reply stays null rather than 0, unlike
     * the matching fields in SingleSignupResponse.
     */
    @SerializedName("laterAmount")
    var laterAmount: Int? = null

    @SerializedName("nowAmount")
    var nowAmount: Int? = null

    @SerializedName("totalAmount")
    var totalAmount: Int? = null

    @SerializedName("totalDiscount")
    var totalDiscount: Int? = null

    @SerializedName("totalOriginalAmount")
    var totalOriginalAmount: Int? = null

    @SerializedName("totalTaxAmount")
    var totalTaxAmount: Int? = null

    @SerializedName("totalTaxableAmount")
    var totalTaxableAmount: Int? = null

    /**
     * Lists default to empty when the key is absent. Gson skips Kotlin's null checks, so an
     * explicit JSON null still leaves null here.
     */
    @SerializedName("taxes")
    var taxes: List<Taxis> = emptyList()

    @SerializedName("lines")
    var lines: List<Line> = emptyList()

    /**
     * Falls back to the string "0" when the reply has no salesOrderId key.
     */
    @SerializedName("salesOrderId")
    var salesOrderId: String = "0"

    class Taxis {
        @SerializedName("code")
        var code: String? = null

        @SerializedName("name")
        var name: String? = null

        /**
         * Primitive Float: a null or missing rate leaves 0f, since Gson never writes null into a
         * primitive field.
         */
        @SerializedName("rate")
        var rate: Float = 0f

        @SerializedName("taxAmount")
        var taxAmount: Int? = null

        @SerializedName("taxNowAmount")
        var taxNowAmount: Int? = null

        @SerializedName("taxableAmount")
        var taxableAmount: Int? = null

        @SerializedName("taxableNowAmount")
        var taxableNowAmount: Int? = null
    }

    class Line {
        @SerializedName("amount")
        var amount: Int? = null

        @SerializedName("discount")
        var discount: Int? = null

        @SerializedName("helmet")
        var helmet: Helmet? = null

        @SerializedName("lineNumber")
        var lineNumber: String? = null

        @SerializedName("memberId")
        var memberId: String? = null

        @SerializedName("nowAmount")
        var nowAmount: Int? = null

        @SerializedName("originalAmount")
        var originalAmount: Int? = null

        @SerializedName("originalNowAmount")
        var originalNowAmount: Int? = null

        @SerializedName("subscription")
        var subscription: Subscription? = null

        @SerializedName("tax")
        var tax: Tax? = null

        @SerializedName("discountDetails")
        var discountDetails: List<DiscountDetail> = emptyList()
    }

    class DiscountDetail {
        @SerializedName("amount")
        var amount: Int? = null

        @SerializedName("nowAmount")
        var nowAmount: Int? = null

        @SerializedName("promotion")
        var promotion: Promotion? = null

        @SerializedName("type")
        var type: String? = null
    }

    class Promotion {
        @SerializedName("code")
        var code: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("type")
        var type: String? = null
    }

    class Subscription {
        @SerializedName("id")
        var id: String? = null

        /**
         * A missing or null key leaves 0.
         */
        @SerializedName("numberOfConcurrentBikes")
        var numberOfConcurrentBikes: Int = 0

        @SerializedName("type")
        var type: Type? = null
    }

    class Tax {
        @SerializedName("code")
        var code: String? = null
    }

    class Type {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("name")
        var name: String? = null
    }

    class Helmet {
        @SerializedName("size")
        var size: String? = null
    }
}

/*
 * JSON shape of a price quotation: a total due now, one line per subscription with its amount
 * before discount and its discount details, and a list of taxes.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

/**
 * Amounts read as 0 and arrays stay empty when absent.
 */
class QuotationResponse {
    @SerializedName("nowAmount")
    var nowAmount: Int = 0

    /**
     * An absent key keeps the empty array, but an explicit JSON null replaces it with null.
     */
    @SerializedName("lines")
    var lines: Array<Line> = arrayOf()

    @SerializedName("taxes")
    var taxes: Array<Tax> = arrayOf()

    class Line {
        @SerializedName("originalNowAmount")
        var originalNowAmount: Int = 0

        @SerializedName("subscription")
        var subscription: Subscription? = null

        @SerializedName("discountDetails")
        var discountDetails: Array<DiscountDetail> = arrayOf()
    }

    /**
     * errors is null for a discount that applies.
     */
    class DiscountDetail {
        @SerializedName("amount")
        var amount: Int = 0

        @SerializedName("nowAmount")
        var nowAmount: Int = 0

        @SerializedName("errors")
        var errors: List<String>? = null

        @SerializedName("promotion")
        var promotion: Promotion? = null
    }

    class Promotion {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("type")
        var type: String? = null
    }

    class Subscription {
        /**
         * Nullable, unlike the amounts, so a missing count stays null instead of reading as 0.
         */
        @SerializedName("numberOfConcurrentBikes")
        var numberOfConcurrentBikes: Int? = null

        @SerializedName("type")
        var type: Type? = null
    }

    class Type {
        @SerializedName("name")
        var name: String? = null
    }

    class Tax {
        @SerializedName("taxNowAmount")
        var taxNowAmount: Int = 0
    }
}

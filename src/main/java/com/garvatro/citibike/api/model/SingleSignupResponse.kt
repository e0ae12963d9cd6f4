/*
 * Gson model of a combined signup-and-subscription reply: account and sales-order identifiers,
 * order totals and a list of lines whose entries reuse SubscriptionResponse.Line.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class SingleSignupResponse {
    @SerializedName("accountNumber")
    var accountNumber: String? = null

    /**
     * The amount fields are non-null Ints defaulting to 0, so a missing or null key reads as zero
     * and can't be told apart from a real zero.
     */
    @SerializedName("laterAmount")
    var laterAmount: Int = 0

    @SerializedName("nowAmount")
    var nowAmount: Int = 0

    @SerializedName("salesOrderId")
    var salesOrderId: String? = null

    @SerializedName("totalAmount")
    var totalAmount: Int = 0

    @SerializedName("totalDiscount")
    var totalDiscount: Int = 0

    @SerializedName("totalOriginalAmount")
    var totalOriginalAmount: Int = 0

    @SerializedName("totalTaxAmount")
    var totalTaxAmount: Int = 0

    @SerializedName("totalTaxableAmount")
    var totalTaxableAmount: Int = 0

    @SerializedName("lines")
    var lines: List<SubscriptionResponse.Line> = emptyList()

}

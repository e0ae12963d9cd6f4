/*
 * Contract for purchase analytics: callers build PurchaseMetaData from a subscription response
 * first, then pass it to logPurchaseEvent.
 */
package com.garvatro.citibike.helpers.analytics

import com.garvatro.citibike.api.model.SubscriptionResponse

import java.util.Currency

interface PurchaseEventHelper {
    fun buildPurchasedMetaData(subscriptionResponse: SubscriptionResponse): PurchaseEventHelper.PurchaseMetaData

    fun logPurchaseEvent(purchaseMetaData: PurchaseMetaData)

    /**
     * In EventTracker, revenue and taxAmount are in currency units, already divided by 100, and
     * success is always true.
     */
    data class PurchaseMetaData(val revenue: Double,
                                val taxAmount: Double,
                                val currency: Currency,
                                val itemType: String,
                                val subscriptionId: String,
                                val subscriptionName: String,
                                val memberId: String,
                                val numberOfConcurrentBikes: Int,
                                val success: Boolean)
}

/*
 * Base for purchase trackers that converts a subscription purchase response into PurchaseMetaData,
 * leaving logPurchaseEvent to subclasses.
 */
package com.garvatro.citibike.helpers.analytics

import android.content.Context

import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.SubscriptionResponse
import com.garvatro.citibike.extensions.emptyString

import java.util.Currency

abstract class EventTracker(protected var context: Context) : PurchaseEventHelper {

    override fun buildPurchasedMetaData(subscriptionResponse: SubscriptionResponse): PurchaseEventHelper.PurchaseMetaData {
        // Amounts arrive in cents: with no taxes the total is used, otherwise the taxable amount,
        // so 2500 becomes 25.0; a null amount makes the !! throw.
        val amount = (if (subscriptionResponse.taxes.isEmpty()) subscriptionResponse.totalAmount!!.toInt()
        else subscriptionResponse.totalTaxableAmount!!.toInt()) / 100.0
        val tax = subscriptionResponse.totalTaxAmount!!.toInt() / 100.0
        // Currency.getInstance throws if the resource string is not a valid ISO 4217 code.
        val currency = Currency.getInstance(context.getString(R.string.scheme_currency))
        // Only the first line is read; an empty lines list throws here.
        val line = subscriptionResponse.lines[0]
        val subscription = line.subscription
        val subscriptionType = subscription?.type
        val idAsString = subscriptionType?.id ?: emptyString()
        val namesAsString = subscriptionType?.name ?: emptyString()
        val memberId = line.memberId ?: emptyString()
        val numberOfConcurrentBikes = subscription?.numberOfConcurrentBikes ?: 0

        return PurchaseEventHelper.PurchaseMetaData(amount, tax, currency, MEMBERSHIP_TYPE,
                idAsString, namesAsString, memberId, numberOfConcurrentBikes, true)
    }

    companion object {
        const val MEMBERSHIP_TYPE = "MEMBERSHIP"
    }
}

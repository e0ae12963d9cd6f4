/*
 * Helpers for subscription products. They find a product by id, format a display price from its
 * first configuration, split cent amounts into dollars and cents, fill a product's extras from its
 * keyed additional fields, and decide whether quick renewal is offered. fillInExtras writes both
 * productExtras and price onto the product it is given, taking the currency from config. getPrice
 * and isQuickRenewAvailable read only configurations[0].
 */
package com.garvatro.citibike.utils

import com.garvatro.citibike.api.model.AccountBillingResponse
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.models.Config
import com.garvatro.citibike.ui.registration.selectproduct.MoreDetailsBlock
import com.garvatro.citibike.ui.registration.selectproduct.Product
import com.garvatro.citibike.ui.registration.selectproduct.ProductExtras
import com.garvatro.citibike.ui.registration.selectproduct.V2

object SubscriptionUtils {

    @JvmStatic
    fun findSubscriptionByMembershipId(list: List<Product>?, s: String?): Product? {
        // Returns null when list is null or nothing matches; if several products share the id, the
        // first one wins.
        return list?.firstOrNull { it.id == s }
    }

    /**
     * Returns null when product or s is null or there are no configurations, so callers must
     * handle a missing price.
     */
    fun getPrice(product: Product?, s: String?): String? {
        return if (product != null && s != null && product.configurations.isNotEmpty()) {
            with(product.configurations[0]) {
                var price = this.price
                // The price is spread over the payment strategy: "t" divides it by 3 and "m" by
                // 12, so with "m" a price of 1200 becomes 100 and then gets the "/mo" suffix; any
                // other strategy keeps the full price.
                if (this.paymentStrategy == "t") {
                    price /= 3
                }
                if (this.paymentStrategy == "m") {
                    price /= 12
                }
                var priceString = PriceUtils.getPriceStringWithMaybeDecimal(price, s)
                if (this.paymentStrategy == "m") {
                    priceString += "/mo"
                }
                priceString
            }
        } else {
            null
        }
    }

    /**
     * Splits a cent amount, so 1234 gives (12, 34); because Kotlin integer division truncates
     * toward zero, -150 gives (-1, -50).
     */
    fun getPriceDollarsCents(i: Int): Pair<Int, Int> {
        val dollars = i/100
        val cents = i%100
        return Pair(dollars, cents)
    }

    @JvmStatic
    fun fillInExtras(type: Product, config: Config) {
        val additionalFields = type.additionalFields

        val productExtras = ProductExtras()

        // A missing field, or any value other than a case-insensitive "true", leaves the product
        // inactive.
        val active = additionalFields.firstOrNull { it.code == "polaris.visible" }?.value?.toBoolean() ?: false
        productExtras.active = active

        // The confirmation URL, logo, title and details image fall back to an empty string, while
        // the subtitle and the other text fields stay null when absent.
        val androidConfirmationUrl = additionalFields.firstOrNull { it.code == "polaris.confirmationURL" }?.value ?: emptyString()
        productExtras.androidConfirmationUrl = androidConfirmationUrl

        val logoUrl = additionalFields.firstOrNull { it.code == "polaris.mainImageURL" }?.value ?: emptyString()
        productExtras.logoUrl = logoUrl

        val subTitle = additionalFields.firstOrNull { it.code == "polaris.subtitle" }?.value
        productExtras.subTitle = subTitle

        val title = additionalFields.firstOrNull { it.code == "polaris.title" }?.value ?: emptyString()
        productExtras.title = title

        // Each lookup takes the first field with a matching code, so a repeated code after the
        // first one is ignored.
        productExtras.v2 = V2().apply {
            this.longDescription = additionalFields.firstOrNull { it.code == "polaris.description" }?.value
            this.priceDetail = additionalFields.firstOrNull { it.code == "polaris.priceDetail" }?.value
            this.moreDetailsNote = additionalFields.firstOrNull { it.code == "polaris.detailsFooter" }?.value
            this.moreDetailsImageURL = additionalFields.firstOrNull { it.code == "polaris.detailsImageURL" }?.value ?: emptyString()
            this.moreDetailsTitle = additionalFields.firstOrNull { it.code == "polaris.detailsTitle" }?.value

            this.moreDetailsBlock1 = MoreDetailsBlock().apply {
                this.desc = additionalFields.firstOrNull { it.code == "polaris.detailsSection1.description" }?.value
                this.icon = additionalFields.firstOrNull { it.code == "polaris.detailsSection1.icon" }?.value
                this.title = additionalFields.firstOrNull { it.code == "polaris.detailsSection1.title" }?.value
            }

            this.moreDetailsBlock2 = MoreDetailsBlock().apply {
                this.desc = additionalFields.firstOrNull { it.code == "polaris.detailsSection2.description" }?.value
                this.icon = additionalFields.firstOrNull { it.code == "polaris.detailsSection2.icon" }?.value
                this.title = additionalFields.firstOrNull { it.code == "polaris.detailsSection2.title" }?.value
            }

            this.moreDetailsBlock3 = MoreDetailsBlock().apply {
                this.desc = additionalFields.firstOrNull { it.code == "polaris.detailsSection3.description" }?.value
                this.icon = additionalFields.firstOrNull { it.code == "polaris.detailsSection3.icon" }?.value
                this.title = additionalFields.firstOrNull { it.code == "polaris.detailsSection3.title" }?.value
            }
        }

        type.productExtras = productExtras
        // An empty string replaces a null price, which happens when the product has no
        // configurations or the currency is null.
        type.price = getPrice(type, config.keyValues.currency) ?: emptyString()
    }

    fun isQuickRenewAvailable(product: Product?, response: AccountBillingResponse?): Boolean {
        return product?.let {
           // This return leaves the function from inside let, so the trailing false applies only
           // to a null product. A null renewalConfiguration counts as not "s". A null response or
           // card, or a null flag, gives false, because the flag must be exactly false.
           return !it.configurations.isEmpty() &&
                    it.configurations[0].paymentStrategy == "o" &&
                    (it.renewalConfiguration?.renewal != "s") &&
                    (response?.creditCard?.mandatoryUpdateOnNextSubscriptionPurchase == false)
        } ?: false
    }
}

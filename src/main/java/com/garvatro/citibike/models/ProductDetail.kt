/*
 * Groups a product's currency, subscription type and quotations; every field has a default.
 */
package com.garvatro.citibike.models

data class ProductDetail(val currency: String = "USD",
                         val subscriptionType: SubscriptionType = SubscriptionType(),
                         val quotation: List<ProductDetailQuotation> = emptyList())

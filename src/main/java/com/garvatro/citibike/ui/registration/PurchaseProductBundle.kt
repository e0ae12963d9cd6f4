/*
 * Holds the data the product purchase screens need: a security public key, tax regions, an address
 * format, supported languages, the offered products and optional billing details, all taken from
 * the app config plus two API responses.
 */
package com.garvatro.citibike.ui.registration

import com.garvatro.citibike.api.model.AccountBillingResponse
import com.garvatro.citibike.api.model.TaxRegion
import com.garvatro.citibike.models.Config
import com.garvatro.citibike.ui.registration.selectproduct.Product
import com.garvatro.citibike.ui.registration.selectproduct.ProductResponse
import com.garvatro.citibike.utils.SubscriptionUtils

data class PurchaseProductBundle(val publicKey: String?,
                                 val taxRegions: List<TaxRegion>?,
                                 val addressFormat: String?,
                                 val supportedLanguages: List<String>,
                                 val products: List<Product>,
                                 val accountBillingResponse: AccountBillingResponse?) {

    companion object {
        /**
         * Copies the key values out of config and passes every product to
         * SubscriptionUtils.fillInExtras with the same config before the products are placed in
         * the bundle.
         */
        fun toProductBundle(config: Config,
                            productResponse: ProductResponse,
                            response: AccountBillingResponse?): PurchaseProductBundle {

            val publicKey = config.keyValues.securityPublicKey
            // The config's tax regions are copied into a List, or stay null when the config has
            // none.
            val regions = config.keyValues.taxRegions?.toList()
            val addressFormat = config.keyValues.addressFormat
            val supportedLanguages = config.keyValues.getSupportedLanguages()

            productResponse.products.forEach { SubscriptionUtils.fillInExtras(it, config) }

            return PurchaseProductBundle(
                    publicKey,
                    regions,
                    addressFormat,
                    supportedLanguages,
                    productResponse.products,
                    response)
        }
    }
}

/*
 * Gson-mapped product model that carries renewal, promotion, pricing configuration and extras
 * data, with needsAddress derived from the required member fields.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import com.garvatro.citibike.api.model.AdditionalField
import com.garvatro.citibike.extensions.emptyString
import com.google.gson.annotations.SerializedName

data class Product(var id: String = emptyString(),
                   var externalId: String = emptyString(),
                   var firstBikeKeyFree: Boolean = false,
                   var renewalConfiguration: RenewalConfiguration = RenewalConfiguration(),
                   var requiredMemberFields: List<String> = listOf(),
                   var description: String = emptyString(),
                   var name: String = emptyString(),
                   var promotions: List<Promotion> = listOf(),
                   var minimumDelayBetweenRentalsMs: Int = 0,
                   var maximumNumberOfConcurrentBikes: Int = 1,
                   var configurations: List<Configuration> = listOf(),
                   var activationStrategy: String = emptyString(),
                   @SerializedName("additionalFields") var additionalFields: List<AdditionalField> = listOf(),
                   var productExtras: ProductExtras = ProductExtras(),
                   var price: String = emptyString()
) {
  /**
   * True only when the list contains "shippingAddress": listOf("email", "shippingAddress") gives
   * true, and an empty list gives false.
   */
  val needsAddress: Boolean
    get() = requiredMemberFields.contains("shippingAddress");
}

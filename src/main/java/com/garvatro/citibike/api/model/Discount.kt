/*
 * A Gson-mapped discount made of a type string, an integer amount and its product types.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class Discount (
    @SerializedName("type") var type: String,
    @SerializedName("amount") var amount: Int,
    @SerializedName("productTypes") var productTypes: List<GetDiscountProductType>
)

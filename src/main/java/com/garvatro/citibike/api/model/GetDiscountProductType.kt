package com.garvatro.citibike.api.model

/**
 * No caller reads a product type's fields.
 */
class GetDiscountProductType

/*
 * Gives a subscription's type and concurrent bike count, which defaults to one.
 */
package com.garvatro.citibike.models

data class ProductDetailSubscription(val numOfConcurrentBikes: Int = 1,
                                     val type: ProductDetailType = ProductDetailType())

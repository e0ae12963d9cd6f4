/*
 * Pairs two quoted amounts with their tax and subscription details; all fields default, so it can
 * be built with no arguments.
 */
package com.garvatro.citibike.models

data class ProductDetailQuotation(val originalNowAmount: Int = 0,
                                  val originalAmount: Int = 0,
                                  val tax: ProductDetailTax = ProductDetailTax(),
                                  val subscription: ProductDetailSubscription = ProductDetailSubscription())

/*
 * Holds a tax code with its two amounts, which default to zero.
 */
package com.garvatro.citibike.models

import com.garvatro.citibike.extensions.emptyString

data class ProductDetailTax(val code: String = emptyString(),
                            val nowAmount: Int = 0,
                            val amount: Int = 0)

/*
 * Pairs a type's id and name, both defaulting through emptyString().
 */
package com.garvatro.citibike.models

import com.garvatro.citibike.extensions.emptyString

data class ProductDetailType(val id: String = emptyString(),
                             val name: String = emptyString())

package com.garvatro.citibike.ui.registration.selectproduct

/**
 * One section of the product details page, filled from the product's additional fields. A block
 * missing any of the three is not shown.
 */
data class MoreDetailsBlock(var title: String? = null,

                            var desc: String? = null,

                            var icon: String? = null)

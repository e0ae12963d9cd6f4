/*
 * Carries a product's display and confirmation extras, and every field has a default value.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import com.garvatro.citibike.extensions.emptyString

data class ProductExtras (
        var active: Boolean = false,
        var androidConfirmationUrl: String = emptyString(),
        var logoUrl: String = emptyString(),
        var subTitle: String? = null,
        var title: String = emptyString(),
        var v2: V2 = V2()
)

/*
 * Holds optional descriptive fields for a product, including three detail blocks, a note and a
 * price detail, all with defaults.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import com.garvatro.citibike.extensions.emptyString

/**
 * Only moreDetailsImageURL is non-null; it defaults to emptyString().
 */
data class V2(var longDescription: String? = null,

              var moreDetailsBlock1: MoreDetailsBlock? = null,

              var moreDetailsBlock2: MoreDetailsBlock? = null,

              var moreDetailsBlock3: MoreDetailsBlock? = null,

              var moreDetailsImageURL: String = emptyString(),

              var moreDetailsNote: String? = null,

              var moreDetailsTitle: String? = null,

              var priceDetail: String? = null)

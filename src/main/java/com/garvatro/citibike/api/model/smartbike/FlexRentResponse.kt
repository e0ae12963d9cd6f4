/*
 * Reply to a flex rent call, holding only a nullable, mutable rental identifier.
 */
package com.garvatro.citibike.api.model.smartbike

class FlexRentResponse {
    var rentalId: String? = null
}

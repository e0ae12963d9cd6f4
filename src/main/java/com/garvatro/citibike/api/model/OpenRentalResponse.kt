/*
 * Groups open rentals into lists keyed by string, empty by default.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class OpenRentalResponse(@SerializedName("rentals")
                         val rentals: Map<String, List<OpenRental>> = emptyMap())

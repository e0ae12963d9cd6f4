/*
 * Holds a rented bike's number, read from the JSON key displayedNumber.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class RentalBike(@SerializedName("displayedNumber")
                 val displayNumber: String? = null)

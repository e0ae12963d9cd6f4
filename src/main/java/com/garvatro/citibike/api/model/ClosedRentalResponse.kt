/*
 * Wraps the rental list one level deep inside Rentals; the wrapper or its list may be null.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class ClosedRentalResponse(
        @SerializedName("dataWarehouseAvailable") var dataWarehouseAvailable: Boolean = false,
        @SerializedName("rentals") val rentals: Rentals?) {
    class Rentals(val rentalsList: List<ClosedRental>?)}

/*
 * A request body that carries a single rental id, which Gson writes under the key "rentalId".
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class BikeDefectRequest(
        @SerializedName("rentalId")
        var rentalId: String)

/*
 * Gson-mapped details of a bike defect report: the report time, the bike's displayed number, two
 * flags, the rental and station ids and a location list.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so the class can be built with no arguments.
 */
class BikeDefectResponse(@SerializedName("reportDateMs") var reportDateMs: Long = 0,
                         @SerializedName("displayedNumber") var displayedNumber: String = "",
                         @SerializedName("electricPedalAssist") var electricPedalAssist: Boolean = false,
                         @SerializedName("rentalId") var rentalId: String = "",
                         @SerializedName("smart") var smart: Boolean = false,
                         @SerializedName("stationNumber") var stationNumber: String = "",
                         @SerializedName("location") var location: List<Float> = listOf()){

}

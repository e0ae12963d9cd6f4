/*
 * Country entry parsed by Gson in which every field is nullable, so missing keys stay null;
 * regionNames turns its regions into plain name strings.
 */
package com.garvatro.citibike.api.model.country

import com.garvatro.citibike.extensions.emptyString
import com.google.gson.annotations.SerializedName

data class Country(
        @SerializedName(CODE) val code: String? = null,
        @SerializedName(MANDATORY_POSTAL_CODE) val mandatoryPostalCode: Boolean? = null,
        @SerializedName(REGIONS) val regions: List<Region>? = null,
        @SerializedName(NAME) val name: String? = null) {

    companion object {
        private const val CODE = "code"
        private const val MANDATORY_POSTAL_CODE = "mandatoryPostalCode"
        private const val NAME = "name"
        private const val REGIONS = "regions"
    }

    /**
     * A region with a null name becomes emptyString(), so the result has the same size as regions.
     * Null regions give an empty list.
     */
    fun regionNames() = regions?.map { region -> region.name ?: emptyString() } ?: emptyList()
}

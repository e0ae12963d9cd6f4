/*
 * Holds server configuration entries whose dotted JSON keys come from the companion constants, so
 * the annotations and other code share the same strings. Address format, minimum age and mobile
 * rental have private setters, which leaves them written only by Gson reflection or by this class.
 * Currency, fee, public key and the tax fields stay publicly writable.
 */
package com.garvatro.citibike.api.model.config

import com.garvatro.citibike.api.model.TaxRegion
import com.google.gson.annotations.SerializedName

class KeyValues {

    @SerializedName(ADDRESS_FORMAT) var addressFormat: String? = null
        private set

    @SerializedName(CURRENCY) var currency: String? = null

    @SerializedName(MINIMUM_AGE) var minimumAge: String? = null
        private set

    @SerializedName(MOBILE_RENTAL) var mobileRental: MobileRental? = null
        private set

    /**
     * Stays 0 when the key is absent from the reply.
     */
    @SerializedName(OUTSIDE_SERVICE_AREA_FEE) var outsideServiceAreaFee: Int = 0


    /**
     * Read-only outside this class through getSupportedLanguages; if the key is absent, the list
     * stays empty.
     */
    @SerializedName(SUPPORTED_LANGUAGE)
    private val supportedLanguages: List<String> = emptyList()

    @SerializedName(SECURITY_PUBLIC_KEY) var securityPublicKey: String? = null

    @SerializedName(TAX_REGIONS) var taxRegions: Array<TaxRegion>? = null

    @SerializedName(TAXES_INCLUDED) var taxesIncluded: String? = null

    fun getSupportedLanguages(): List<String> {
        return supportedLanguages
    }

    class MobileRental {
        @SerializedName("mobileMaxDelayBetweenBikeDefectAndBikeInMs") var mobileMaxDelayBetweenBikeDefectAndBikeInMs: Long = 0
    }

    companion object {
        const val ADDRESS_FORMAT = "ACCOUNT.ADDRESS_FORMAT"
        /**
         * A value, not a key; no property uses it in an annotation.
         */
        const val ADDRESS_FORMAT_MULTI_FIELDS = "STD_MULTI_FIELDS"
        const val CURRENCY = "CURRENCY"
        const val MINIMUM_AGE = "ACCOUNT.MINIMUM_AGE"
        const val MOBILE_RENTAL = "MOBILE_RENTAL"
        const val OUTSIDE_SERVICE_AREA_FEE = "SMART_BIKE.OUTSIDE_SERVICE_AREA_FEE"
        const val SECURITY_PUBLIC_KEY = "SECURITY.PUBLIC_KEY"

         const val TAX_REGIONS = "TAX.TAX_REGIONS"
         const val TAXES_INCLUDED = "TAX.TAXES_INCLUDED"
         const val SUPPORTED_LANGUAGE = "MEMBER.SUPPORTED_LANGUAGE"
    }
}

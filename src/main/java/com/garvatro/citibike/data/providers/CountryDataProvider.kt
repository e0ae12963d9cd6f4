package com.garvatro.citibike.data.providers

import com.garvatro.citibike.api.model.country.Country
import rx.Observable

interface CountryDataProvider {
    fun fetchCountries(): Observable<List<Country>>
    /**
     * The countries loaded so far, or null before any load.
     */
    fun getCountries(): List<Country>?
    fun isSupported(countryCode: String): Boolean
}

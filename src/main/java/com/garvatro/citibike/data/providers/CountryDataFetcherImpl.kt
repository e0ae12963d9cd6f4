/*
 * Shared base for country-list providers. It parses a JSON response body into a list of Country
 * with Gson, exposes the cached list, and checks codes against it. AbstractDataFetcher gets a
 * one-day expiry (86,400,000 ms) and the time provider. Subclasses supply the endpoint, the disk
 * read, and how lists and update times are stored in mPreferences.
 */
package com.garvatro.citibike.data.providers

import android.content.Context
import android.content.SharedPreferences

import com.garvatro.citibike.api.model.country.Country
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.interfaces.TimeProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.ResponseBody

import rx.Observable

abstract class CountryDataFetcherImpl(context: Context, timeProvider: TimeProvider,
                                               protected val interactor: MotivateLayerInteractor,
                                               protected val gson: Gson) :
        CountryDataProvider, AbstractDataFetcher<List<Country>, ResponseBody>(
        TAG, TimeUnit.DAYS.toMillis(1), timeProvider) {

    /**
     * All subclasses share this one preferences file, so they stay apart only by their key names.
     */
    val mPreferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun makeEmptyNetworkData(): ResponseBody {
        return ResponseBody.create(MediaType.parse("application/json"), "{}")
    }

    override fun transformNetworkData(networkData: ResponseBody): List<Country> {
        val countryList = networkData.string()
        val countryTypeToken = object : TypeToken<List<Country>>() {}.type
        return gson.fromJson(countryList, countryTypeToken)
    }

    /**
     * Empty lists are dropped and only the first non-empty one is passed on. If none arrives,
     * first() signals an error instead of completing empty.
     */
    override fun fetchCountries(): Observable<List<Country>> =
            fetchData(false)
                    .filter { !it.isEmpty() }
                    .first()

    override fun getCountries(): List<Country>? =
            cachedData

    /**
     * Returns false when nothing is cached yet or no entry matches. The comparison is exact and
     * case-sensitive.
     */
    override fun isSupported(countryCode: String): Boolean =
            getCountries()?.firstOrNull { it.code == countryCode } != null

    companion object {
        const val PREFERENCES_NAME = "country_preference"
        private const val TAG = "CountryDataFetcherImpl"
    }
}

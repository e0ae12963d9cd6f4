/*
 * Provides shipping countries. Lists come from interactor.getShippingCountries() and are kept as
 * JSON, together with their last-update time, in the shared country preferences. The disk read
 * turns the stored JSON back into a list. Before anything has been saved, it falls back to "[]",
 * an empty list, which fetchCountries then filters out.
 */
package com.garvatro.citibike.data.providers

import android.content.Context

import com.garvatro.citibike.api.model.country.Country
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.interfaces.TimeProvider
import com.google.gson.Gson

import okhttp3.ResponseBody

import retrofit2.Response

import rx.Observable

class ShippingCountryDataFetcher(context: Context,
                                 timeProvider: TimeProvider,
                                 interactor: MotivateLayerInteractor,
                                 gson: Gson) :
        CountryDataFetcherImpl(context, timeProvider, interactor, gson) {

    override fun makeGetFromDisk(): Observable<List<Country>> =
            Observable.unsafeCreate<List<Country>> {
                val country = mPreferences.getString(COUNTRY, "[]")
                it.onNext(gson.fromJson(country, ShippingCountryTypeToken().type))
                it.onCompleted()
            }

    override fun makeFetchFromNetwork(): Observable<Response<ResponseBody>> =
            interactor.getShippingCountries()

    override fun saveTransformedNetworkData(networkData: List<Country>) {
        // apply() writes in the background, so the list may not be on disk yet when this returns.
        mPreferences.edit()
                .putString(COUNTRY, gson.toJson(networkData))
                .apply()
    }

    override fun saveNetworkLastUpdate(timestamp: Long) {
        mPreferences.edit()
                .putLong(LAST_UPDATE, timestamp)
                .apply()
    }

    override fun getNetworkLastUpdate(): Long =
            mPreferences.getLong(LAST_UPDATE, 0)

    companion object {
        private const val LAST_UPDATE = "shipping_update"
        private const val COUNTRY = "shipping_country"
    }
}

/*
 * Keeps a list of billing countries in shared preferences under its own keys and fetches it over
 * the network through the interactor. Its overrides replace the parent's timestamp, disk, network
 * and save hooks, so the inherited fetch flow runs against billing data. Disk reads decode the
 * stored JSON array with Gson and give an empty list when nothing has been saved.
 */
package com.garvatro.citibike.data.providers

import android.content.Context
import com.garvatro.citibike.api.model.country.Country
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.interfaces.TimeProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Response
import rx.Observable

open class BillingCountryDataFetcher(
    context: Context,
    timeProvider: TimeProvider,
    interactor: MotivateLayerInteractor,
    gson: Gson
) : CountryDataFetcherImpl(context, timeProvider, interactor, gson) {

    /**
     * Returns 0 until a billing fetch has been recorded, so any elapsed-time check against it sees
     * the whole current epoch time.
     */
    override fun getNetworkLastUpdate(): Long =
        mPreferences.getLong(LAST_UPDATE, 0)

    override fun makeGetFromDisk(): Observable<List<Country>> {
        // Emits exactly one list and then completes, each time it is subscribed to.
        return Observable.unsafeCreate { subscriber ->
            val listOfCountriesJson = mPreferences.getString(COUNTRY, "[]")
            // The anonymous TypeToken subclass keeps the Country element type, so Gson builds
            // Country objects rather than untyped maps.
            val type = object : TypeToken<ArrayList<Country>>() {

            }.type

            subscriber.onNext(gson.fromJson<List<Country>>(listOfCountriesJson, type))
            subscriber.onCompleted()
        }
    }

    override fun saveNetworkLastUpdate(lastUpdate: Long) {
        // apply() updates the preferences in memory at once and writes them to disk in the
        // background.
        mPreferences.edit()
            .putLong(LAST_UPDATE, lastUpdate)
            .apply()
    }

    override fun makeFetchFromNetwork(): Observable<Response<ResponseBody>> {
        return interactor.getBillingCountries()
    }

    override fun saveTransformedNetworkData(d: List<Country>) {
        // Writes under the same key that makeGetFromDisk reads back.
        mPreferences.edit()
            .putString(COUNTRY, gson.toJson(d))
            .apply()
    }

    companion object {
        private const val LAST_UPDATE = "billing_update"
        private const val COUNTRY = "billing_country"
    }
}

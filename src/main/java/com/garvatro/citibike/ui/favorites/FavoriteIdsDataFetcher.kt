/*
 * Loads the user's favorite station ids, either from JSON cached in user preferences or from the
 * favorites network call, and parses both through transformNetworkData. The cached string is
 * wrapped in a ResponseBody so one parser serves both sources, and each parse also pushes its
 * result to dataObservable. Raw JSON goes back to preferences, and the last update time goes to
 * DataUpdatesPreferences.
 */
package com.garvatro.citibike.ui.favorites

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.data.providers.AbstractDataFetcher
import com.garvatro.citibike.interfaces.TimeProvider
import com.garvatro.citibike.prefs.DataUpdatesPreferences
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.GeneralDataBundle
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.Response
import rx.Observable

class FavoriteIdsDataFetcher(
    timeProvider : TimeProvider,
    private val interactor : MotivateLayerInteractor,
    private val gson: Gson,
    private val userPreferences: UserPreferences,
    private val dataUpdatesPreferences: DataUpdatesPreferences)
    : AbstractDataFetcher<GeneralDataBundle<String>, ResponseBody>(TAG,
    TimeUnit.MINUTES.toMillis(1),
    timeProvider) {

    override fun makeGetFromDisk(): Observable<GeneralDataBundle<String>> {
        // Emits one parsed bundle synchronously on subscription, then completes.
        return Observable.unsafeCreate<GeneralDataBundle<String>> { subscriber ->
            subscriber.onNext(
                transformNetworkData(
                    ResponseBody.create(
                        MediaType.parse("application/json"),
                        userPreferences.favoritesCache)))
            subscriber.onCompleted()
        }
    }

    override fun makeFetchFromNetwork(): Observable<Response<ResponseBody>> {
        return interactor.getFavorites()
    }

    override fun makeEmptyNetworkData(): ResponseBody {
        return ResponseBody.create(
            MediaType.parse("application/json"),
            "{}")
    }

    override fun transformNetworkData(n: ResponseBody): GeneralDataBundle<String> {
        // string() reads the whole body and closes it, so each body can be parsed only once.
        val asString = n.string()
        // Gson returns null for empty input, which falls back to an empty list;
        // '{"ids":["72","79"]}' gives ["72","79"], and "{}" gives the empty default.
        val favoriteStationIds = gson.fromJson(asString, FavoriteStationIds::class.java)?.favoriteStationIds ?: emptyList()
        // The raw JSON is kept as asJson so saveTransformedNetworkData can cache it verbatim.
        val ret = GeneralDataBundle<String>(asString, favoriteStationIds)
        dataObservable.onNext(ret)
        return ret
    }

    override fun saveTransformedNetworkData(d: GeneralDataBundle<String>) {
        userPreferences.favoritesCache = d.asJson
    }

    override fun saveNetworkLastUpdate(timeStamp: Long) {
        dataUpdatesPreferences.setFavoritesLastUpdateTimeStamp(timeStamp)
    }

    override fun getNetworkLastUpdate(): Long {
        return dataUpdatesPreferences.getFavoritesLastUpdateTimeStamp()
    }

    companion object {
        val TAG = "FavoriteIdsDataFetcher"
    }
}

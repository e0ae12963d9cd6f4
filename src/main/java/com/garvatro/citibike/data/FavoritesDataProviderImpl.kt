/*
 * Joins station data from MapDataProvider with the favorite id list from FavoriteIdsDataFetcher to
 * answer favorite queries, and sends add and remove requests through MotivateLayerInteractor.
 * Station maps and id lists are matched by string key, so numeric ids are converted with toString
 * before comparison. Each chain subscribes on the io scheduler and observes on the Android main
 * thread.
 */
package com.garvatro.citibike.data

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.ui.favorites.FavoriteIdsDataFetcher
import com.garvatro.citibike.ui.map.GeneralDataBundle
import com.garvatro.citibike.ui.map.MapDataBundle
import com.garvatro.citibike.ui.map.ResProvider
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FavoritesDataProviderImpl(
    private val favoriteIdsDataFetcher: FavoriteIdsDataFetcher,
    private val stationsDataProvider: MapDataProvider,
    private val interactor: MotivateLayerInteractor,
    private val resProvider: ResProvider,
    private val generalAnalyticsController: GeneralAnalyticsController
) : FavoritesDataProvider {

    override fun favoriteStationsObservable(): Observable<List<Station>> {
        return stationsMapObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(this::filterFavorites)
    }

    /**
     * For one station map, takes only the first id bundle and returns stations in id-list order,
     * skipping ids that have no station. For example, ids ["5","9"] with only "9" mapped give
     * [station 9]. A fresh list is built for each map.
     */
    private fun filterFavorites(stations: Map<String, Station>): Observable<List<Station>> {
        val favorites = ArrayList<Station>()
        return favoriteIdsDataFetcher.fetchData()
            .first()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { dataBundle ->
                dataBundle.asList
            }
            .map { sList ->
                for (s in sList) {
                    if (stations.containsKey(s)) {
                        favorites.add(stations[s]!!)
                    }
                }
                favorites
            }
    }

    override fun isFavorite(id: Int): Observable<Boolean> {
        // When favorites are disabled, an empty bundle stands in, so the answer is false.
        // Otherwise last() waits for the fetch to complete and errors if it emitted nothing. Id 42
        // is looked up as "42".
        return Observable.just(resProvider.isFavoritesEnabled())
            .flatMap { fetchOrEmpty(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .last()
            .map { dataBundle ->
                dataBundle.asList.contains(id.toString())
            }
    }

    override fun addFavorite(id: Int): Observable<Unit> =
        interactor.addFavorite(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isSuccessful }
            .flatMap {
                // Unsuccessful responses were filtered out above, so in that case the stream
                // completes without emitting. On success, the id list is reloaded and the map
                // below logs analytics once per reloaded bundle, yielding Unit.
                favoriteIdsDataFetcher.fetchData(forceReload = true)
            }
            .map {
                generalAnalyticsController.logMapInteractionsFavoriteStation(id.toString())
            }

    override fun removeFavorite(id: Int): Observable<Unit> =
        interactor.deleteFavorite(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isSuccessful }
            .flatMap {
                // Same flow as addFavorite, logging a delete instead.
                favoriteIdsDataFetcher.fetchData(forceReload = true)
            }
            .map {
                generalAnalyticsController.logMapInteractionsDeleteFavorite(id.toString())
            }

    private fun stationsMapObservable(): Observable<Map<String, Station>> {
        return stationsDataProvider.mapDataObservable()
            .map(MapDataBundle::asStationMap)
    }

    private fun fetchOrEmpty(enabled: Boolean): Observable<GeneralDataBundle<String>> =
        when (enabled) {
            true -> favoriteIdsDataFetcher.fetchData()
            false -> Observable.just(GeneralDataBundle())
        }
}

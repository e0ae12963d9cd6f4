/*
 * Contract for reading the favorite stations and for checking, adding and removing a favorite by
 * numeric station id.
 */
package com.garvatro.citibike.data

import com.garvatro.citibike.models.Station
import rx.Observable

interface FavoritesDataProvider {
    fun favoriteStationsObservable(): Observable<List<Station>>

    fun isFavorite(id: Int): Observable<Boolean>

    fun addFavorite(id: Int): Observable<Unit>

    fun removeFavorite(id: Int): Observable<Unit>
}

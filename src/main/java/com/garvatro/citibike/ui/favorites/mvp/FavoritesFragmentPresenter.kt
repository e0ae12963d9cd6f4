/*
 * Drives the favorites screen: creating the view starts map data updates and, for a logged-in
 * user, loads saved stations once, keeps the allowed ones and shows them or an empty state. The
 * kept list maps later tap positions back to stations for the map intent. onDestroyView must pair
 * with onCreateView to cancel the load, stop updates and drop the view.
 */
package com.garvatro.citibike.ui.favorites.mvp

import android.content.Intent
import android.util.Log
import com.garvatro.citibike.MVP
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.data.DataManager
import com.garvatro.citibike.data.FavoritesDataProvider
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.utils.RxUtils
import rx.Subscription

class FavoritesFragmentPresenter(private val favoriteDataProvider: FavoritesDataProvider,
                                 private val dataManager: DataManager,
                                 private val userController: UserController)
    : FavoritesFragmentMVP.Presenter {

    private var view: FavoritesFragmentMVP.View? = null
    private var favoritesDataSubscription: Subscription? = null
    /**
     * Holds the list last passed to the view, in the same order, because onClickFavorite looks
     * stations up by the view's position.
     */
    private var favorites: List<Station> = ArrayList()

    companion object {
        val TAG = "FavoritesFragmentPresenter"
    }

    /* MVP Lifecycle
     **************************************************************************************************/

    override fun onCreateView(view: MVP.View) {
        this.view = view as FavoritesFragmentMVP.View
        dataManager.scheduleMapDataUpdates()
        loadFavorites()
    }

    override fun onDestroyView() {
        safeUnsubscribe(favoritesDataSubscription)
        dataManager.unscheduleMapDataUpdates()
        // Cleared so any later call through the null-safe view references does nothing.
        view = null
    }

    /* Business Logic
     **************************************************************************************************/

    private fun loadFavorites() {
        if (userController.isLoggedIn()) {
            continueLoadFavorites()
        } else {
            view?.showLoggedOut()
        }
    }

    private fun continueLoadFavorites() {
        // take(1) lets toList complete after the first emission, so later changes are not shown
        // until the view is recreated; the filter reduces to keeping a station unless it is
        // virtual while dockless is off.
        favoritesDataSubscription = favoriteDataProvider.favoriteStationsObservable()
                .take(1)
                .flatMapIterable { it }
                .filter { !it.isVirtualStation || (it.isVirtualStation && userController.isDocklessEnabled()) }
                .toList()
                .compose(RxUtils.applyNetworkSchedulers())
                .subscribe({ onFavoritesLoaded(it) },
                        { Log.e(TAG, "Error loading favorites.") })
    }

    private fun onFavoritesLoaded(favorites: List<Station>) {
        this.favorites = favorites
        if (favorites.isNotEmpty()) {
            view?.showFavorites(favorites)
        } else {
            view?.showNoFavoritesSaved()
        }
    }

    override fun onClickFavorite(position: Int) {
        val station = favorites[position]
        val intent = Intent()
        intent.putExtra("station_id_extra", station.station_id)
        intent.putExtra("station_lat_lng_extra", station.getLatLng())
        view?.showStationOnMapIntent(intent)
    }
}

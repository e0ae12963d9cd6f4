/*
 * Drives the search screen by taking typed queries from the view, storing the current query in the
 * model, handing it to SearchController and passing the controller's results back to the view.
 * onCreateView must run first, because it attaches the view, registers this presenter as the
 * controller's listener and primes the controller with the map's default center and bounds.
 * onDestroyView undoes all three. Three flags shared across calls track whether a result was
 * clicked, whether the current query has produced results, and whether results may be shown while
 * the query box is blank.
 */
package com.garvatro.citibike.ui.unifiedsearch.mvp

import android.util.Log
import com.garvatro.citibike.MVP
import com.garvatro.citibike.data.FavoritesDataProvider
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Place
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.unifiedsearch.search.SearchController
import com.garvatro.citibike.ui.unifiedsearch.search.SearchResult
import com.garvatro.citibike.utils.RxUtils

open class BaseSearchPresenter(private val searchController: SearchController,
                               private val searchModel: SearchMVP.Model,
                               private val locationController: LocationController,
                               private val favoritesDataProvider: FavoritesDataProvider,
                               private val userPreferences: UserPreferences,
                               private val generalAnalyticsController: GeneralAnalyticsController
) : SearchMVP.Presenter, SearchController.UnifiedSearchListener {

    companion object {
        internal const val TAG = "BaseSearchPresenter"
    }

    protected var view: SearchMVP.View? = null
    /**
     * Set once a result is clicked and never reset here, so no abandon event is logged on any
     * later destroy of this instance.
     */
    private var clicked: Boolean = false
    /**
     * Reset to false on each new query and set only when a complete, non-empty result arrives.
     */
    private var hasResults: Boolean = false
    /**
     * False while the query is blank; it blocks showResults, although updateAdapter still receives
     * complete results.
     */
    private var canShowResults: Boolean = true

    override fun onCreateView(view: MVP.View) {
        this.view = view as SearchMVP.View
        searchController.setListener(this)
        searchController.prepareSearchData(locationController.defaultCenter, locationController.mapBounds)
        loadFavorites()
        // loadFavorites has just switched the spinner on, and this replaces that with the
        // controller's own state, so a search already running keeps it visible.
        this.view?.showProgress(searchController.isProcessingSearch())
        this.view?.setHint(userPreferences.getMember()?.firstName)
    }

    override fun onDestroyView() {
        /*
        Only log if a search is in progress when the view is destroyed and the user has not clicked on a search result
         */
        if (!clicked && getSearchCriteria() != null) {
            generalAnalyticsController.logSearchInteractionsAbandonSearch(getSearchCriteria()!!)
        }
        // Detaching the listener and clearing the criteria stop callbacks into a dead view and
        // keep a later abandon check from seeing this query.
        searchController.setListener(null)
        searchModel.setSearchCriteria(null)
        this.view = null
    }

    override fun processSearchQuery(query: String?) {
        // A null query is handled like an empty one, and whitespace is trimmed, so "  " shows
        // favorites instead of searching.
        val text = (query ?: "").trim()
        if (text.isEmpty()) {
            canShowResults = false
            view?.showFavorites(true)
            return
        }
        canShowResults = true
        view?.showFavorites(false)
        if (text.length < 1) {
            searchController.cancelSearch()
            searchModel.setSearchCriteria(null)
        } else if (text.length >= 1) {
            searchModel.setSearchCriteria(text)
            searchController.search(text)
            hasResults = false
        }
        view?.showProgress(searchController.isProcessingSearch())
    }

    override fun onSearchResults(searchResult: SearchResult, isComplete: Boolean) {
        // Partial or NoResult batches leave the adapter untouched; an incomplete batch after a new
        // query still calls showResults(false), or showResults(true) once a complete batch has set
        // hasResults.
        if (searchResult !is SearchResult.NoResult && isComplete) {
            hasResults = true
            view?.updateAdapter(searchResult)
        }
        if (canShowResults) {
            view?.showResults(hasResults)
        }
    }

    override fun getSearchCriteria(): String? {
        return searchModel.getSearchCriteria()
    }

    override fun onClick(mapLocation: MapLocation) {
        clicked = true
        val isStation = mapLocation is Station

        // Stations and places carry their own distance, and any other MapLocation is logged with
        // 0; every non-Station is labelled "Place".
        val distance = if (isStation) {
            mapLocation.distanceFromCurrentLocationInMeters
        } else if (mapLocation is Place) {
            mapLocation.distanceFromCurrentLocationInMeters
        } else {
            0.0
        }

        // A null criteria is sent as an empty string.
        generalAnalyticsController.logSearchInteractionsResult(getSearchCriteria()
                ?: "", mapLocation.id, if (isStation) "Station" else "Place", distance.toFloat())
    }

    open fun loadFavorites() {
        view?.showProgress(true)

        // Logged-out users get an empty list without the favorites source being queried.
        if (!userPreferences.isLoggedIn()) {
            view?.onFavoritesLoaded(ArrayList())
            return
        }

        // Takes only the first emission, flattens it, keeps non-virtual stations plus virtual ones
        // only when dockless is enabled, and collects one list; errors are only logged, so the
        // view hears nothing then.
        favoritesDataProvider.favoriteStationsObservable()
                .take(1)
                .flatMapIterable({ stations -> stations })
                .filter({ station -> !station.isVirtualStation || station.isVirtualStation && searchController.isDocklessEnabled })
                .toList()
                .compose(RxUtils.applyNetworkSchedulers())
                .subscribe({ stations -> view?.onFavoritesLoaded(stations) },
                        { throwable -> Log.e(TAG, "Error loading favorites", throwable) })
    }
}

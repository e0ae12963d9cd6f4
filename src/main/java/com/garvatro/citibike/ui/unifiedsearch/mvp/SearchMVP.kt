/*
 * Declares the contract between the search screen's view, presenter and model, each extending its
 * counterpart in the app-wide MVP base. The view only renders state the presenter pushes to it,
 * and the model holds nothing but the current query string.
 */
package com.garvatro.citibike.ui.unifiedsearch.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.ui.unifiedsearch.search.SearchResult

interface SearchMVP : MVP {
    interface View : MVP.View {
        fun showProgress(show: Boolean)
        fun showFavorites(showFavorites: Boolean)
        fun showResults(hasResults: Boolean)
        fun updateAdapter(searchResult: SearchResult)
        fun onFavoritesLoaded(stations: List<Station>)
        fun setHint(hint: String?)
    }

    interface Presenter : MVP.Presenter {
        fun processSearchQuery(query: String?)
        fun getSearchCriteria(): String?
        fun onClick(mapLocation: MapLocation)
    }

    interface Model : MVP.Model {
        fun setSearchCriteria(searchCriteria: String?)
        fun getSearchCriteria(): String?
    }
}

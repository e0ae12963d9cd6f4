/*
 * Lists the plan-ride search results, the user's favorite stations or an empty panel, and passes
 * the chosen location on to the presenter. The presenter attaches in onResume and detaches in
 * onPause, and the search adapter is set and cleared at the same points. Favorites arrive through
 * onFavoritesLoaded, while search results arrive through updateAdapter followed by showResults. A
 * click on either list becomes a MapLocation handed to presenter.onItemClicked. Dependencies come
 * from injectComponent, which expects the activity's component to be a PlanRideActivityComponent.
 */
package com.garvatro.citibike.ui.planride.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnItemClick
import butterknife.OnTouch

import com.garvatro.citibike.BaseListFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.adapters.StationAdapter
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.closeKeyboard
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.ui.planride.dagger.DaggerDirectionsResultsFragmentComponent
import com.garvatro.citibike.ui.planride.dagger.PlanRideActivityComponent
import com.garvatro.citibike.ui.planride.mvp.DirectionsResultsMVP
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP
import com.garvatro.citibike.ui.unifiedsearch.search.SearchActivity
import com.garvatro.citibike.ui.unifiedsearch.search.SearchResult
import com.garvatro.citibike.ui.unifiedsearch.ui.SearchAdapter
import javax.inject.Inject

class DirectionsResultsFragment : BaseListFragment(), DirectionsResultsMVP.View {

    @BindView(R.id.empty_container)
    lateinit var emptyContainer: View

    @BindView(R.id.current_location)
    lateinit var currentLocation: LinearLayout

    @BindView(R.id.favorites_container)
    lateinit var favoritesContainer: LinearLayout

    @BindView(R.id.progressbar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.favorites_listview)
    lateinit var favoritesListView: ListView

    /**
     * Kept so showFavorites can choose between FAVORITES and EMPTY; it starts empty, so
     * showFavorites(true) shows the empty panel until favorites load.
     */
    private var favoriteStations: List<Station> = ArrayList()

    /**
     * Built in onCreateView only when a context exists; otherwise the null-safe calls below do
     * nothing.
     */
    private var searchAdapter: SearchAdapter? = null

    private var favoritesAdapter: StationAdapter? = null

    @Inject lateinit var presenter: PlanRideMVP.Presenter

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_search, parent, false).apply {
        ButterKnife.bind(this@DirectionsResultsFragment, this)
        this@DirectionsResultsFragment.context?.let {
            searchAdapter = SearchAdapter(it)
        }
        showProgress(true)
    }

    override fun onResume() {
        super.onResume()
        // Pairing this with onDestroyView in onPause means the presenter drives the view only
        // while the fragment is resumed.
        presenter.onCreateView(this)
        listAdapter = searchAdapter
    }

    override fun onPause() {
        super.onPause()
        presenter.onDestroyView(this)
        // Detaching the adapter here matches the reattach in onResume, so the list is rebound each
        // time the fragment returns.
        listAdapter = null
    }

    override fun onFavoritesLoaded(favoriteStations: List<Station>) {
        this.favoriteStations = favoriteStations
        // An empty list leaves the current adapter and view state untouched.
        if (favoriteStations.isNotEmpty()) {
            // The adapter receives its own mutable copy of the list; with no activity the adapter
            // stays null.
            favoritesAdapter = activity?.let { StationAdapter(it, R.layout.stations_row, favoriteStations.toMutableList()) }
            favoritesListView.adapter = favoritesAdapter
            showFavorites(true)
        }
    }

    /**
     * Each state makes exactly one of the favorites container, the results list and the empty
     * panel visible.
     */
    private fun setViewState(state: SearchActivity.ViewState) {
        when (state) {
            SearchActivity.ViewState.FAVORITES -> {
                visible(favoritesContainer, true)
                visible(listView, false)
                visible(emptyContainer, false)
            }
            SearchActivity.ViewState.RESULTS -> {
                visible(favoritesContainer, false)
                visible(listView, true)
                visible(emptyContainer, false)
            }
            SearchActivity.ViewState.EMPTY -> {
                visible(favoritesContainer, false)
                visible(listView, false)
                visible(emptyContainer, true)
            }
        }
    }

    @OnTouch(android.R.id.list)
    fun onClose(): Boolean {
        closeKeyboard(this)
        // Returning false leaves the touch unconsumed, so the list still scrolls and receives item
        // clicks after the keyboard closes.
        return false
    }

    @OnItemClick(R.id.favorites_listview)
    fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        closeKeyboard(this)
        val location = favoritesAdapter?.getItem(position) as MapLocation
        presenter.onItemClicked(location)
    }

    @OnClick(R.id.current_location)
    fun onCurrentLocationClick() {
        presenter.onCurrentLocationClicked()
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        // Section headers are not selectable
        if (searchAdapter?.getViewType(position) == SearchAdapter.ViewType.HEADER) {
            return
        }
        closeKeyboard(this)
        val location = searchAdapter?.getItem(position) as MapLocation
        presenter.onItemClicked(location)
    }

    override fun showFavorites(show: Boolean) {
        // For example, showFavorites(true) with zero favorites still selects EMPTY, as does any
        // showFavorites(false).
        if (show && favoriteStations.isNotEmpty()) {
            setViewState(SearchActivity.ViewState.FAVORITES)
        } else {
            setViewState(SearchActivity.ViewState.EMPTY)
        }
    }

    override fun showResults(show: Boolean) {
        // Unlike setViewState, this leaves favoritesContainer as it was.
        visible(listView, show)
        visible(emptyContainer, !show)
        showProgress(false)
    }

    override fun updateAdapter(searchResult: SearchResult) {
        searchAdapter?.updateData(searchResult)
    }

    override fun setHint(hint: String?) = Unit

    override fun showProgress(show: Boolean) = Unit

    override fun showCurrentLocation(show: Boolean) {
        visible(currentLocation, show)
    }

    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule,
                                 savedInstanceState: Bundle?) {
        // The cast requires the hosting activity to supply a PlanRideActivityComponent; any other
        // component type throws ClassCastException here.
        val component = DaggerDirectionsResultsFragmentComponent.builder()
                .planRideActivityComponent(baseActivityComponent as PlanRideActivityComponent)
                .build()
        component.inject(this)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle set up before use.
         */
        fun newInstance(): DirectionsResultsFragment {
            return DirectionsResultsFragment()
        }
    }
}

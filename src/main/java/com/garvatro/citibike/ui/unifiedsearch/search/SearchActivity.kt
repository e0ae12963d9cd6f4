/*
 * Shows a search screen where the user picks a station or place, and hands the choice back to the
 * calling screen as an activity result. The injected presenter drives the screen: typed text goes
 * to processSearchQuery, and the presenter answers through the SearchMVP.View callbacks
 * (updateAdapter, onFavoritesLoaded, showFavorites, showResults, setHint). Each onResume resets
 * the screen to EMPTY, builds a new SearchAdapter and attaches this view to the presenter again. A
 * tap on a favorite or a non-header result reports the item to the presenter, packs it into the
 * result Intent and finishes the activity.
 */
package com.garvatro.citibike.ui.unifiedsearch.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnItemClick

import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.adapters.StationAdapter
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Place
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.ui.unifiedsearch.dagger.DaggerSearchComponent
import com.garvatro.citibike.ui.unifiedsearch.mvp.BaseSearchPresenter
import com.garvatro.citibike.ui.unifiedsearch.mvp.SearchMVP
import com.garvatro.citibike.ui.unifiedsearch.ui.SearchAdapter
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.gson.Gson

import java.io.Serializable
import java.util.ArrayList

import javax.inject.Inject

class SearchActivity : BaseActivity(), SearchView.OnQueryTextListener, SearchMVP.View {

    @BindView(R.id.search)
    lateinit var searchView: SearchView

    @BindView(R.id.stations_list)
    lateinit var stationsList: ListView

    @BindView(R.id.favorites_listview)
    lateinit var favoritesListView: ListView

    @BindView(R.id.favorites_container)
    lateinit var favoritesContainer: LinearLayout

    @BindView(R.id.empty_container)
    lateinit var emptyContainer: View

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    /**
     * Stays null until onFavoritesLoaded receives a non-empty list.
     */
    private var favoritesAdapter: StationAdapter? = null

    /**
     * Starts empty, so showFavorites falls back to EMPTY until favorites arrive.
     */
    private var favoriteStations: List<Station> = ArrayList<Station>()

    @Inject
    lateinit var presenter: BaseSearchPresenter

    @Inject
    lateinit var gson: Gson

    /**
     * Assigned in onResume, so updateAdapter or a result click before the first resume would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchAdapter: SearchAdapter

    /**
     * Each state names the one area that setViewState leaves visible; the other two are hidden.
     */
    enum class ViewState {
        FAVORITES,
        RESULTS,
        EMPTY
    }

    /**
     * A known location name goes into the formatted hint; a null name uses the plain hint.
     */
    override fun setHint(locationName: String?) {
        if (locationName != null) {
            searchView.queryHint = getString(R.string.search_view_where_to_user, locationName)
        } else {
            searchView.queryHint = getString(R.string.search_view_where_to)
        }
    }

    override fun updateAdapter(searchResult: SearchResult) {
        searchAdapter.updateData(searchResult)
    }

    override fun onFavoritesLoaded(favoriteStations: List<Station>) {
        // The list is stored even when empty, so later showFavorites calls see the latest
        // favorites. An empty list leaves the adapter and the view state as they were.
        this.favoriteStations = favoriteStations
        if (!favoriteStations.isEmpty()) {
            favoritesAdapter = StationAdapter(this, R.layout.stations_row, favoriteStations.toMutableList())
            favoritesListView.adapter = favoritesAdapter
            showFavorites(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.unifiedsearch.search.SearchActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        ButterKnife.bind(this)
        // An empty string is passed so the toolbar shows no title.
        onCreateActionBar(toolbar, "")

        val navBackIcon = toolbar.navigationIcon
        // Tints the back arrow with the primary color; the safe call skips this when the toolbar
        // has no navigation icon.
        navBackIcon?.setColorFilter(resources.getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP)

        // Set the SearchView close button to the 'x'
        val closeButton = searchView.findViewById<ImageView>(R.id.search_close_btn)
        closeButton?.setImageResource(R.drawable.ic_close)

        // Remove the search bar left margin
        val searchEditFrame = searchView.findViewById<LinearLayout>(R.id.search_edit_frame)
        // The cast expects the support SearchView's edit frame to use LinearLayout params. The
        // params object is changed in place.
        val searchEditFrameParams = searchEditFrame.layoutParams as (LinearLayout.LayoutParams)
        searchEditFrameParams.leftMargin = 0
        searchView.setOnQueryTextListener(this)
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.unifiedsearch.search.SearchActivity")
        super.onStart()
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.unifiedsearch.search.SearchActivity")
        super.onResume()
        // Every resume clears the screen and rebuilds the results adapter before the presenter is
        // attached, so the presenter fills in fresh views.
        setViewState(ViewState.EMPTY)
        searchAdapter = SearchAdapter(this)
        stationsList.adapter = searchAdapter
        presenter.onCreateView(this)
    }

    override fun showProgress(active: Boolean) {
    }

    @OnItemClick(R.id.favorites_listview)
    fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes the favorites adapter, which holds the list from the last non-empty
        // onFavoritesLoaded.
        val item = favoritesAdapter?.getItem(position)
        onClick(item as MapLocation)
    }

    @OnItemClick(R.id.stations_list)
    fun onListItemClick(listView: ListView, view: View, position: Int, viewId: Long) {
        // A position without a view type is ignored, and header rows are not selectable.
        val viewType = searchAdapter.getViewType(position) ?: return
        if (viewType != SearchAdapter.ViewType.HEADER) {
            val item = searchAdapter.getItem(position)
            onClick(item as MapLocation)
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        presenter.processSearchQuery(query)
        // Returning false leaves SearchView free to run its default submit action after the
        // presenter has handled the query.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        presenter.processSearchQuery(newText)
        // Returning true marks the change as handled; every keystroke is sent to the presenter.
        return true
    }

    private fun onClick(item: MapLocation) {
        presenter.onClick(item)
        // A Station sends its id and LatLng, and a Place is sent whole. Any other MapLocation
        // gives null data but still returns RESULT_OK.
        val data = when (item) {
            is Station -> buildStationIntent(item)
            is Place -> buildPlaceIntent(item)
            else -> null
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun buildStationIntent(station: Station): Intent {
        val retData = Intent()
        retData.putExtra("station_id_extra", station.station_id)
        // The cast to Parcelable picks the Parcelable overload of putExtra.
        retData.putExtra("station_lat_lng_extra", station.getLatLng() as Parcelable)
        return retData
    }

    private fun buildPlaceIntent(place: Place): Intent {
        val retData = Intent()
        // The cast to Serializable picks the Serializable overload, so the caller reads it back
        // with getSerializableExtra.
        retData.putExtra("place_extra", place as Serializable)
        return retData
    }

    override fun showFavorites(show: Boolean) {
        // For example, showFavorites(true) with no stored favorites still shows the EMPTY state.
        if (show && !favoriteStations.isEmpty()) setViewState(ViewState.FAVORITES)
        else setViewState(ViewState.EMPTY)
    }

    override fun showResults(show: Boolean) {
        // Only the results list and the empty container are switched here; the favorites container
        // keeps its visibility.
        visible(stationsList, show)
        visible(emptyContainer, !show)
        showProgress(false)
    }

    private fun setViewState(viewState: ViewState) {
        when (viewState) {
            ViewState.FAVORITES -> {
                visible(favoritesContainer, true)
                visible(stationsList, false)
                visible(emptyContainer, false)
            }
            ViewState.RESULTS -> {
                visible(favoritesContainer, false)
                visible(stationsList, true)
                visible(emptyContainer, false)
            }
            ViewState.EMPTY -> {
                visible(favoritesContainer, false)
                visible(stationsList, false)
                visible(emptyContainer, true)
            }
        }
    }

    override fun createActivityComponent(): BaseActivityComponent {
        // Builds the screen's component from the application component and this activity, injects
        // presenter and gson into this activity through apply, and then returns the component.
        return DaggerSearchComponent
                .builder()
                .appComponent(PolarisApplication.getAppComponent(application))
                .activityModule(ActivityModule(this))
                .build()
                .apply { inject(this@SearchActivity) }
    }

    companion object {

        const val SEARCH_THRESHOLD = 1

        private const val SEARCH_RESULT = "search_result"

        /**
         * Builds an explicit Intent with the search_result flag set to true. The choice comes back
         * through setResult, so callers start this screen for a result.
         */
        fun newIntent(from: Context): Intent {
            val intent = Intent(from, SearchActivity::class.java)
            intent.putExtra(SEARCH_RESULT, true)
            return intent
        }
    }
}

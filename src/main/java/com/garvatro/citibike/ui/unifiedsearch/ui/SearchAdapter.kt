/*
 * Backs a list view that mixes place results, a station header string and station results in one
 * flat list. updateData stores whichever result kind arrives and keeps the other kind from earlier
 * calls. buildItems then rebuilds the flat list and notifies the view. getViewType classifies each
 * entry by its runtime class, and getView inflates or reuses a row and binds it through the
 * matching view holder.
 */
package com.garvatro.citibike.ui.unifiedsearch.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.garvatro.citibike.R
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Place
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.ui.unifiedsearch.search.SearchResult
import com.garvatro.citibike.viewholders.PlaceViewHolder
import com.garvatro.citibike.viewholders.StationsViewHolder

/**
 * Search Adapter
 */
class SearchAdapter(private val context: Context) : BaseAdapter() {

    /**
     * getItemViewType returns these ordinals, so this order fixes the type ids 0, 1 and 2, and
     * getViewTypeCount reports 3.
     */
    enum class ViewType {
        HEADER,
        STATION,
        PLACE
    }

    //Properties
    private var items: MutableList<Any> = ArrayList()
    /**
     * Last station results received; they stay until a later StationsResult replaces them.
     */
    private var stations: List<Station> = emptyList<Station>()
    /**
     * Last place results; this may hold any MapLocation, but buildItems lets only Place entries
     * into the list.
     */
    private var places: List<MapLocation> = emptyList<MapLocation>()
    private val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    //Init Block
    init {
        //Build Items
        buildItems()
    }

    /**
     * Update Data
     */
    fun updateData(searchResult: SearchResult) {
        // Only the matching list is replaced, so a places result leaves earlier stations in place
        // and vice versa; any other result kind changes nothing but still triggers a rebuild.
        when (searchResult) {
            is SearchResult.StationsResult -> this.stations = searchResult.results
            is SearchResult.PlacesResult -> this.places = searchResult.results
            else -> {}
        }
        buildItems()
    }

    override fun getCount() = items.count()

    override fun getItem(position: Int): Any = items[position]

    /**
     * Ids are positions, so they shift whenever buildItems reorders or resizes the list.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view: View? = convertView

        // An entry of no known class gets no binding, and convertView is returned unchanged,
        // possibly null.
        getViewType(position)?.let { viewType ->

            val item = items[position]

            when (viewType) {

                ViewType.STATION -> {
                    val holder: StationsViewHolder
                    // A recycled view is reused only when it is a LinearLayout; otherwise a
                    // stations_row is inflated.
                    if (view == null || view !is LinearLayout) {
                        view = layoutInflater.inflate(R.layout.stations_row, parent, false)
                        holder = StationsViewHolder(view, context)
                    } else {
                        holder = StationsViewHolder(view, context)
                    }
                    if (item is Station) {
                        holder.setStation(item)
                    }
                }

                ViewType.PLACE -> {
                    val holder: PlaceViewHolder
                    if (view == null || view !is LinearLayout) {
                        view = layoutInflater.inflate(R.layout.place_row, parent, false)
                        holder = PlaceViewHolder(view, context)
                    } else {
                        holder = PlaceViewHolder(view, context)
                    }
                    if (item is Place) {
                        holder.setPlace(item)
                    }
                }

                ViewType.HEADER -> {
                    val layout: LinearLayout?
                    if (view == null || view !is LinearLayout) {
                        layout = layoutInflater.inflate(R.layout.unified_search_list_header_item, parent, false) as LinearLayout
                        view = layout
                    } else {
                        layout = view
                    }
                    val headerView = layout.findViewById(R.id.header_txt) as TextView
                    // Header entries are the localized label string that buildItems inserts before
                    // the stations.
                    headerView.text = items[position] as String
                }
            }
        }

        return view
    }

    /**
     * Maps an entry to its row kind by runtime class; for example, a Place at position 0 gives
     * PLACE.
     */
    fun getViewType(position: Int): ViewType? {
        val item = items[position]
        return when {
            item is Station -> ViewType.STATION
            item is Place -> ViewType.PLACE
            item is String -> ViewType.HEADER
            else -> null
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getViewType(position)?.ordinal ?: -1
    }

    override fun getViewTypeCount() = ViewType.values().size

    /**
     * Places come first with no header, then the station label and the stations; for example, two
     * places and three stations give six entries: P, P, label, S, S, S.
     */
    private fun buildItems() {
        items.clear()

        val places = places.filterIsInstance<Place>()
        if (places.isNotEmpty()) {
            items.addAll(places)
        }

        if (stations.isNotEmpty()) {
            val header = context.getString(R.string.search_station_header_lbl)
            items.add(header)
            items.addAll(stations)
        }

        // Runs from init and from updateData, so the view refreshes after every rebuild.
        notifyDataSetChanged()
    }

}

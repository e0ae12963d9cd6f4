/*
 * Shows a list of closed rentals in which entries with a null rentalId act as section headers,
 * followed by a footer row until isLoaded() is called. getItemViewType maps each position to a
 * Type ordinal, and onCreateViewHolder and onBindViewHolder turn that ordinal back into the
 * matching holder. Taps on ride rows go to a subject exposed by rideSelectedObservable. The
 * sticky-header methods let HeaderItemDecoration find and draw the header for any position.
 */
package com.garvatro.citibike.ui.menu

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.ClosedRental

import rx.Observable
import rx.subjects.PublishSubject

class RideHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), HeaderItemDecoration.StickyHeaderInterface {

    /**
     * Headers and rides share this list in display order; nothing here notifies the adapter when a
     * caller changes it.
     */
    var items: ArrayList<ClosedRental> = ArrayList()
    private var isLoaded = false
    /**
     * A PublishSubject delivers only taps made after a subscriber subscribes.
     */
    private val rideSelectedPublishSubject: PublishSubject<ClosedRental> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal returned by getItemViewType, so Type.values() indexes straight
        // back to the constant.
        return when(Type.values()[viewType]) {
            Type.HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_ride_history_header, parent, false)
                RideHeaderViewHolder(view)
            }
            Type.RIDE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_ride_history, parent, false)
                RideViewHolder(view)
            }
            Type.FOOTER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_footer, parent, false)
                RideFooterViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // Until the last page is in, one more row than the entries shows the footer.
        return if (isLoaded) items.size else items.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(Type.values()[holder.itemViewType]) {
            RideHistoryAdapter.Type.HEADER -> {
                val headerHolder = holder as RideHeaderViewHolder
                headerHolder.bindData(items[position])
            }
            RideHistoryAdapter.Type.RIDE -> {
                val rideHolder = holder as RideViewHolder
                rideHolder.bindData(items[position])
                // Each bind replaces the listener, so a recycled row emits the entry it shows now.
                rideHolder.itemView.setOnClickListener { rideSelectedPublishSubject.onNext(items[position]) }
            }
            RideHistoryAdapter.Type.FOOTER -> {

            }
        }
    }

    override fun getItemViewType(i: Int): Int { // routine to determine the viewtype of the position based on the underlying data

        when {
            // While not loaded, the row after the last entry is the footer. This check comes
            // before the rentalId check, as that row has no entry.
            isLoaded == false && i == items.size -> return RideHistoryAdapter.Type.FOOTER.ordinal
            items[i].rentalId == null -> return RideHistoryAdapter.Type.HEADER.ordinal
            else -> return RideHistoryAdapter.Type.RIDE.ordinal
        }
    }

    /**
     * After this, the footer row is gone. The caller's next notifyDataSetChanged shows that.
     */
    fun isLoaded() {
        isLoaded = true
    }

    fun rideSelectedObservable(): Observable<ClosedRental> {
        return rideSelectedPublishSubject.asObservable()
    }

    /**
     * Walks back from i to the nearest header row, falling back to 0 if none is found; with
     * headers at 0 and 4, position 6 gives 4.
     */
    override fun getHeaderPositionForItem(i: Int): Int {

        (i downTo 0)
                .firstOrNull { isHeader(it) }
                ?.let { return it }

        return 0
    }

    override fun bindHeaderData(header: View, i: Int) {
        // A holder built over the decoration's header view reuses the normal header binding.
        var headerViewHolder = RideHeaderViewHolder(header)
        headerViewHolder.bindData(items[i])
    }

    override fun isHeader(i: Int): Boolean {
        // Because this goes through getItemViewType, the footer position counts as not a header.
        return getItemViewType(i) == RideHistoryAdapter.Type.HEADER.ordinal
    }

    override fun getHeaderLayout(i: Int): Int {
        return R.layout.row_ride_history_header
    }

    enum class Type { HEADER, RIDE, FOOTER }
}

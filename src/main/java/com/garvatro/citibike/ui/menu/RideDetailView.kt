/*
 * Custom layout that inflates the ride-details layout into itself and fills the title, start and
 * end times, stations and statistics for one rental. Call init before setRideDetails, because the
 * all-time statistics are shown only after init has set the flag. Stat taps come from the embedded
 * StatsView.
 */
package com.garvatro.citibike.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.models.RideStatistics
import rx.Observable

class RideDetailView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.ride_detail_title) lateinit var rideDetailTitle: TextView
    @BindView(R.id.ride_detail_subtitle) lateinit var rideDetailSubTitle: TextView

    @BindView(R.id.ride_start_time) lateinit var rideStartTime: TextView
    @BindView(R.id.ride_start_station) lateinit var rideStartLocation: TextView

    @BindView(R.id.ride_end_time) lateinit var rideEndTime: TextView
    @BindView(R.id.ride_end_station) lateinit var rideEndLocation: TextView

    @BindView(R.id.ride_stats_layout) lateinit var statsView: StatsView

    /**
     * Stays false until init, so until then setRideDetails fills only last-ride statistics.
     */
    private var isAllTimeStatsAvailable: Boolean = false

    /**
     * Both shorter constructors chain to the primary one, so the init block's inflation runs for
     * code and XML creation alike.
     */
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context) : this(ctx, null) {
    }

    init {
        // Passing this as the root attaches the inflated layout to this view, and the bindings
        // below resolve against it.
        val root = View.inflate(context, R.layout.ride_details_layout, this)
        ButterKnife.bind(this, root)
    }

    fun init(isAllTimeStatsAvailable: Boolean) {
        this.isAllTimeStatsAvailable = isAllTimeStatsAvailable
        statsView.init(isAllTimeStatsAvailable)
    }

    fun setRideDetails(titleRes: Int, rideSubtitle: String, startTime: String, startLocation: String?,
                       endTime: String, endLocation: String?, rental: ClosedRental, statistics: RideStatistics?) {
        rideDetailTitle.setText(titleRes)
        rideDetailSubTitle.setText(rideSubtitle)

        rideStartTime.setText(startTime)
        // A null location clears the station text.
        rideStartLocation.setText(startLocation)

        rideEndTime.setText(endTime)
        rideEndLocation.setText(endLocation)

        statsView.setLastRideStatistics(rental)
        // With the flag off or statistics null, the all-time figures are not updated and keep any
        // earlier values.
        if (isAllTimeStatsAvailable && statistics != null) statsView.setAllTimeRideStatistics(statistics)
    }

    /**
     * Each read asks statsView for its click observable again instead of caching it.
     */
    val statsClickObservable: Observable<StatsView.StatType>
        get() = statsView.clickObservable()


}

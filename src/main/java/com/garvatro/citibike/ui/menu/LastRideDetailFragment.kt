/*
 * Shows the user's last finished ride, with a history sheet and a detail sheet driven by two child
 * fragments. onCreateView binds the views, sends each ride picked in the history to the detail
 * sheet, and shows the history again when the detail sheet collapses. It then gives itself to an
 * injected presenter, which fills the screen through init, setRideData and showReportBikeLayout.
 * presenter is lateinit, so injectComponent must run before onCreateView. Taps on stats are
 * listened to only between onResume and onPause.
 */
package com.garvatro.citibike.ui.menu

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.MVP
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.getFormattedTime
import com.garvatro.citibike.extensions.getFriendlyDayAndTime
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.models.RideStatistics
import com.garvatro.citibike.ui.menu.dagger.DaggerLastRideDetailFragmentComponent
import com.garvatro.citibike.ui.menu.dagger.MenuComponent
import com.garvatro.citibike.ui.menu.mvp.LastRideDetailMVP
import com.garvatro.citibike.ui.wrenchreport.WrenchReportActivity
import rx.Subscription
import javax.inject.Inject

class LastRideDetailFragment : BaseFragment(), LastRideDetailMVP.View {

    companion object {
        val TAG = LastRideDetailFragment::class.java.simpleName

        fun newInstance(): LastRideDetailFragment {
            return LastRideDetailFragment()
        }
    }

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.ride_detail)
    lateinit var rideDetailView: RideDetailView

    @BindView(R.id.report_bike_id)
    lateinit var reportBikeId: TextView

    @BindView(R.id.ride_stats_report_layout)
    lateinit var rideReportBikeLayout: LinearLayout

    @BindView(R.id.ride_detail_bottom_sheet)
    lateinit var rideDetailBottomLayout: RelativeLayout

    @BindView(R.id.ride_history_bottom_sheet)
    lateinit var rideHistoryBottomLayout: RelativeLayout

    @BindView(R.id.background)
    lateinit var background: View

    private var statsClickSubscription: Subscription? = null

    @Inject lateinit var presenter: LastRideDetailMVP.Presenter

    /**
     * The activity component is cast to MenuComponent, so hosting this fragment in an activity
     * whose component is anything else throws ClassCastException.
     */
    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        DaggerLastRideDetailFragmentComponent
                .builder()
                .menuComponent(baseActivityComponent as MenuComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_last_ride_details, container, false)
        ButterKnife.bind(this, view)

        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        // Both child fragments are looked up by id and may be null; every later use goes through
        // safe calls, so a missing child just skips that wiring.
        val rideHistoryFragment: RideHistoryFragment? = childFragmentManager.findFragmentById(R.id.fragment_ride_history) as RideHistoryFragment?
        view.findViewById<View>(R.id.ride_history_bottom_sheet)?.let {
            rideHistoryFragment?.initBottomSheet(it)
        }

        val rideDetailFragment: RideDetailFragment? = childFragmentManager.findFragmentById(R.id.fragment_ride_detail) as RideDetailFragment?
        view.findViewById<View>(R.id.ride_detail_bottom_sheet)?.let {
            rideDetailFragment?.initBottomSheet(it, background)
        }
        // Each rental emitted by the history list is opened in the detail sheet.
        rideHistoryFragment?.rideSelectedObservable()?.subscribe { rental ->
            rideDetailFragment?.show(rental)
        }

        // Bring the ride history back once the detail sheet is collapsed
        rideDetailFragment?.let { fragment ->
            fragment.bottomSheetStateObservable?.filter { state ->
                state == BottomSheetBehavior.STATE_COLLAPSED
            }?.subscribe({
                rideHistoryFragment?.show()
            })
        }

        // Called last so the bound views and child wiring exist before the presenter gets the
        // view.
        presenter.onCreateView(this)

        return view
    }

    /**
     * One flag drives the detail view and the visibility of both bottom sheets together.
     */
    override fun init(enabled: Boolean) {
        rideDetailView.init(enabled)
        rideHistoryBottomLayout.visible(enabled)
        rideDetailBottomLayout.visible(enabled)
    }

    override fun onResume() {
        super.onResume()
        // A new subscription is made on each resume and dropped in onPause, so repeated resumes
        // never stack listeners; each stat type maps to one fixed event label, and stream errors
        // are only logged.
        statsClickSubscription = rideDetailView.statsClickObservable.subscribe({ statType ->
            when (statType) {
                StatsView.StatType.DISTANCE -> presenter.logStatsEvent("Distance")
                StatsView.StatType.CALORIES -> presenter.logStatsEvent("Calories")
                StatsView.StatType.DURATION -> presenter.logStatsEvent("Duration")
            }
        }, { error -> Log.e(TAG, "Error on click", error) })
    }

    override fun onPause() {
        super.onPause()
        statsClickSubscription.safeUnsubscribe()
    }

    /**
     * Does nothing while the fragment has no context. A null or empty address falls back to the
     * unavailable-location text, so an endAddress of "" shows that text in place of a blank.
     */
    override fun setRideData(startAddress: String?, endAddress: String?, rental: ClosedRental, statistics: RideStatistics?) {
        context?.let { context ->
            val friendlyDate = rental.startDate.getFriendlyDayAndTime(context)
            val rentalStartedTime = context.getString(R.string.menu_last_ride_details_started_ride, rental.startDate.getFormattedTime(context))
            val rentalEndedTime = context.getString(R.string.menu_last_ride_details_ended_ride, rental.endDate.getFormattedTime(context))

            val unavailableAddress = getString(R.string.map_location_unavailable)
            val startRideAddress = if (startAddress.isNullOrEmpty()) unavailableAddress else startAddress
            val endRideAddress = if (endAddress.isNullOrEmpty()) unavailableAddress else endAddress

            rideDetailView.setRideDetails(R.string.menu_last_ride_header, friendlyDate, rentalStartedTime, startRideAddress,
                    rentalEndedTime, endRideAddress, rental, statistics)

            // bike may be null, so bikeId can be null and is formatted into the label as is.
            val bikeId = rental.bike?.displayNumber
            reportBikeId.text = getString(R.string.menu_last_ride_details_bike_report_id, bikeId)
        }
    }

    /**
     * The layout's visibility follows show. The label is only replaced when show is true and
     * bikeId is non-empty, so otherwise it keeps the id set by setRideData.
     */
    override fun showReportBikeLayout(show: Boolean, bikeId: String?) {
        rideReportBikeLayout.visible(show)

        if(show && !bikeId.isNullOrEmpty()) {
            reportBikeId.text = getString(R.string.menu_last_ride_details_bike_report_id, bikeId)
        }
    }

    @OnClick(R.id.report_tap_here)
    fun onReportTapHereClick() {
        // Ignored when the fragment is detached, since no intent can be built without a context.
        context?.let { context -> startActivity(WrenchReportActivity.newIntent(context)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the presenter release its hold on the view once the view hierarchy is gone.
        presenter.onDestroyView()
    }

}

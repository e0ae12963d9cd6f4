/*
 * Shows the user's closed rentals in a month-grouped list inside a bottom sheet, with all-time
 * totals above it. onCreateView binds the views and wires the RecyclerView with the adapter,
 * header decoration and scroll listener, then hands itself to the injected presenter. The
 * presenter then calls back into setRideHistory, setAllTimeRideStatistics and isLoaded.
 * initBottomSheet must receive the sheet view before show or rideSelectedObservable can move the
 * sheet. injectComponent must run before onCreateView, because presenter is lateinit and is used
 * there.
 */
package com.garvatro.citibike.ui.menu

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.collapse
import com.garvatro.citibike.extensions.expand
import com.garvatro.citibike.extensions.secondsToFriendlyTime
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.models.RideStatistics
import com.garvatro.citibike.ui.menu.dagger.DaggerRideHistoryFragmentComponent
import com.garvatro.citibike.ui.menu.dagger.MenuComponent
import com.garvatro.citibike.ui.menu.mvp.RideHistoryMVP
import com.garvatro.citibike.utils.LocalizationUtils

import org.joda.time.LocalDate

import rx.Observable
import javax.inject.Inject

class RideHistoryFragment : BaseFragment(), RideHistoryMVP.View {

    companion object {
        val TAG = "RideHistoryFragment"

        fun newInstance() = RideHistoryFragment()
    }

    @BindView(R.id.header_background) lateinit var headerBackground: View
    @BindView(R.id.header_textView) lateinit var headerTextView: TextView
    @BindView(R.id.ride_history_list) lateinit var recyclerView: RecyclerView
    @BindView(R.id.total_time) lateinit var totalTime: TextView
    @BindView(R.id.total_distance) lateinit var totalDistance: TextView
    @BindView(R.id.total_calories) lateinit var totalCalories: TextView
    @BindView(R.id.total_rides) lateinit var totalRides: TextView
    @BindView(R.id.progress_bar) lateinit var progressBar: ProgressBar

    /**
     * Stays null until initBottomSheet runs, so every call through ?. does nothing before then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Items only accumulate across setRideHistory calls; nothing in this class clears the list.
     */
    private var adapter: RideHistoryAdapter = RideHistoryAdapter()
    private var layoutManager: LinearLayoutManager? = null

    @Inject lateinit var presenter: RideHistoryMVP.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ride_history, container, false)
        ButterKnife.bind(this, view)

        // Kept in a field so the scroll listener can read its counts and positions.
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // The adapter is created with the fragment, so it exists before this line runs.
        recyclerView.addItemDecoration(HeaderItemDecoration(recyclerView, adapter))
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(recyclerViewOnScrollListener)

        // The view is handed over only after the list is wired, so data the presenter pushes lands
        // in a ready adapter.
        presenter.onCreateView(this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the presenter once the fragment's views are gone.
        presenter.onDestroyView()
    }

    fun initBottomSheet(view: View) {
        bottomSheetBehavior = BottomSheetBehavior.from(view)
        // A 0 spec means UNSPECIFIED, so the header reports its natural height even before layout;
        // the collapsed sheet therefore shows exactly the header.
        headerBackground.measure(0, 0)
        bottomSheetBehavior?.peekHeight = headerBackground.measuredHeight

        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the header
                // background fades from primary to white while the text does the reverse; at 0.5
                // both are the midpoint blend.
                val primaryColor = resources.getColor(R.color.primary)
                val whiteColor = resources.getColor(R.color.white)

                headerBackground.setBackgroundColor(ArgbEvaluator().evaluate(slideOffset, primaryColor, whiteColor) as Int)
                headerTextView.setTextColor(ArgbEvaluator().evaluate(slideOffset, whiteColor, primaryColor) as Int)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Logged on every transition to expanded, including those from show() and from
                // tapping the header.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    presenter.logMparticleEvent()
                }
            }
        })

        headerBackground.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomSheetBehavior?.expand()
            }
        })
    }

    fun show() {
        bottomSheetBehavior?.expand()
    }

    /**
     * Collapses the sheet as a side effect of each selected ride, before subscribers receive it.
     */
    fun rideSelectedObservable(): Observable<ClosedRental> = adapter.rideSelectedObservable()
            .doOnNext { bottomSheetBehavior?.collapse() }

    override fun setAllTimeRideStatistics(rideStatistics: RideStatistics) {
        // Milliseconds become seconds as a Double, e.g. 90500 ms gives 90.5 s; with no context
        // attached, the text is set to null.
        totalTime.text = context?.let { (rideStatistics.allRidesTimeInMillis.toDouble() / 1000).secondsToFriendlyTime(it) }
        totalDistance.text = context?.let { LocalizationUtils.getLocalizedDistance(it, rideStatistics.distance.toDouble()).getFormattedDistance(it) }
        totalCalories.text = rideStatistics.calories
        totalRides.text = rideStatistics.ridesCount.toString()
    }

    override fun setRideHistory(rideHistory: List<ClosedRental>) {
        progressBar.visible(false)
        recyclerView.visible(true)

        // Rentals without a positive endDate are dropped. A header is a ClosedRental carrying only
        // endDate, added when the list is empty or when the month or year differs from the last
        // item. For example, rides ending in March 2020 then February 2020 give header, ride,
        // header, ride. Checking the year keeps March 2019 from merging with March 2020. Items
        // already in the list count, so a later page continuing the same month adds no header.
        rideHistory
                .filter { it.endDate > 0 }
                .forEach {
                    // A header entry is inserted whenever the month changes
                    if (adapter.items.isEmpty() || LocalDate(adapter.items.lastOrNull()?.endDate).monthOfYear != LocalDate(it.endDate)?.monthOfYear
                            || LocalDate(adapter.items.lastOrNull()?.endDate).year != LocalDate(it.endDate).year) {
                        adapter.items.add(ClosedRental(endDate = it.endDate))
                    }

                    adapter.items.add(it)
                }

        // Full refresh, since inserted positions are not tracked.
        adapter.notifyDataSetChanged()
    }

    override fun isLoaded() {
        adapter.isLoaded()
    }

    private val recyclerViewOnScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Passes the visible child count, total item count and first visible position,
                    // or zeros while no layout manager exists.
                    presenter.onScrolled((if (layoutManager == null) 0 else layoutManager!!.childCount),
                            (if (layoutManager == null) 0 else layoutManager!!.itemCount),
                            (if (layoutManager == null) 0 else layoutManager!!.findFirstVisibleItemPosition()))
                }
    }

    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, args: Bundle?) {
        DaggerRideHistoryFragmentComponent
                .builder()
                .menuComponent((baseActivityComponent as MenuComponent))
                .fragmentModule(fragmentModule)
                .build()
                .inject(this)
    }
}

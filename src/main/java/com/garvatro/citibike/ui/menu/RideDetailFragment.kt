/*
 * Shows one closed rental's details inside a bottom sheet and reports taps on its statistics to an
 * injected presenter. injectComponent supplies the presenter, and onCreateView binds the views
 * before passing this fragment to the presenter, which fills it through the RideDetailMVP.View
 * methods init and setRideData. initBottomSheet has to run before show or collapse, because both
 * do nothing until the sheet behavior exists. Sheet state changes are republished through
 * bottomSheetStateObservable and fade a separate background view in and out. The stats-click
 * subscription lasts from onResume to onPause.
 */
package com.garvatro.citibike.ui.menu

import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.collapse
import com.garvatro.citibike.extensions.expand
import com.garvatro.citibike.extensions.getFormattedTime
import com.garvatro.citibike.extensions.getFriendlyDayAndTime
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.models.RideStatistics
import com.garvatro.citibike.ui.menu.dagger.DaggerRideDetailFragmentComponent
import com.garvatro.citibike.ui.menu.dagger.MenuComponent
import com.garvatro.citibike.ui.menu.mvp.RideDetailMVP
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

class RideDetailFragment : BaseFragment(), RideDetailMVP.View {

    companion object {
        val TAG = RideDetailFragment::class.java.simpleName

        fun newInstance(): RideDetailFragment {
            return RideDetailFragment()
        }
    }

    /**
     * Stays null until initBottomSheet runs, so show and collapse are silent no-ops before then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Kept so onPause can cancel the subscription taken in the matching onResume.
     */
    private var statsClickSubscription: Subscription? = null

    /**
     * A PublishSubject does not replay, so a subscriber sees only sheet states emitted after it
     * subscribes, not the current one.
     */
    private var bottomSheetStatePublishSubject = PublishSubject.create<Int>()
    /**
     * Read-only view of the subject, so callers can listen to sheet states but cannot push them.
     */
    public val bottomSheetStateObservable: Observable<Int> = bottomSheetStatePublishSubject.asObservable()

    @BindView(R.id.ride_detail) lateinit var rideDetailView: RideDetailView

    @Inject lateinit var presenter: RideDetailMVP.Presenter

    /**
     * Passes the flag on so the stats section knows whether all-time figures may be shown.
     */
    override fun init(isAllTimeStatsAvailable: Boolean) {
        rideDetailView.init(isAllTimeStatsAvailable)
    }

    /**
     * Binding has to happen before presenter.onCreateView, so any callback the presenter makes
     * finds the lateinit views ready.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.fragment_ride_details, container, false);
        ButterKnife.bind(this, view)
        presenter.onCreateView(this)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Each StatType is mapped to a fixed label for presenter.logStatsEvent, and stream errors
        // are logged instead of crashing.
        statsClickSubscription = rideDetailView.statsClickObservable.subscribe(
                { type ->
                    when (type) {
                        StatsView.StatType.CALORIES -> presenter.logStatsEvent("Calories")
                        StatsView.StatType.DURATION -> presenter.logStatsEvent("Duration")
                        StatsView.StatType.DISTANCE -> presenter.logStatsEvent("Distance")
                    }
                },
                { error -> Log.e(MenuLoggedInFragment.TAG, "Error on click", error) })
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the subscribe in onResume, so taps made while the fragment is paused are not
        // logged.
        statsClickSubscription.safeUnsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Counterpart to presenter.onCreateView, so the presenter learns when the view it was
        // given is gone.
        presenter.onDestroyView()
    }

    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the host activity's component is not a
        // MenuComponent.
        DaggerRideDetailFragmentComponent.builder()
                .menuComponent(baseActivityComponent as MenuComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this)
    }

    override fun setRideData(startLocation: String?, endLocation: String?, rental: ClosedRental, statistics: RideStatistics?) {
        // When the fragment has no context, the whole update is skipped and the view keeps its
        // previous values.
        context?.let{
            val friendlyDate = rental.startDate.getFriendlyDayAndTime(it)
            // The start time is formatted on its own and then placed into the "started ride"
            // string resource, and the end time is handled the same way.
            val startTime = it.getString(R.string.menu_last_ride_details_started_ride, rental.startDate.getFormattedTime(it))
            val endTime = it.getString(R.string.menu_last_ride_details_ended_ride, rental.endDate.getFormattedTime(it))
            rideDetailView.setRideDetails(R.string.menu_ride_detail, friendlyDate, startTime, startLocation, endTime, endLocation, rental, statistics)
        }
    }

    fun initBottomSheet(view: View, background: View) {
        bottomSheetBehavior = BottomSheetBehavior.from(view)
        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every state is forwarded to listeners first, whatever the background does next.
                bottomSheetStatePublishSubject.onNext(newState)

                // The background is hidden only at full collapse, and the next onSlide shows it
                // again.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    background.visible(false)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                background.visible(true)
                // slideOffset is used directly as alpha, so the background goes from clear at the
                // collapsed height to opaque when fully expanded, with 0.5 halfway.
                background.alpha = slideOffset
            }
        })
    }

    fun show(closedRental: ClosedRental) {
        // The sheet opens before the presenter receives the rental it should present.
        bottomSheetBehavior?.apply { expand() }
        presenter.setSelectedRental(closedRental)
    }

    private fun collapse() {
        bottomSheetBehavior?.apply { collapse() }
    }

    @OnClick(R.id.share_button)
    fun onCloseClicked() {
        collapse()
    }

    override fun showReportBikeLayout(showLayout: Boolean, text: String?) {

    }
}

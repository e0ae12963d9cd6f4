/*
 * Shows the map settings screen: a RecyclerView of settings driven by SettingsAdapter, a ride
 * insight info panel, and an empty-state text when there are no items. Dagger fills the injected
 * fields through injectComponent, and onCreateView then builds the adapter from them. Each
 * onResume subscribes to the adapter's item clicks and each onPause unsubscribes, so clicks are
 * handled only while the fragment is resumed. A ride insight click is refused while location
 * services are off, and when logged in it is synced through the interactor. Turning Google Fit on
 * may first start a permission request, and onActivityResult finishes that toggle. Logout goes
 * through a confirm dialog that calls back into logout().
 */
package com.garvatro.citibike.ui.map.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.LocationHelper
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.services.RideTrackingService
import com.garvatro.citibike.ui.login.RegistrationActivity
import com.garvatro.citibike.ui.logout.LogoutAction
import com.garvatro.citibike.ui.logout.LogoutController
import com.garvatro.citibike.ui.map.MapLayerManager
import com.garvatro.citibike.ui.map.settings.dagger.DaggerSettingsFragmentComponent
import com.garvatro.citibike.ui.map.settings.dagger.SettingsComponent
import com.garvatro.citibike.ui.map.settings.dagger.SettingsFragmentComponent
import com.garvatro.citibike.utils.DialogUtils
import com.garvatro.citibike.views.WebViewActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

import javax.inject.Inject

import rx.Subscription

/**
 * Implements LogoutAction so the confirm-logout dialog can call logout() on this fragment.
 */
class SettingsFragment : BaseFragment(), LogoutAction {

    @BindView(R.id.map_settings_recyclerview)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.empty_view)
    lateinit var emptyText: TextView
    @BindView(R.id.ride_insight_information)
    lateinit var rideInsightView: LinearLayout

    @Inject lateinit var mapLayerManager: MapLayerManager
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var locationHelper: LocationHelper
    @Inject lateinit var generalAnalyticsController: GeneralAnalyticsController
    @Inject lateinit var interactor: MotivateLayerInteractor
    @Inject lateinit var logoutController: LogoutController

    /**
     * Created in onResume and released in onPause, then replaced on the next resume.
     */
    private var subscription: Subscription? = null
    /**
     * Stays null if there is no activity when the view is created; every use goes through ?., so
     * the screen then shows only the empty text.
     */
    private var adapter: SettingsAdapter? = null

    companion object {
        /**
         * Matched in onActivityResult to recognise the result of the Google Fit permission
         * request.
         */
        private const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 42

        val TAG = SettingsFragment::class.java.simpleName

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        ButterKnife.bind(this, view)

        adapter = activity?.let { SettingsAdapter(it, userPreferences, mapLayerManager, locationHelper, generalAnalyticsController) }

        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        // The info panel is shown only when the adapter reports RIDE_INSIGHT as enabled; a null
        // adapter yields false.
        rideInsightView.visible(adapter?.isSettingEnabled(SettingsAdapter.Setting.RIDE_INSIGHT) ?: false)

        recyclerView.adapter = adapter

        return view
    }

    override fun onResume() {
        super.onResume()

        // disable ride insights if the location setting is turned off
        if (userPreferences.isRideInsightEnabled() && !locationHelper.isLocationServiceEnabled()) {
            // Switches the setting off locally first, then syncs it and cancels tracking through
            // updateRideInsightsSetting.
            userPreferences.setRideInsightEnabled(false)
            updateRideInsightsSetting(false)
        }

        // True only for a non-null, non-empty adapter; a null adapter counts as empty and shows
        // emptyText.
        val hasItems = adapter?.isEmpty == false
        recyclerView.visible(hasItems)
        // Elvis binds tighter than &&, so this reads hasItems && (isSettingEnabled ?: false).
        rideInsightView.visible(hasItems && adapter?.isSettingEnabled(SettingsAdapter.Setting.RIDE_INSIGHT) ?: false)
        emptyText.visible(!hasItems)

        subscription = adapter?.itemClickObservable()?.subscribe(
                {
                    // if the location service is off, prompt user to enable it
                    if (it.itemType == SettingsAdapter.Setting.RIDE_INSIGHT) {
                        if (!locationHelper.isLocationServiceEnabled()) {
                            activity?.let { DialogUtils.showLocationServicesDialogForRideInsights(it) }
                            return@subscribe
                        }

                        // it.isChecked is the state before the toggle, so the new value is its
                        // negation; for example, a checked item sends false and cancels tracking.
                        updateRideInsightsSetting(!it.isChecked)
                    }

                    // Only turning Google Fit on, from unchecked, needs permissions; turning it
                    // off falls through to toggleSetting.
                    if (it.itemType == SettingsAdapter.Setting.GOOGLE_FIT && !it.isChecked) {

                        val fitnessOptions = FitnessOptions.builder()
                                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
                                .addDataType(DataType.AGGREGATE_ACTIVITY_SUMMARY, FitnessOptions.ACCESS_WRITE)
                                .build()

                        // If the last signed-in account lacks write access to both data types, the
                        // toggle is deferred until onActivityResult.
                        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(activity), fitnessOptions)) {
                            googleFitRequestPermissions(fitnessOptions)
                            return@subscribe
                        }
                    }

                    // Reached for every click except a blocked ride insight click or a Google Fit
                    // click awaiting permission.
                    adapter?.toggleSetting(it)
                },
                {
                    // In RxJava an error ends the stream, so clicks go unhandled until the next
                    // onResume subscribes again.
                    Log.e(TAG, "Error on click", it)
                }
        )
    }

    /**
     * Passing this fragment routes the result to its onActivityResult with
     * GOOGLE_FIT_PERMISSIONS_REQUEST_CODE.
     */
    private fun googleFitRequestPermissions(fitnessOptions: FitnessOptions) {
        GoogleSignIn.requestPermissions(
                this,
                GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                GoogleSignIn.getLastSignedInAccount(activity),
                fitnessOptions)
    }

    /**
     * Syncs to the server only for logged-in users and only logs the outcome; disabling also
     * cancels ride insight tracking, while enabling starts nothing here.
     */
    private fun updateRideInsightsSetting(isChecked: Boolean) {
        if (userPreferences.isLoggedIn()) {
            interactor.updateRideInsight(isChecked).subscribe(
                    { Log.d(TAG, "Update Ride Insight Pref") },
                    { Log.e(TAG, "Failed to update Ride Insight Pref", it) })
        }

        if (!isChecked) {
            context?.let { RideTrackingService.cancelRideInsightTracking(it) }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK answer to the fitness request toggles the item and stores the
        // preference; anything else, including a cancel, goes to super.
        if (requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            adapter?.toggleSetting(SettingsAdapter.Setting.GOOGLE_FIT)
            userPreferences.setSyncWithGoogleFitEnabled(true)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPause() {
        super.onPause()

        // Balances the subscribe in onResume so that clicks aren't handled while paused.
        safeUnsubscribe(subscription)
    }

    override fun onStop() {
        super.onStop()
        // Logs a map settings interaction every time the fragment stops.
        generalAnalyticsController.logMapInteractionsMapSettings()
    }

    @OnClick(R.id.ride_insight_information_done)
    fun onLearnMoreClick() {
        val intent = activity?.let {
            WebViewActivity.newIntent(it,
                    it.getString(R.string.map_layers_ride_insights_title),
                    "https://help.bikeshare.example/hc/en-us/articles/115003775551-Ride-Insights")
        }
        startActivity(intent)
    }

    /**
     * The back arrow triggers the logout flow: it logs the event, then shows a confirm dialog with
     * this fragment as the LogoutAction.
     */
    @OnClick(R.id.back_arrow_button)
    fun onLogOutClick() {
        generalAnalyticsController.logMenuEventLogout()
        context?.let {
            DialogUtils.showConfirmLogoutDialog(it, this)
        }
    }

    override fun logout() {
            // Success and error both end in onLogoutComplete, so a failed server logout is handled
            // the same way as a successful one.
            logoutController.forceLogout().subscribe(
                { onLogoutComplete() },
                { onLogoutComplete() })
    }

    private fun onLogoutComplete() {
        context?.let {
            RegistrationActivity.newClearTaskIntent(it)
        }
    }

    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        // Casts the host activity's component to SettingsComponent; a host whose component doesn't
        // implement it throws ClassCastException here.
        val settingsFragmentComponent: SettingsFragmentComponent = DaggerSettingsFragmentComponent.builder()
                .settingsComponent(baseActivityComponent as SettingsComponent)
                .build()

        // Fills the @Inject fields, which onCreateView and onResume read, so this has to run
        // before them.
        settingsFragmentComponent.inject(this)
    }
}

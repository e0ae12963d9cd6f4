/*
 * Runs the report-a-bike screen. onCreate binds the views, sets the toolbar, shows a loading
 * spinner and hands the screen to the injected presenter. The presenter answers through the show
 * methods, and each one switches between the last-ride, no-ride and success layouts. Tapping
 * report replaces the button with its own spinner. The button comes back when the presenter
 * replies with success, a max-delay dialog or a generic error.
 */
package com.garvatro.citibike.ui.wrenchreport

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.getTimeUnitFromMillis
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.utils.LocalizationUtils
import com.garvatro.citibike.views.WebViewActivity
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

class WrenchReportActivity : BaseActivity(), WrenchReportMVP.View {
    companion object {
        val TAG = WrenchReportActivity::class.java.simpleName
        /**
         * Builds an explicit intent with no extras, so the screen needs no input to start.
         */
        fun newIntent(from: Context) = Intent(from, WrenchReportActivity::class.java)
    }

    @BindView(R.id.activity_wrench_report_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.report_button_progress)
    lateinit var reportProgressBar: ProgressBar

    @BindView(R.id.no_ride_layout)
    lateinit var noRideLayout: LinearLayout

    @BindView(R.id.with_ride_layout)
    lateinit var withRideLayout: RelativeLayout

    @BindView(R.id.success_layout)
    lateinit var successLayout: RelativeLayout

    @BindView(R.id.last_ride_date)
    lateinit var lastRideDateTextView: TextView

    @BindView(R.id.last_ride_station)
    lateinit var lastRideStationTextView: TextView

    @BindView(R.id.details_layout)
    lateinit var detailsLayout: LinearLayout

    @BindView(R.id.report_button)
    lateinit var reportButton: Button

    /**
     * This is filled only by the inject call in createActivityComponent. Reading it before then
     * throws, because it is lateinit.
     */
    @Inject lateinit var presenter: WrenchReportMVP.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Records the launch timestamp for app-start tracing before the base class runs its own
        // onCreate.
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.wrenchreport.WrenchReportActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wrench_report)

        // This must follow setContentView so the bound ids resolve against the inflated layout.
        // Touching any bound view earlier throws.
        ButterKnife.bind(this)

        onCreateActionBar(toolbar, getString(R.string.report_a_bike_title))

        // The spinner stays until showLastRide, showNoLastRide or showSuccess hides it. The
        // max-delay and error callbacks leave it as it is.
        progressBar.visible(true)

        // This comes last so every view is bound before the presenter can call back.
        presenter.onCreateView(this)
    }

    override fun showLastRide(closedRental: ClosedRental) {
        progressBar.visible(false)
        withRideLayout.visible(true)
        noRideLayout.visible(false)
        successLayout.visible(false)
        lastRideStationTextView.text = closedRental.endStation
        // Station and date come from the end of the rental.
        lastRideDateTextView.text = LocalizationUtils.getLocalizedDate(closedRental.endDate)
    }

    override fun showNoLastRide() {
        progressBar.visible(false)
        withRideLayout.visible(false)
        noRideLayout.visible(true)
        successLayout.visible(false)
    }

    /**
     * Success also ends a report request, so it restores the report button and hides its spinner.
     * showDetails only toggles the details block inside the success layout.
     */
    override fun showSuccess(showDetails: Boolean) {
        reportButton.visible(true)
        reportProgressBar.visible(false)
        progressBar.visible(false)
        withRideLayout.visible(false)
        noRideLayout.visible(false)
        successLayout.visible(true)
        detailsLayout.visible(showDetails)
    }

    /**
     * The current layout stays on screen. For example, the millis are turned into a localized unit
     * string that is lowercased into the dialog text.
     */
    override fun showMaxDelay(millis: Long) {
        reportButton.visible(true)
        reportProgressBar.visible(false)
        val timeUnit = getTimeUnitFromMillis(millis, resources)
        AlertDialog.Builder(this)
                .setTitle(R.string.report_a_bike_max_delay_dialog_title)
                .setMessage(getString(R.string.report_a_bike_max_delay_dialog_message, timeUnit.toLowerCase()))
                .setPositiveButton(android.R.string.ok, { dialog, which -> dialog.dismiss() })
                .create()
                .show()
    }

    /**
     * This restores the report button and routes an unknown error through the base error display.
     */
    override fun showGenericError() {
        reportButton.visible(true)
        reportProgressBar.visible(false)
        showError(PolarisException.makeUnknownException())
    }

    override fun showReportBikeDetails(url: String) {
        val title = getString(R.string.report_a_bike_title)
        startActivity(WebViewActivity.newIntent(this, title, url))
    }

    /**
     * Hiding the button blocks repeat taps while a report is in flight. showSuccess, showMaxDelay
     * and showGenericError each make it visible again.
     */
    @OnClick(R.id.report_button)
    fun onReportButtonClick() {
        reportButton.visible(false)
        reportProgressBar.visible(true)
        presenter.reportBike()
    }

    /**
     * This only shows an informational dialog and never reaches the presenter.
     */
    @OnClick(R.id.wrong_bike_button)
    fun onWrongBikeButtonClick() {
        AlertDialog.Builder(this)
                .setMessage(R.string.report_a_bike_wrong_bike_dialog_message)
                .setPositiveButton(android.R.string.ok, { dialog, which -> dialog.dismiss() })
                .create()
                .show()
    }

    /**
     * The presenter picks the URL and replies through showReportBikeDetails, which opens it in a
     * web view.
     */
    @OnClick(R.id.details_button)
    fun onDetailsButtonClick() {
        presenter.reportBikeDetails()
    }

    @OnClick(R.id.close_button)
    fun onCloseButtonClick() {
        finish()
    }

    /**
     * Builds the component from the app component plus this activity's modules, then injects the
     * presenter field into this activity.
     */
    override fun createActivityComponent(): BaseActivityComponent {
        return DaggerWrenchReportActivityComponent.builder()
                .appComponent(PolarisApplication.getAppComponent(application))
                .activityModule(ActivityModule(this))
                .wrenchReportActivityModule(WrenchReportActivityModule())
                .build()
                .apply { inject(this@WrenchReportActivity) }
    }

    /**
     * Records the start and resume timestamps for the same tracing before the base class runs.
     */
    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.wrenchreport.WrenchReportActivity")
        super.onStart()
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.wrenchreport.WrenchReportActivity")
        super.onResume()
    }
}

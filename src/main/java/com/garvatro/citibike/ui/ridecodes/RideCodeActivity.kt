/*
 * Shows a ride code for a station as a passive view driven by a presenter. The caller builds the
 * launch intent with newIntent, and onCreate reads those extras back and hands them to the
 * presenter through onCreateView and then getRideCode. The presenter then calls back into
 * setStationName, setMainRideCode and setTimer to fill the screen. It ends the screen through
 * thereIsOpenRide, which reports RESULT_OK, or through dismiss, which closes without a result. The
 * presenter field is filled by the Dagger component built in createActivityComponent.
 */
package com.garvatro.citibike.ui.ridecodes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.visible
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

class RideCodeActivity : BaseActivity(), RideCodeMVP.View {

    /**
     * Injected by the it.inject(this) call in createActivityComponent, which must have run before
     * onCreate reaches the presenter calls, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit @Inject
    var presenter: RideCodeMVP.Presenter

    /**
     * These views are assigned by ButterKnife.bind in onCreate, so touching them before that call
     * throws.
     */
    lateinit @BindView(R.id.station_name)
    var stationName: TextView

    lateinit @BindView(R.id.instructions)
    var instructions: TextView
    lateinit @BindView(R.id.timer)
    var timer: TextView
    lateinit @BindView(R.id.main_ride_code)
    var mainRideCode: View
    lateinit @BindView(R.id.multi_bikes_instructions)
    var multiBikesInstructions: TextView

    companion object {
        /**
         * Sentinel station id read back in onCreate when the intent lacks the extra.
         */
        private val NULL_STATION_ID = -1
        private val STATION_ID = "station_id"
        private val STATION_NAME = "station_name"
        private val SUBSCRIPTION_ID = "subscription_id"

        /**
         * Pass the same key constants that onCreate reads, so the extras round-trip; stationName
         * may be null.
         */
        fun newIntent(from: Context, stationId: Int, stationName: String?, subscriptionId: String): Intent =
                Intent(from, RideCodeActivity::class.java)
                        .putExtra(STATION_ID, stationId)
                        .putExtra(SUBSCRIPTION_ID, subscriptionId)
                        .putExtra(STATION_NAME, stationName)
    }

    override fun onCreate(bundle: Bundle?) {
        // Records lifecycle timestamps for Firebase Performance's app start trace under this
        // activity's class name, before the superclass does its own work.
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.ridecodes.RideCodeActivity")
        super.onCreate(bundle);
        setContentView(R.layout.activity_ride_code);
        ButterKnife.bind(this);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_12))
        }

        val stationId = if (intent != null) intent.getIntExtra(STATION_ID, NULL_STATION_ID) else NULL_STATION_ID
        val subscriptionId = if (intent != null) intent.getStringExtra(SUBSCRIPTION_ID) else ""
        val stationName = if (intent != null) intent.getStringExtra(STATION_NAME) else null
        // The view is attached first so the callbacks triggered by getRideCode have a view to
        // reach.
        presenter.onCreateView(this)
        presenter.getRideCode(stationId, stationName, subscriptionId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its view reference once the activity is going away.
        presenter.onDestroyView()
    }

    override fun setStationName(stationName: String?) {
        this.stationName.text = stationName
        this.stationName.visible(true)

        val loadAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.toolbar_slide_down)
        this.stationName.startAnimation(loadAnimation)
    }

    override fun setMainRideCode(avatar: Bitmap, name: String?, code: String, showMultiBikesInstructions: Boolean) {
        mainRideCode.findViewById<ImageView>(R.id.avatar).setImageBitmap(avatar)
        // Digits are shown only for a code of exactly five characters. For "48213", code_1 gets
        // "4" and code_5 gets "3". Any other length leaves the digit views as they were, but the
        // avatar and the instructions visibility are still updated.
        if (code.length == 5) {
            animateCode(mainRideCode.findViewById<TextView>(R.id.code_1), code[0].toString())
            animateCode(mainRideCode.findViewById<TextView>(R.id.code_2), code[1].toString())
            animateCode(mainRideCode.findViewById<TextView>(R.id.code_3), code[2].toString())
            animateCode(mainRideCode.findViewById<TextView>(R.id.code_4), code[3].toString())
            animateCode(mainRideCode.findViewById<TextView>(R.id.code_5), code[4].toString())
        }
        multiBikesInstructions.visible(showMultiBikesInstructions)
    }

    override fun setTimer(time: String) {
        // The instructions stay hidden until the first timer value arrives.
        instructions.visible(true)
        timer.visible(true)
        timer.text = time
    }

    override fun thereIsOpenRide() {
        // RESULT_OK tells the launching screen that an open ride now exists; a plain dismiss
        // leaves the default RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun dismiss() {
        finish()
    }

    @OnClick(R.id.close_button)
    fun onCloseClicked() {
        dismiss()
    }

    private fun animateCode(view: TextView, code: String) {
        // Each digit starts transparent and fades in over the platform's short animation time.
        // ViewPropertyAnimator starts on its own, so no start() call is needed.
        view.alpha = 0f
        view.text = code
        val animation = view.animate().alpha(1f)
        animation.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    /**
     * Builds the activity component from the app component, with the activity and ride code
     * modules, then injects this activity so the presenter field is set.
     */
    override fun createActivityComponent(): BaseActivityComponent =
            DaggerRideCodeActivityComponent.builder()
                    .appComponent(PolarisApplication.getAppComponent(application))
                    .activityModule(ActivityModule(this))
                    .rideCodeActivityModule(RideCodeActivityModule(this))
                    .build()
                    .also { it.inject(this) }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.ridecodes.RideCodeActivity")
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.ridecodes.RideCodeActivity")
        super.onStart()
    }
}

/*
 * Lets a rider enter a five-character smart bike number, optionally prefilled from the launching
 * intent, and asks the injected presenter to rent that bike. Input comes either from the
 * keyboard's done action, forwarded by the number-entry fragment, or from the continue button.
 * Both paths check the length and then call rentFlexBike. The presenter answers through the view
 * methods, which toggle progress, show alerts or finish the activity. The screen also drives the
 * device torch, which is shown only when a flash exists and the API level is 23 or above, and is
 * switched off on every pause.
 */
package com.garvatro.citibike.ui.smartbike

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.SmartBikeController
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.setColor
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.utils.AlertDialogBuilder
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

class SmartBikeActivity : BaseActivity(), EnterNumberEditTextFragment.OnEnterNumberListener, SmartBikeMVP.View {

    /**
     * Looked up in onCreate after setContentView, so it must not be used before that point.
     */
    lateinit var smartbikeNumberFragment: EnterNumberEditTextFragment
    /**
     * Holds the torch state last requested through setFlashLight; onClickFlashlight flips it.
     */
    private var isFlashlightOn: Boolean = false

    /**
     * Set by the component's inject call in createActivityComponent.
     */
    @Inject
    lateinit var presenter: SmartBikeMVP.Presenter
    @Inject
    lateinit var smartBikeController: SmartBikeController
    @BindView(R.id.continue_button)
    lateinit var continueButton: Button
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.activity_transit_card_toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.flashlight)
    lateinit var flashlight: ImageView


    companion object {

        val TAG = SmartBikeActivity::class.java.simpleName

        /**
         * Opens the screen with no prefilled number.
         */
        fun newIntent(from: Context) : Intent {
            return Intent(from, SmartBikeActivity::class.java)
        }

        const val SMART_BIKE_NUMBER = "SMART_BIKE_NUMBER"

        /**
         * Stores the number under SMART_BIKE_NUMBER, which onCreate reads to prefill the fragment.
         */
        fun newIntent(from: Context, bikeNumber: String) : Intent {
            val intent =  Intent(from, SmartBikeActivity::class.java)
            intent.putExtra(SMART_BIKE_NUMBER, bikeNumber)
            return intent
        }

        /**
         * Both input paths accept a number only at exactly this length: 12345 is sent, while 1234
         * is ignored without feedback.
         */
        const val SMART_BIKE_NUMBER_LENGTH = 5
    }

    //<editor-fold desc="Activity Lifecycle">
    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime(javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_bike)
        ButterKnife.bind(this)
        smartbikeNumberFragment = supportFragmentManager.findFragmentById(R.id.fragment_enter_number_edit_text) as EnterNumberEditTextFragment
        // A prefilled number is pushed into the fragment before the presenter is attached.
        intent?.let {
            if (intent.getStringExtra(SMART_BIKE_NUMBER) != null) {
                val bikeNumber = intent.getStringExtra(SMART_BIKE_NUMBER)
                setSmartBikeNumber(bikeNumber)
            }
        }
        // Hands this view to the presenter so its later callbacks reach the methods below.
        presenter.onCreateView(this)
        onCreateActionBar(toolbar, getString(R.string.smart_bike_toolbar_lbl))
        // When the torch is usable it starts off with the off icon. Otherwise the icon is hidden,
        // so setFlashLight, which needs API 23, cannot be reached by a click.
        if (isFlashlightAvailable()) {
            setFlashLight(false)
        } else {
            with(flashlight) {
                visibility = View.GONE
            }
            isFlashlightOn = false
        }
        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_back)?.setColor(this, R.color.primary)

    }

    /**
     * Both checks are needed: the device must report a camera flash, and the torch call is made
     * only on API 23 or later.
     */
    private fun isFlashlightAvailable() = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    /**
     * Switching the torch off here keeps it from staying lit while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        if (isFlashlightAvailable()) {
            setFlashLight(false)
        }
    }

    @OnClick(R.id.flashlight)
    fun onClickFlashlight() {
        setFlashLight(!isFlashlightOn)
    }

    /**
     * Records the requested state, swaps the icon to match, and sets the torch on camera id "0"
     * through CameraManager. Callers check isFlashlightAvailable first or reach it only through
     * the icon, which is visible only when that check passes.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun setFlashLight(isFlashlightOn: Boolean) {
        this.isFlashlightOn = isFlashlightOn
        if (this.isFlashlightOn) {

            with(flashlight) {
                setImageResource(R.drawable.ic_flashlight_on)
            }
            (getSystemService(Context.CAMERA_SERVICE) as CameraManager).setTorchMode("0", this.isFlashlightOn) // Turn ON
        } else {

            with(flashlight) {
                setImageResource(R.drawable.ic_flashlight_off)
            }
            (getSystemService(Context.CAMERA_SERVICE) as CameraManager).setTorchMode("0", this.isFlashlightOn) // Turn OFF
        }
    }

    /**
     * Called by the fragment for editor actions. It returns true only for the done action with a
     * full-length number, so the caller can treat every other action as unhandled.
     */
    override fun onNumberAction(actionId: Int, bikeNumber: String): Boolean {
        var isHandled = false

        if (bikeNumber.length == SMART_BIKE_NUMBER_LENGTH && actionId == EditorInfo.IME_ACTION_DONE) {
            unlockSmartBike(bikeNumber)
            isHandled = true
        }
        return isHandled
    }

    /**
     * Reads the current text from the fragment, because the button is not tied to the editor
     * action.
     */
    @OnClick(R.id.continue_button)
    fun continueButtonClick() {
        val bikeNumber = smartbikeNumberFragment.getSmartbikeNumber()
        if (bikeNumber.length == SMART_BIKE_NUMBER_LENGTH) {
            unlockSmartBike(bikeNumber)
        }
    }

    //</editor-fold>


    //<editor-fold desc="MVP methods">

    override fun showProgress(show: Boolean) {
        continueButton.visible(!show)
        progressBar.visible(show)
    }

    /**
     * Not cancelable, so the rider must press OK. The message resource is formatted with the
     * price, so it is expected to hold one placeholder for it.
     */
    override fun showDocklessAlert(messageId: Int, price: String) {
        AlertDialogBuilder.with(this)
                .setCancelable(false)
                .setMessage(String.format(getString(messageId), price))
                .setPositiveBtnText(android.R.string.ok)
                .show()
    }

    override fun showSuccessMessage() {
        // once smart bike is rented, dismiss
        finish()
    }

    /**
     * Shown when no rental started after the unlock request.
     */
    override fun showSmartBikeUnlockTimeout() {
        AlertDialogBuilder.with(this)
                .setMessage(R.string.smartbike_error_no_rental_started_after_requesting_unlock)
                .setPositiveBtnText(android.R.string.ok)
                .show()
    }

    private fun setSmartBikeNumber(bikeNumber: String) {
        smartbikeNumberFragment.setSmartbikeNumber(bikeNumber)
    }

    /**
     * Both input paths end here.
     */
    private fun unlockSmartBike(bikeNumber: String) {
        presenter.rentFlexBike(bikeNumber)
    }

    //</editor-fold>

    //<editor-fold desc="DI methods">

    override fun createActivityComponent() : BaseActivityComponent {
        // Builds the screen's graph from the application component, an ActivityModule for this
        // activity and SmartBikeActivityModule. It then injects the presenter and controller
        // fields before returning the component.
        val component : SmartBikeActivityComponent = DaggerSmartBikeActivityComponent.builder()
                .appComponent(PolarisApplication.getAppComponent(application))
                .activityModule(ActivityModule(this))
                .smartBikeActivityModule(SmartBikeActivityModule())
                .build()
        component.inject(this)
        return component
    }
    //</editor-fold>

    //<editor-fold desc="Firebase Performance">
    override fun onResume() {
        // Lifecycle times are reported to Firebase Performance before the super call, as in
        // onCreate and onStart.
        AppStartTrace.setLauncherActivityOnResumeTime(javaClass.name)
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(javaClass.name)
        super.onStart()
    }
   //</editor-fold>
}

/*
 * Runs the plan-a-ride screen, swapping search, results and map-preview fragments, a directions
 * list and unlock/start action buttons, while the injected presenter decides what happens and
 * calls back into these view methods. Views are bound in onCreate before the NFC controller and
 * presenter get the activity, so their later callbacks can touch any bound view. Clicking unlock
 * hides the button and shows a spinner, and each rental outcome callback restores them. Results
 * from launched screens come back through onActivityResult: registration terms feed a per-call
 * PublishSubject, and a successful ride code ends the screen. NDEF text tags delivered to
 * onNewIntent are decoded and passed to the presenter as a scanned smart bike.
 */
package com.garvatro.citibike.ui.planride.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.directions.DirectionsErrorResponse
import com.garvatro.citibike.controllers.quickrenew.QuickRenewAction
import com.garvatro.citibike.controllers.quickrenew.QuickRenewDialogListener
import com.garvatro.citibike.controllers.unlock.UnlockAction
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.helpers.RideCodesHelper
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.ui.map.NfcController
import com.garvatro.citibike.ui.planride.DirectionsListAdapter
import com.garvatro.citibike.ui.planride.dagger.DaggerPlanRideActivityComponent
import com.garvatro.citibike.ui.planride.dagger.PlanRideActivityComponent
import com.garvatro.citibike.ui.planride.dagger.PlanRideModule
import com.garvatro.citibike.ui.planride.fragment.DirectionsMapPreviewFragment
import com.garvatro.citibike.ui.planride.fragment.DirectionsResultsFragment
import com.garvatro.citibike.ui.planride.fragment.DirectionsSearchFragment
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP
import com.garvatro.citibike.ui.registration.registrationterms.RegistrationTermsActivity
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import com.garvatro.citibike.ui.ridecodes.RideCodeActivity
import com.garvatro.citibike.ui.smartbike.SmartBikeActivity
import com.garvatro.citibike.utils.AlertDialogBuilder
import com.garvatro.citibike.utils.DialogUtils
import com.google.firebase.perf.metrics.AppStartTrace
import java.io.UnsupportedEncodingException
import rx.Observable
import rx.subjects.PublishSubject
import javax.inject.Inject

class PlanRideActivity : BaseActivity(), QuickRenewAction, UnlockAction, PlanRideMVP.View {

    @Inject lateinit var presenter: PlanRideMVP.Presenter
    @Inject lateinit var nfcController: NfcController
    @Inject lateinit var model: PlanRideMVP.Model

    @BindView(R.id.main_container) lateinit var mainContainer: View
    @BindView(R.id.button_directions) lateinit var directionsButton: Button
    @BindView(R.id.directions_list_container) lateinit var directionsListContainer: View
    @BindView(R.id.action_buttons_container) lateinit var buttonsContainer: LinearLayout
    @BindView(R.id.button_unlock) lateinit var unlockButton: Button
    @BindView(R.id.button_start) lateinit var startButton: Button
    @BindView(R.id.progress) lateinit var progress: View
    @BindView(R.id.progress_bar) lateinit var progressBar: ProgressBar
    @BindView(R.id.directions_list) lateinit var recyclerView: RecyclerView
    @BindView(R.id.activity_main_container) lateinit var container: View

    /**
     * Remembered from the last showActionButtons call so that closing the directions list restores
     * the same unlock/start choice.
     */
    private var isAnOpenRide: Boolean = false
    @Inject lateinit var rideCodesHelper: RideCodesHelper
    /**
     * Replaced on each showRegistrationTerms call; onActivityResult emits one value into whichever
     * instance is current and then completes it.
     */
    private var registrationTermsPublishSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    companion object {
        const val START_LOCATION = "start_location"
        const val END_LOCATION = "end_location"

        // The two request codes must differ because onActivityResult routes on them alone.
        const val REGISTRATION_TERMS_REQUEST_CODE = 200
        const val RIDE_CODE_REQUEST_CODE = 201

        @JvmStatic
        fun newIntentWithStartLocation(from: Context, startLocation: String): Intent {
            val intent = Intent(from, PlanRideActivity::class.java)
            intent.putExtra(START_LOCATION, startLocation)
            return intent
        }

        // Unlike the start-location factory, this accepts a null location and puts it into the
        // intent as given.
        @JvmStatic
        fun newIntentWithEndLocation(from: Context, endLocation: String?): Intent {
            val intent = Intent(from, PlanRideActivity::class.java)
            intent.putExtra(END_LOCATION, endLocation)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override records its start-trace timestamp before calling super, so the
        // mark lands before the base class does its work.
        AppStartTrace.setLauncherActivityOnCreateTime(PlanRideActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_ride)
        // Binding must come first because nfcController.init receives the bound container and the
        // presenter may call view methods that use bound views.
        ButterKnife.bind(this)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        nfcController.init(this, container)

        presenter.onCreateView(intent, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroyView(this)
    }

    /**
     * Back first closes an open directions list. Only when the list is GONE does the presenter
     * decide what back means.
     */
    override fun onBackPressed() {
        if (directionsListContainer.visibility != View.GONE) {
            showDirectionsList(false)
        } else {
            presenter.onBackPressed()
        }
    }

    /**
     * Reached directly and from onActivityResult after a successful ride code; the model is saved
     * before the activity finishes.
     */
    override fun unlockSuccess() {
        model.save()
        finishActivity()
    }

    override fun finishActivity() {
        finish()
    }

    override fun isNfcSupported(): Boolean {
        return nfcController.isNfcSupported()
    }

    override fun isNfcEnabled(): Boolean {
        return nfcController.isNfcEnabled()
    }

    override fun showNfcDisabledDialog(onNfcDialogNegative: () -> Unit) {
        DialogUtils.showNfcDisabledDialog(this, onNfcDialogNegative)
    }

    override fun showGenericError() {
    }

    override fun showSmartBikeUnlockSuccess() {
    }

    override fun showSmartBikeUnlockTimeout() {
    }

    override fun loadSearchFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_directions_search, DirectionsSearchFragment.newInstance())
            .commit()
    }

    override fun loadResultsFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, DirectionsResultsFragment.newInstance())
            .commit()
    }

    override fun loadMapPreviewFragment() {
        // Pops the previous back-stack entry before adding this one under "MAP", so a later
        // closeMap pops the preview back to whatever it replaced.
        closeMap()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, DirectionsMapPreviewFragment.newInstance())
            .addToBackStack("MAP")
            .commit()
    }

    override fun showProgress(show: Boolean) {
        progress.visible(show)
    }

    override fun closeMap() {
        // Uses the single-argument form, so isAnOpenRide is reset to that overload's default value
        // along with hiding the buttons.
        showActionButtons(false)
        supportFragmentManager.popBackStack()
    }

    override fun showActionButtons(visible: Boolean, isAnOpenRide: Boolean) {
        this.isAnOpenRide = isAnOpenRide
        // Unlock needs all three conditions, while start needs only visibility and an open ride.
        // For example, visible=true with isAnOpenRide=true shows start and hides unlock whatever
        // the helper says.
        unlockButton.visible(visible && !isAnOpenRide && rideCodesHelper.canShowUnlockButton())
        startButton.visible(visible && isAnOpenRide)
        buttonsContainer.visible(visible)
    }

    override fun showErrorDialog(response: DirectionsErrorResponse?) {
        DialogUtils.showDirectionsError(this, response)
    }

    override fun showRentBikeWithCode(mapLocation: MapLocation, subscriptionId: String) {
        // Undoes the hidden button and spinner set by onClickUnlock before opening the ride-code
        // screen, whose OK result comes back under RIDE_CODE_REQUEST_CODE.
        unlockButton.visible(true)
        progressBar.visible(false)
        // The location id is narrowed with toInt for the ride-code intent.
        startActivityForResult(RideCodeActivity.newIntent(this, mapLocation.id.toInt(), mapLocation.description, subscriptionId), RIDE_CODE_REQUEST_CODE)
    }

    /**
     * Only reverts the unlock-in-progress state; no message is shown here.
     */
    override fun rentalDenied() {
        unlockButton.visible(true)
        progressBar.visible(false)
    }

    override fun showRentSmartBikeWithNfc() {
        unlockButton.visible(true)
        progressBar.visible(false)
        nfcController.expandBottomSheet()
    }

    override fun showRentSmartBikeWithNumber() {
        unlockButton.visible(true)
        progressBar.visible(false)
        startActivity(SmartBikeActivity.newIntent(this))
    }

    override fun viewPasses(eventKey: String) {
        startActivity(SelectProductActivity.newIntentWithExtra(this, eventKey))
        // This screen is closed so it is not left under the product selection screen.
        finish()
    }

    override fun showOnlyAccountHolderCanQuickRenew() {
        AlertDialogBuilder.with(this)
            .setMessage(R.string.only_account_holder_can_quick_renew)
            .setPositiveBtnText(android.R.string.ok)
            .show()
    }

    override fun showMembershipIsExpiredButCannotPurchase() {
        AlertDialogBuilder.with(this)
            .setMessage(R.string.membership_is_expired_but_cannot_purchase)
            .setPositiveBtnText(android.R.string.ok)
            .show()
    }

    override fun showRegistrationTerms(): Observable<Boolean> {
        // A fresh subject is needed because the previous one was completed by onActivityResult,
        // and a completed subject emits nothing to new subscribers.
        registrationTermsPublishSubject = PublishSubject.create<Boolean>()
        startActivityForResult(RegistrationTermsActivity.newIntent(this, true), REGISTRATION_TERMS_REQUEST_CODE)
        return registrationTermsPublishSubject.asObservable()
    }

    override fun renew(): Observable<Member> {
        return presenter.renew()
    }

    override fun showQuickRenewDialog(listener: QuickRenewDialogListener, subscriptionText: String, price: Int, currencyCode: String) {
        DialogUtils.showQuickRenewDialog(this, listener, subscriptionText, price, currencyCode)
    }

    override fun showQuickRenewDialogMultipleBikes(listener: QuickRenewDialogListener, subscriptionText: String, price: Int, currencyCode: String, numberOfBikes: Int) {
        DialogUtils.showQuickRenewDialogMultipleBikes(this, listener, subscriptionText, price, currencyCode, numberOfBikes)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The terms result always emits, true only for RESULT_OK and false for a cancel, so
        // subscribers get an answer either way. A ride-code result is acted on only when it is OK.
        if (requestCode == REGISTRATION_TERMS_REQUEST_CODE) {
            registrationTermsPublishSubject.onNext(resultCode == Activity.RESULT_OK)
            registrationTermsPublishSubject.onCompleted()
        } else if (requestCode == RIDE_CODE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            unlockSuccess()
        }
    }

    @OnClick(R.id.button_directions)
    fun onClickDirections() {
        // A GONE list means the list is hidden, so the click shows it; any other visibility hides
        // it.
        showDirectionsList(directionsListContainer.visibility == View.GONE)
    }

    @OnClick(R.id.button_unlock)
    fun onClickUnlock() {
        // The spinner stays up until the presenter answers through showRentBikeWithCode,
        // rentalDenied or one of the smart-bike callbacks, each of which reverses these two lines.
        unlockButton.visible(false)
        progressBar.visible(true)
        presenter.unlock()
    }

    @OnClick(R.id.button_start)
    fun onClickStart() {
        // Same save-then-finish sequence as unlockSuccess, used when a ride is already open.
        model.save()
        finishActivity()
    }

    private fun showDirectionsList(show: Boolean) {
        if (show) {
            loadDirections()
            directionsButton.text = getString(R.string.plan_a_ride_close_directions_list_button)
            // Opening the list hides both action buttons and the main content. The adapter is
            // rebuilt first, so the list reflects the model's directions at that moment.
            unlockButton.visible(false)
            startButton.visible(false)
            mainContainer.visible(false)
            directionsListContainer.visible(true)
        } else {
            directionsButton.text = getString(R.string.plan_a_ride_directions_list_title)
            // Closing recomputes the buttons from isAnOpenRide and the helper rather than from
            // their state before the list opened.
            unlockButton.visible(!isAnOpenRide && rideCodesHelper.canShowUnlockButton())
            startButton.visible(isAnOpenRide)
            mainContainer.visible(true)
            directionsListContainer.visible(false)
        }
    }

    private fun loadDirections() {
        // The adapter is set to null when the model has no directions or no steps, which leaves
        // the list empty.
        recyclerView.adapter = model.directions?.steps?.let { DirectionsListAdapter(this, it) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Only NDEF-discovered intents are handled; any other new intent is ignored after super.
        if (intent != null && NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
            val parcelables: Array<Parcelable>? = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            if (parcelables != null) {
                // Every parcelable is cast to NdefMessage, but only the first record of the first
                // message is read. A missing message or record yields an empty payload and an
                // early return.
                val msgs = Array(parcelables.size) { parcelables[it] as NdefMessage }
                val payload = msgs.firstOrNull()?.records?.firstOrNull()?.payload ?: ByteArray(0)
                if (payload.isEmpty()) {
                    return
                }

                // Get the Text Encoding
                val textEncoding = if ((payload[0].toInt() and 128) == 0) Charsets.UTF_8 else Charsets.UTF_16

                // Get the length of the Language Code, e.g. "en"
                val languageCodeLength = payload[0].toInt() and 0x3F
                // Stops when the declared language code would run past the payload. A payload that
                // ends exactly after the code decodes to an empty string.
                if (languageCodeLength + 1 > payload.size) {
                    return
                }

                try {
                    val nfcContent = String(payload, languageCodeLength + 1, payload.size - languageCodeLength - 1, textEncoding)
                    // The NFC success UI is shown before the presenter handles the scanned
                    // content.
                    nfcController.showSuccess()
                    presenter.onSmartBikeScanned(nfcContent)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun createActivityComponent(): BaseActivityComponent {
        val planRideActivityComponent: PlanRideActivityComponent = DaggerPlanRideActivityComponent.builder()
            .appComponent(PolarisApplication.getAppComponent(application))
            .activityModule(ActivityModule(this))
            .planRideModule(PlanRideModule())
            .build()

        // The @Inject fields such as presenter, nfcController, model and rideCodesHelper are
        // filled by this inject call. Code that reads them depends on this component having been
        // created first.
        planRideActivityComponent.inject(this)
        return planRideActivityComponent
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(PlanRideActivity::class.java.name)
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(PlanRideActivity::class.java.name)
        super.onStart()
    }
}

/*
 * Drives the smart-bike unlock panel on the main screen. It decides whether the unlock button may
 * appear from three inputs: the hidden-features preference, a feature flag, and whether the
 * current location lies in the configured bounds. It shows, hides, expands and collapses the
 * button through the animation manager, and starts a rental through the activity's presenter by
 * NFC, keypad number or a scanned NFC tag. init must run before anything else, because it binds
 * the views and stores the context as the MainActivity that later calls use. Each expand or
 * collapse publishes the panel height to subscribers of the height observable.
 */
package com.garvatro.citibike

import android.content.Context
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Optional
import com.garvatro.citibike.animations.SmartBikeAnimationManager
import com.garvatro.citibike.extensions.convertDpToPx
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.models.tutorial.TutorialData
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.tutorial.DocklessBikeTutorial
import com.garvatro.citibike.utils.DialogUtils
import java.io.UnsupportedEncodingException
import kotlin.text.Charsets
import rx.Observable
import rx.subjects.PublishSubject

class SmartBikeControllerImpl(private val resProvider: ResProvider,
                              private val locationController: LocationController,
                              private val userPreferences: UserPreferences,
                              private val generalAnalyticsController: GeneralAnalyticsController,
                              private val animationManager: SmartBikeAnimationManager) : SmartBikeController {

    /**
     * Set only in init; reading ctx or activity before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ctx: Context
    private lateinit var activity: MainActivity

    /**
     * The three views are filled in by ButterKnife.bind in init, so they are unusable before it.
     */
    @BindView(R.id.unlock_smartbike_button) lateinit var unlockButton: TextView
    @BindView(R.id.progress_bar) lateinit var progressBar: ProgressBar
    @BindView(R.id.keypad) lateinit var keypad: ImageView

    /**
     * Emits 96 dp in pixels on expand and 0 on collapse. A PublishSubject replays nothing, so
     * subscribers only see changes made after they subscribe.
     */
    private val docklessButtonHeightPublishSubject: PublishSubject<Int> = PublishSubject.create()

    override fun init(ctx: Context, view: View, animate: Boolean) {
        ButterKnife.bind(this, view)
        this.ctx = ctx
        // The context must be a MainActivity, or this cast throws ClassCastException.
        activity = ctx as MainActivity
        if (animate) animationManager.onCreateView(ctx, view)

        unlockButton.setText(resProvider.smartBikeSystemName())
    }

    /**
     * Unlike shouldShowSmartBikeUnlockButton, this ignores the bounds and the current location.
     */
    override fun isSmartBikeFeatureEnabled() = userPreferences.isHiddenFeaturesEnabled() || resProvider.isSmartBikeFeatureFlagEnabled()

    override fun shouldShowSmartBikeUnlockButton(): Boolean {
        val hiddenFeaturesEnabled = userPreferences.isHiddenFeaturesEnabled()
        val smartbikeFeatureFlagEnabled = resProvider.isSmartBikeFeatureFlagEnabled()
        val hasBounds = resProvider.smartBikeBounds().isEmptySpan.not()
        val locationInBounds = isCurrentLocationInBounds()

        // The hidden-features preference always wins. With the flag on and an empty bounds span,
        // the button shows anywhere. With the flag on and bounds set, the location must be inside
        // them. With the flag off, the button is hidden.
        return hiddenFeaturesEnabled
                || (hasBounds.not() && smartbikeFeatureFlagEnabled)
                || (hasBounds && locationInBounds && smartbikeFeatureFlagEnabled)
    }

    override fun updateFeatureVisibility() {
        // Posted to the UI thread so that callers on other threads can still touch views.
        // Collapsed and expanded visibility are always given the same answer.
        activity.runOnUiThread {
            animationManager.setFabCollapsedVisibility(shouldShowSmartBikeUnlockButton())
            animationManager.setFabExpandedVisibility(shouldShowSmartBikeUnlockButton())
        }
    }

    override fun expand() {
        // Expand and collapse do nothing while the button is not allowed, so the panel cannot open
        // where it is hidden.
        if (shouldShowSmartBikeUnlockButton()) onExpandFab()
    }

    override fun collapse() {
        if (shouldShowSmartBikeUnlockButton()) onCollapseFab()
    }

    private fun isCurrentLocationInBounds(): Boolean {
        val location = locationController.currentLocation

        // An unknown location counts as outside. When bounds are configured, the button stays
        // hidden until a location arrives.
        return location != null &&
                resProvider.smartBikeBounds().contains(location)
    }

    override fun hideFab() {
        animationManager.hideFab()
    }

    override fun showFab() {
        if (shouldShowSmartBikeUnlockButton()) animationManager.showFab()
    }

    @Optional
    @OnClick(R.id.unlock_smartbike_fab)
    fun onExpandFab() {
        animationManager.expandAnimation()
        // On the first expansion, before the tutorial has been marked shown, this opens the
        // tutorial screen.
        shouldShowDocklessBikeTutorial()
        docklessButtonHeightPublishSubject.onNext(96.convertDpToPx())
    }

    @Optional
    @OnClick(R.id.smartbike_cancel)
    fun onCollapseFab() {
        animationManager.collapseAnimation()
        docklessButtonHeightPublishSubject.onNext(0)
    }

    @OnClick(R.id.unlock_smartbike_button)
    fun onUnlock() {
        // Devices with NFC go to the NFC path, which can still fall back to the keypad through the
        // disabled-NFC dialog. Other devices go straight to keypad entry.
        if (activity.nfcController.isNfcSupported()) tryNfcUnlock()
        else keypadUnlock()
    }

    @OnClick(R.id.keypad)
    fun keypadUnlock() {
        // Swaps the button for the spinner; hideProgress swaps them back.
        showProgress()
        activity.presenter.rentSmartBikeWithNumber()
    }

    @OnClick(R.id.bike_help_icon)
    fun goToInfo() {
        // Marked before launching the tutorial, so shouldShowDocklessBikeTutorial will not open it
        // again.
        userPreferences.setDocklessBikeTutorialShown(true)

        val tutorialData = when {
            activity.nfcController.isNfcSupported() -> TutorialData.getDocklessBikeTutorialDataNFC(ctx)
            else -> TutorialData.getDocklessBikeTutorialData(ctx)
        }

        ctx.startActivity(DocklessBikeTutorial.newIntentWithExtra(ctx, tutorialData))
        generalAnalyticsController.logScreenViewDocklessDetails()
    }

    private fun tryNfcUnlock()  {
        // When NFC is supported but switched off, the dialog's callback offers keypad entry
        // instead.
        if (activity.nfcController.isNfcEnabled())
            nfcUnlock()
        else
            DialogUtils.showNfcDisabledDialog(activity) { keypadUnlock() }
    }

    private fun nfcUnlock() {
        showProgress()
        activity.presenter.rentSmartBikeWithNfc()
    }

    override fun showProgress() {
        unlockButton.visible(false)
        progressBar.visible(true)
    }

    override fun hideProgress() {
        unlockButton.visible(true)
        progressBar.visible(false)
    }

    override fun shouldShowDocklessBikeTutorial() {
        if (!userPreferences.getDocklessBikeTutorialShown()) goToInfo()
    }

    override fun getDocklessButtonHeightObservable(): Observable<Int> {
        return docklessButtonHeightPublishSubject.asObservable()
    }

    override fun onNewIntent(intent: Intent) {
        // Intents with any other action are ignored.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
            val parcelables = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)

            if (parcelables != null) {
                // The parcelables are copied into a typed array. The cast throws if an entry is
                // not an NdefMessage.
                val messages = arrayOfNulls<NdefMessage>(parcelables.size)

                (parcelables.indices).forEach { messages[it] = parcelables[it] as NdefMessage }

                // Only the first record of the first message is read, and the rest are ignored.
                messages[0]?.records?.get(0)?.payload?.let { payload ->
                    // The first payload byte holds the text encoding flag and the language code length
                    val textEncoding = if ((payload[0].toInt() and 128) == 0) Charsets.UTF_8 else Charsets.UTF_16
                    val languageCodeLength = payload[0].toInt() and 63
                    try {
                        // The text starts after the status byte and the language code. For
                        // example, payload bytes 0x02 'e' 'n' '4' '2' give UTF-8 with a language
                        // length of 2, so the text is read from offset 3 with length 2, producing
                        // "42".
                        val bikeId = String(payload, languageCodeLength + 1, payload.size - languageCodeLength - 1, textEncoding)
                        activity.nfcController.showSuccess()
                        showProgress()
                        activity.presenter.onSmartBikeScanned(bikeId)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }

    companion object {
        val TAG = SmartBikeController::class.java.simpleName
    }
}

/*
 * Shows a bottom sheet that prompts the user to scan an NFC tag, and while it is open routes NDEF
 * text/plain tag intents to the host activity through foreground dispatch. init must run first: it
 * binds the views, sets the sheet's peek height to zero and looks up the NFC adapter and vibrator.
 * expandBottomSheet opens the sheet, shows the scanning views and enables dispatch.
 * hideBottomSheet, wired to clicks on the background and the cancel button, collapses the sheet
 * and disables dispatch. showSuccess shows the success view, vibrates, then hides the sheet after
 * two seconds.
 */
package com.garvatro.citibike.ui.map

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.os.Handler
import android.os.Vibrator
import android.support.design.widget.BottomSheetBehavior
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.collapse
import com.garvatro.citibike.extensions.expand
import com.garvatro.citibike.extensions.invisible
import com.garvatro.citibike.extensions.visible

class NfcControllerImpl : NfcController {

    @BindView(R.id.nfc_bottom_sheet)
    lateinit var bottomSheet: View
    @BindView(R.id.background)
    lateinit var background: View
    @BindView(R.id.nfc_scan_title)
    lateinit var nfcScanTitle: TextView
    @BindView(R.id.nfc_scan_image)
    lateinit var nfcScanImageView: ImageView
    @BindView(R.id.nfc_scan_message)
    lateinit var nfcScanMessage: TextView
    @BindView(R.id.nfc_success)
    lateinit var nfcScanSuccess: View

    private var vibrator: Vibrator? = null
    /**
     * Null when the device has no NFC hardware, so every adapter call uses safe access.
     */
    private var nfcAdapter: NfcAdapter? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var view : View
    private lateinit var context: Context
    private lateinit var activity: Activity

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback()
    {
            override fun onStateChanged(bottomSheet: View, newState: Int)
            {
                // onSlide turns the background on at every movement, so it is hidden again only
                // once the sheet is fully collapsed.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                {
                    background.visible(false)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float)
            {
                background.visible(true)
                // Half the slide offset, so a fully expanded sheet (offset 1.0) leaves the
                // background at alpha 0.5.
                background.alpha = slideOffset / 2
            }
    }

     override fun init(ctx: Context, view: View)
     {
         ButterKnife.bind(this,view)
         context = ctx
         // Throws ClassCastException if ctx is not an Activity; foreground dispatch needs the
         // activity.
         activity = ctx as Activity
         this.view = view
         bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
         // A zero peek height means the collapsed sheet takes no visible space.
         bottomSheetBehavior.peekHeight = 0
         bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
         nfcAdapter = NfcAdapter.getDefaultAdapter(context)
         vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
     }

    @OnClick(R.id.background, R.id.cancelButton)
    fun hideBottomSheet()
    {
        bottomSheetBehavior.collapse()
        stopNfc()
    }

    override fun expandBottomSheet()
    {
        // A spec of 0 is UNSPECIFIED mode, so the sheet is measured at its wanted size.
        bottomSheet.measure(0, 0)
        bottomSheetBehavior.expand()
        showScanning()
        startNfc()
    }

    private fun showScanning()
    {
        nfcScanTitle.visible(true)
        nfcScanImageView.visible(true)
        nfcScanMessage.visible(true)
        nfcScanSuccess.visible(false)
    }

    override fun showSuccess()
    {
        nfcScanTitle.invisible()
        nfcScanImageView.visible(false)
        nfcScanMessage.invisible()
        nfcScanSuccess.visible(true)
        vibrator?.vibrate(500)
        // Handler() uses the calling thread's looper, so this must run on a looper thread such as
        // the main thread.
        Handler().postDelayed( { hideBottomSheet() },2000 )
    }

    override fun isNfcSupported(): Boolean
    {
        return nfcAdapter != null
    }

    override fun isNfcEnabled(): Boolean
    {
        // A device without NFC counts as disabled.
        return nfcAdapter?.isEnabled ?: false
    }

    private fun startNfc()
    {
        // Relaunches the same activity class; with FLAG_ACTIVITY_SINGLE_TOP an instance already on
        // top gets the tag intent through onNewIntent.
        val  mPendingIntent =  PendingIntent.getActivity(activity.applicationContext, 0, Intent(activity.applicationContext,
                activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0)
        var filter =  IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)

        try
        {
            filter.addDataType("text/plain")
        }
        catch (e: IntentFilter.MalformedMimeTypeException)
        {
            e.printStackTrace()
        }

        var filters : Array<IntentFilter> = arrayOf( filter )

        // The empty tech list means only the NDEF text/plain filter selects tags.
        nfcAdapter?.enableForegroundDispatch( activity, mPendingIntent, filters, arrayOf())
    }

    private fun stopNfc()
    {
        try
        {
            // The catch keeps hiding from crashing when the activity has already left the
            // foreground.
            nfcAdapter?.disableForegroundDispatch(activity)
        }
        catch (ex: IllegalStateException) { ex.printStackTrace() }
    }

}

/*
 * Host card emulation service that passes each incoming APDU to NfcHostApduServiceBehaviour and
 * acts on the result the behaviour reports when the reader deactivates. onCreate builds the
 * behaviour, turning it on from a build flag or the hidden-features preference. It then loads the
 * current member's transit card number as the bike key and subscribes to member changes so the key
 * keeps up with later members. onDeactivated turns a success into a vibration plus a success
 * screen, and other results into log lines. The lateinit fields are set in onCreate, so every
 * other override depends on it having run first.
 */
package com.garvatro.citibike.smartbikenfc

import android.annotation.TargetApi
import android.content.Context
import android.nfc.cardemulation.HostApduService
import android.os.Build.VERSION_CODES.KITKAT
import android.os.Bundle
import android.os.Vibrator
import android.util.Log

import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.NfcSuccessActivity

import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

import rx.Subscription
import rx.functions.Action1

@TargetApi(KITKAT)
class NfcHostApduService : HostApduService() {

    /** object references initialized in [onCreate] */
    lateinit var vibrator: Vibrator
    lateinit var userPreferences: UserPreferences
    lateinit var nfcHostApduServiceBehaviour: NfcHostApduServiceBehaviour
    /**
     * Held so onDestroy can unsubscribe; without that the preference stream would keep calling
     * back into a destroyed service.
     */
    lateinit var memberChangeSubscription: Subscription

    override fun onCreate() {

        // Start time for the debug line that reports how long onCreate took.
        val start = System.nanoTime()

        super.onCreate()

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        userPreferences = PolarisApplication.instance.appComponent.userPreferences

        // NFC is on if the build enables it, otherwise only when Hidden Features are enabled
        val nfcEnabled = applicationContext.resources.getBoolean(R.bool.nfc_enabled)
                || userPreferences.isHiddenFeaturesEnabled()

        // Set up the NFC behaviour (HCE)
        // Set the BikeKey which is the decimal converted-number of the member's NFC Transit Card ID
        nfcHostApduServiceBehaviour = NfcHostApduServiceBehaviour().apply {
            setAlwaysOn(nfcEnabled)
            isEnabled = nfcEnabled
        }
        // Seeds the key from the member already stored before subscribing, so the behaviour has a
        // key even if the stream has not emitted yet.
        setBehaviourTransitCardNumber(userPreferences.getMember())
        // Subscribe to member changes to always keep the NFC behaviour updated with the latest member's transit card
        memberChangeSubscription = userPreferences.memberChange.subscribe(Action1 { member -> setBehaviourTransitCardNumber(member) }, MemberChangeFailureLogger)

        val elapsedNanos = System.nanoTime() - start
        val logFormat = "onCreate %d millis or %d nanos"
        Log.d(TAG, String.format(logFormat, TimeUnit.NANOSECONDS.toMillis(elapsedNanos), elapsedNanos))
    }

    override fun processCommandApdu(incomingAPDU: ByteArray?, extras: Bundle?): ByteArray? {
        // The extras bundle is ignored; the reply bytes, or null, come straight from the
        // behaviour.
        return nfcHostApduServiceBehaviour.processCommandApdu(incomingAPDU)
    }

    override fun onDeactivated(reason: Int) {
        val result = nfcHostApduServiceBehaviour.onDeactivated(reason)
        onNfcResult(result)
    }

    /**
     * RESULT_SUCCESS vibrates for VIBRATE_SUCCESS_MILLIS and opens NfcSuccessActivity in a new
     * task; RESULT_ERROR and any other code only log.
     */
    fun onNfcResult(result: Int) {
        when (result) {
            NfcHostApduServiceBehaviour.RESULT_SUCCESS -> {
                Log.d(TAG, "nfc result SUCCESS!")
                vibrator.vibrate(VIBRATE_SUCCESS_MILLIS)
                NfcSuccessActivity.startNewTask(this)
            }
            NfcHostApduServiceBehaviour.RESULT_ERROR -> Log.d(TAG, "nfc result ERROR!")
            else -> Log.d(TAG, "nfc result UNKNOWN!")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        nfcHostApduServiceBehaviour.isEnabled = false
        memberChangeSubscription.unsubscribe()
    }

    private fun setBehaviourTransitCardNumber(member: Member?) {
        // A null member, a member with no card number, or a number that fails validation sets the
        // bike key to null.
        nfcHostApduServiceBehaviour.bikeKey = parseNfcTransitCardNumber(member?.getCurrentTransitCardNumber())
    }

    companion object {
        internal val TAG = "NfcService"
        private const val EXTRA_CMD = "NFC_CMD_ARGUMENT"
        private const val EXTRA_CMD_DEBUG_SUCCESS = 10001
        private const val EXTRA_CMD_DEBUG_ERROR = 10002
        const val VIBRATE_SUCCESS_MILLIS = 1227L

        // A 10-digit decimal card number becomes an 8-byte big-endian long
        @JvmStatic
        fun parseNfcTransitCardNumber(from: String?): ByteArray? {
            // Ten digits are at most 9999999999, which fits in a Long, so parseLong cannot
            // overflow here; a null string, a wrong length or any non-digit gives null.
            if (from != null && from.length == 10 && from.all(Character::isDigit)) {
                val cardNumber = java.lang.Long.parseLong(from)
                // ByteBuffer writes big-endian by default, so "0000012345" becomes 12345 and is
                // laid out as 00 00 00 00 00 00 30 39.
                val buffer = ByteBuffer.allocate(8)
                buffer.putLong(cardNumber)
                return buffer.array()
            }
            return null
        }
    }
}

/*
 * Checks two ways of renting a smart bike. In the first, a subscribed member opens
 * SmartBikeActivity: continue with no number leaves the screen open and opens no rental, while the
 * number 31001 opens one rental and finishes the screen. In the second, an NDEF text record is
 * delivered to the map activity as a new intent, and the test waits until the open rentals include
 * bike 31003. openRentals and the bikes lambda both read the server's open rentals and flatten the
 * per-key lists.
 */
package com.garvatro.citibike.ui.smartbike

import com.garvatro.citibike.AppTestRunner
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Parcelable
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.garvatro.citibike.ui.main.openMap
import com.garvatro.citibike.ui.main.rentAt
import com.garvatro.citibike.ui.main.waitFor
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.SubscriptionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

@RunWith(AppTestRunner::class)
class SmartBikeActivityTest {

    /**
     * rentals maps keys to lists, and flattening counts every open rental whatever key it is
     * under.
     */
    private fun openRentals(): Int = TestSupport.await(TestSupport.component.getMotivateLayerInteractor().getOpenRentals())
            .rentals.values.flatten().size

    @Test
    fun aBikeNumberIsSentForAFlexRentAndAnEmptyNumberIsRefused() {
        TestSupport.logIn()
        TestSupport.component.getDataManager().scheduleMapDataUpdates()
        StubServer.setPaymentsAccepted(true)
        try {
            // The same paid renewal as in the ride code test, run while payments are switched on.
            // The finally block turns them off even if the await throws.
            TestSupport.await(TestSupport.component.getMotivateLayerInteractor().renew(SubscriptionRequest().apply {
                billing = BillingRequest().apply { creditCard = CreditCardRequest().apply { last4 = "4242" } }
                lines = listOf(SubscriptionRequest.Line().apply {
                    subscription = SubscriptionRequest.Subscription().apply { typeId = "10"; paymentStrategy = "o"; numberOfConcurrentBikes = 1 }
                })
            }))
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
        // The member data is fetched and awaited so the new subscription is loaded before the
        // screen opens.
        TestSupport.await(TestSupport.component.getMemberData().fetch(true))
        TestSupport.locateAt(-37.8111, 144.9701)
        // Waits for map data that lists at least one bike before the rental screen is built.
        TestSupport.await(TestSupport.component.getStationDataProvider().mapDataObservable().first { it.asBikeMap.isNotEmpty() })
        val activity = Robolectric.buildActivity(SmartBikeActivity::class.java, SmartBikeActivity.newIntent(TestSupport.app)).setup().get()
        val button = activity.findViewById<View>(R.id.continue_button)
        // With no number entered the press is refused: the button stays visible and no rental
        // opens.
        button.performClick()
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(0, openRentals())

        activity.smartbikeNumberFragment.setSmartbikeNumber("31001")
        button.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Polls until the activity finishes after the rental request, at most 10 000 ms.
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        assertEquals(1, openRentals())
    }

    /** A text tag with language "en-AU" read on the map (NFC foreground dispatch) rents the tag's bike. */
    @Test
    fun anEnAuTextTagScannedOnTheMapRentsItsBike() {
        // openMap's block runs rentAt(101, bikes = 2) and sets the location before the map is
        // used.
        val main = openMap { rentAt(101, bikes = 2); TestSupport.locateAt(-37.8184, 144.9526) }
        val tag = NdefMessage(NdefRecord.createTextRecord("en-AU", "31003")) // 31001 and 31002 are other tests' bikes
        // The message goes in NfcAdapter.EXTRA_NDEF_MESSAGES as a Parcelable array, the form an
        // NDEF_DISCOVERED intent carries.
        val scan = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf<Parcelable>(tag))
        // Delivers the scan through onNewIntent on the running map activity instead of starting a
        // new one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, scan)
        // Lists the display number of each open rental's bike; a rental with no bike adds null.
        val bikes = { TestSupport.await(TestSupport.component.getMotivateLayerInteractor().getOpenRentals()).rentals.values.flatten().map { it.bike?.displayNumber } }
        waitFor { "31003" in bikes() }
        assertTrue(bikes().toString(), "31003" in bikes())
    }
}

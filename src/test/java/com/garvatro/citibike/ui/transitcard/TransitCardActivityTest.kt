/*
 * Links a transit card for one member. It checks that the screen swaps the entry layout
 * (associateLayout) for the linked layout (associatedLayout), and that both the server and a
 * freshly built screen report the number. A second logIn then tries the same number and expects
 * the currently-active error in a dialog.
 */
package com.garvatro.citibike.ui.transitcard

import com.garvatro.citibike.AppTestRunner
import android.view.View
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.registration.Funnel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class TransitCardActivityTest {

    @Test
    fun linkingACardStoresItOnTheServerAndTheScreenShowsIt() {
        TestSupport.logIn()
        val screen = Robolectric.buildActivity(TransitCardActivity::class.java,
                TransitCardActivity.newIntent(TestSupport.app)).setup().get()
        // A member without a card starts on the entry layout.
        assertEquals(View.VISIBLE, screen.associateLayout.visibility)
        screen.numberEditText.setText("0123456789")
        Funnel.keyboardAction(screen.numberEditText)
        val end = System.currentTimeMillis() + 10_000
        // The link is asynchronous; this waits up to 10 000 ms for the linked layout to appear.
        while (screen.associatedLayout.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals("0123456789", screen.numberLabel.text.toString())

        // Fetching the member again checks the number on the server, not only on screen.
        val fromServer = TestSupport.await(TestSupport.component.getMemberData().fetch(true))
        assertEquals("0123456789", fromServer.member!!.getCurrentTransitCardNumber())
        // A new screen opens straight on the linked layout, so that state comes from member data
        // rather than from the first screen.
        val reopened = Robolectric.buildActivity(TransitCardActivity::class.java,
                TransitCardActivity.newIntent(TestSupport.app)).setup().get()
        assertEquals(View.VISIBLE, reopened.associatedLayout.visibility)
        assertEquals("0123456789", reopened.numberLabel.text.toString())

        // Another member linking the same card is told it is active elsewhere.
        TestSupport.logIn()
        // The second logIn switches members before this screen is built.
        val other = Robolectric.buildActivity(TransitCardActivity::class.java,
                TransitCardActivity.newIntent(TestSupport.app)).setup().get()
        other.numberEditText.setText("0123456789")
        Funnel.keyboardAction(other.numberEditText)
        // Reads the texts of the latest dialog only while it is showing. With no such dialog,
        // orEmpty gives an empty result, so the wait keeps polling.
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { AppStart.texts(it) }.orEmpty()
        Funnel.until("error message") { dialog().isNotEmpty() }
        assertTrue(dialog().toString(), dialog().contains(other.getString(R.string.transit_card_error_currently_active)))
    }
}

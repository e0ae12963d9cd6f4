package com.garvatro.citibike.ui.transitcard

import com.garvatro.citibike.AppTestRunner
import android.view.View
import android.view.inputmethod.EditorInfo
import com.garvatro.citibike.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class TransitCardActivityTest {

    @Test
    fun linkingACardStoresItOnTheServerAndTheScreenShowsIt() {
        TestSupport.logIn()
        val screen = Robolectric.buildActivity(TransitCardActivity::class.java,
                TransitCardActivity.newIntent(TestSupport.app)).setup().get()
        assertEquals(View.VISIBLE, screen.associateLayout.visibility)
        screen.numberEditText.setText("0123456789")
        screen.numberEditText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val end = System.currentTimeMillis() + 10_000
        while (screen.associatedLayout.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals("0123456789", screen.numberLabel.text.toString())

        val fromServer = TestSupport.await(TestSupport.component.getMemberData().fetch(true))
        assertEquals("0123456789", fromServer.member!!.getCurrentTransitCardNumber())
        val reopened = Robolectric.buildActivity(TransitCardActivity::class.java,
                TransitCardActivity.newIntent(TestSupport.app)).setup().get()
        assertEquals(View.VISIBLE, reopened.associatedLayout.visibility)
        assertEquals("0123456789", reopened.numberLabel.text.toString())
    }
}

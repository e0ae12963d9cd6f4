package com.garvatro.citibike.controllers.quickrenew

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.registration.Funnel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class QuickRenewControllerImplTest {

    /** What the unlock calls on the map screen for a member whose pass has ended; confirms the dialog. */
    private fun renewAndConfirm(main: MainActivity): Result<Member>? {
        var result: Result<Member>? = null
        main.renew().subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        Funnel.until("quick renew dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Funnel.until("renewal result") { result != null }
        return result
    }

    @Test
    fun anEndedPassIsRenewedInOneTapAndADeclinedChargeIsShown() {
        val confirmation = Funnel.paid(Funnel.toPayment())
        Funnel.click(confirmation, R.id.start_riding_button)
        val main = Funnel.next(confirmation) as MainActivity
        TestSupport.server!!.endPasses()

        assertTrue(renewAndConfirm(main)!!.isFailure)
        Funnel.until("error dialog") { ShadowDialog.getLatestDialog()?.let { it !is AlertDialog || it.getButton(DialogInterface.BUTTON_NEUTRAL)?.isShown != true } == true }

        StubServer.setPaymentsAccepted(true)
        try {
            val renewed = renewAndConfirm(main)!!.getOrThrow()
            assertTrue(renewed.currentSubscription!!.isActiveOrPending())
            assertTrue(renewed.currentSubscription!!.endDateMs > System.currentTimeMillis())
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
    }
}

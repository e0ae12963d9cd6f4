/*
 * Checks how NfcHostApduService answers a reader once a transit card is linked to the member. A
 * three-command exchange must succeed. The second reply carries the card key ahead of the status
 * bytes, and the third command carries that same key. Deselection after that exchange starts
 * NfcSuccessActivity. An unknown command, or the third command with other trailing bytes, gets
 * null, and the link loss that follows starts no activity.
 */
package com.garvatro.citibike.smartbikenfc

import com.garvatro.citibike.AppTestRunner
import android.nfc.cardemulation.HostApduService
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.NfcSuccessActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class NfcHostApduServiceTest {

    /**
     * Takes Ints so that values above 0x7F can be written as they are; toByte keeps the low eight
     * bits.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun answersAReaderWithTheLinkedCardAsKey() {
        TestSupport.logIn()
        TestSupport.await(TestSupport.component.getMotivateLayerInteractor().associateTransitCard("0000000258"))
        val service = Robolectric.buildService(NfcHostApduService::class.java).create().get()
        val ok = bytes(0x90, 0x00)
        val key = bytes(0, 0, 0, 0, 0, 0, 0x01, 0x02)

        assertArrayEquals(ok, service.processCommandApdu(bytes(0x00, 0xA4, 0x04, 0x00, 0x07, 0xF0, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x00), null))
        // The expected reply is the eight key bytes followed by the two status bytes of ok.
        assertArrayEquals(key + ok, service.processCommandApdu(bytes(0x00, 0xCA, 0x01, 0x00, 0x08), null))
        // The trailing bytes are the same key the previous reply returned.
        assertArrayEquals(ok, service.processCommandApdu(bytes(0x00, 0xDA, 0x01, 0x00, 0x0A, 0x8D, 0xD8) + key, null))
        service.onDeactivated(HostApduService.DEACTIVATION_DESELECTED)
        assertEquals(NfcSuccessActivity::class.java.name, shadowOf(TestSupport.app).nextStartedActivity.component!!.className)

        assertNull(service.processCommandApdu(bytes(0x00, 0xB0, 0x00, 0x00, 0x10), null))
        assertNull(service.processCommandApdu(bytes(0x00, 0xDA, 0x01, 0x00, 0x0A, 0x8D, 0xD8, 0, 0, 0, 0, 0, 0, 0, 9), null))
        service.onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS)
        // Null means no NfcSuccessActivity is started after the failed exchange.
        assertNull(shadowOf(TestSupport.app).nextStartedActivity)
    }
}

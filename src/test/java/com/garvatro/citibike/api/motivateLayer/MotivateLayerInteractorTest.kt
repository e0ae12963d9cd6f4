package com.garvatro.citibike.api.motivateLayer

import com.garvatro.citibike.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MotivateLayerInteractorTest {

    @Test
    fun loginStoresTheMember() {
        val email = TestSupport.logIn()
        val prefs = TestSupport.component.getUserPreferences()
        assertTrue(prefs.isLoggedIn())
        assertEquals(email, prefs.getMember()!!.email)
    }
}

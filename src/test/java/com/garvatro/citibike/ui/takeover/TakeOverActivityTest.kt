package com.garvatro.citibike.ui.takeover

import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TakeOverActivityTest {

    private fun nextStarted(activity: android.app.Activity): android.content.Intent {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        throw AssertionError("nothing started from " + activity.javaClass.simpleName)
    }

    @Test
    fun activeTakeOverShowsOnTheMapAndItsCallToActionOpensThePassList() {
        TestSupport.logIn()
        TestSupport.component.getUserPreferences().setOnBoardingShown()
        FirebaseDatabase.getInstance().getReference("takeovers/spring")
            .setValue(mapOf("action" to "subscription_detail", "image" to "https://img.example/spring.png", "subscription_id" to "10"))
        // the config server's value of the active takeovers
        @Suppress("UNCHECKED_CAST")
        (FirebaseRemoteConfig::class.java.getDeclaredField("active").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["ActiveOrganicTakeovers"] = "spring"

        val takeOver = Robolectric.buildActivity(TakeOverActivity::class.java, nextStarted(AppStart.launch())).setup().get()
        assertTrue(TestSupport.component.getUserPreferences().isOrganicTakeOverSeen("spring"))
        takeOver.findViewById<android.view.View>(R.id.take_over_continue).performClick()
        val next = shadowOf(takeOver).nextStartedActivity
        assertEquals(SelectProductActivity::class.java.name, next.component!!.className)
        assertEquals("10", next.getStringExtra("subscription_id"))
        assertTrue(takeOver.isFinishing)
    }
}

/*
 * Sets up one active takeover, checks that the interstitial controller picks it, then opens
 * TakeOverActivity for it and taps continue. The takeover's data is written to the Firebase
 * database under takeovers/spring, and its name is listed as active by editing the remote config's
 * private active map through reflection. Continue must start SelectProductActivity with
 * subscription_id "10" and finish the takeover screen.
 */
package com.garvatro.citibike.ui.takeover

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.controllers.interstitial.InterstitialType
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class TakeOverActivityTest {

    @Test
    fun activeTakeOverIsPickedAndItsCallToActionOpensThePassList() {
        TestSupport.logIn()
        // The node holds action, image and subscription_id in one map. subscription_id travels on
        // to the intent checked at the end. The reflection below sets isAccessible before reading
        // the private field and casts it to a mutable string map so ActiveOrganicTakeovers can be
        // set to "spring".
        FirebaseDatabase.getInstance().getReference("takeovers/spring")
            .setValue(mapOf("action" to "subscription_detail", "image" to "https://img.example/spring.png", "subscription_id" to "10"))
        // the config server's list of active takeovers
        @Suppress("UNCHECKED_CAST")
        (FirebaseRemoteConfig::class.java.getDeclaredField("active").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["ActiveOrganicTakeovers"] = "spring"

        // what the map's presenter asks for after a member refresh; the map then starts the takeover screen
        val picked = TestSupport.await(TestSupport.component.getInterstitialController().getHighestPriorityInterstitial())
        // The cast fails unless a takeover was chosen as the highest-priority interstitial, and
        // the name check shows it is the one written above.
        val takeOver = (picked as InterstitialType.TakeOverInterstitial).takeOver
        assertEquals("spring", takeOver.name)
        val screen = Robolectric.buildActivity(TakeOverActivity::class.java, TakeOverActivity.newIntent(TestSupport.app, takeOver)).setup().get()
        screen.findViewById<android.view.View>(R.id.placeholder_button_continue).performClick()
        // Idling runs the click's queued work before the started intent is read.
        ShadowLooper.idleMainLooper()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SelectProductActivity::class.java.name, next.component!!.className)
        assertEquals("10", next.getStringExtra("subscription_id"))
        // The takeover screen finishes itself once it has started the pass list.
        assertTrue(screen.isFinishing)
    }
}

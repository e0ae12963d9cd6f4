/*
 * Runs the group-ride purchase path end to end. The test logs a member in, renews a subscription
 * while StubServer accepts payments, publishes a product id to remote config and refreshes the
 * member. It then checks that the group-ride state stays DISABLED until Tester.isTesting is set
 * and turns to CAN_BUY afterwards. Finally, tapping the map's group-ride button must expand the
 * buy sheet and log the product. tearDown clears both the testing flag and the published key, so
 * later tests start without them.
 */
package com.garvatro.citibike.controllers.groupride

import com.garvatro.citibike.AppTestRunner
import android.support.design.widget.BottomSheetBehavior
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.GroupRideState
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.tools.Tester
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

@RunWith(AppTestRunner::class)
class GroupRideControllerImplTest {

    @After
    fun tearDown() { Tester.isTesting = false; FirebaseRemoteConfig.publish("GroupRideProductId", null) }

    @Test
    fun withTestingTheMapsGroupRideButtonOpensTheBuySheetWithTheServersProduct() {
        TestSupport.logIn()
        val prefs = TestSupport.component.getUserPreferences()
        prefs.setOnBoardingShown()
        shadowOf(TestSupport.app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        StubServer.setPaymentsAccepted(true)
        // Payments are accepted only around the renew call. The finally block switches them off
        // again even if renew throws, so every later step sees payments refused.
        try {
            TestSupport.await(TestSupport.component.getMotivateLayerInteractor().renew(SubscriptionRequest().apply {
                billing = BillingRequest().apply { creditCard = CreditCardRequest().apply { expirationMonth = 1; expirationYear = 2040; last4 = "1111"; holderName = "Ada Rider" } }
                lines = listOf(SubscriptionRequest.Line().apply {
                    memberId = prefs.getMemberId()
                    subscription = SubscriptionRequest.Subscription().apply { typeId = "12"; paymentStrategy = "o"; numberOfConcurrentBikes = 1 }
                })
            }))
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
        // the config server names the group-ride product (published too, so a later fetch keeps it)
        FirebaseRemoteConfig.publish("GroupRideProductId", "10")
        // The reflective write puts the value straight into the map the instance reads its active
        // values from, so it is visible without a fetch. The unchecked cast assumes that field
        // holds a MutableMap<String, String>.
        @Suppress("UNCHECKED_CAST")
        (FirebaseRemoteConfig::class.java.getDeclaredField("active").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["GroupRideProductId"] = "10"
        // Refreshing user data lets the controller see the renewed subscription. With the product
        // configured but isTesting still false, the state must remain DISABLED.
        TestSupport.await(TestSupport.component.getUserController().updateUserData())
        assertEquals(GroupRideState.DISABLED, TestSupport.component.groupRideController().getGroupRideState())

        // Nothing else changes between the two checks, so this flag alone turns DISABLED into
        // CAN_BUY.
        Tester.isTesting = true
        assertEquals(GroupRideState.CAN_BUY, TestSupport.component.groupRideController().getGroupRideState())
        // the onboarding's endless button pulse would keep Robolectric's looper busy for ever
        prefs.setGroupRideOnboardingShown(true)
        val main = AppStart.launch()
        main.findViewById<android.view.View>(R.id.group_ride_fab).performClick()
        ShadowLooper.idleMainLooper()
        // A single idle is not enough here. This polls for up to 5 s, idling the main looper every
        // 20 ms, until a line is logged under the tag.
        val loaded = System.currentTimeMillis() + 5_000
        while (ShadowLog.getLogsForTag("TAG").isEmpty() && System.currentTimeMillis() < loaded) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(main.findViewById<android.view.View>(R.id.group_ride_can_buy_bottom_sheet)).state)
        // single() fails if zero or several lines were logged under the tag, so the sheet must log
        // its product exactly once.
        assertTrue(ShadowLog.getLogsForTag("TAG").single().msg.contains("name=Day Pass"))
    }
}

package com.garvatro.citibike.controllers.groupride

import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.GroupRideState
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.tools.Tester
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class GroupRideControllerImplTest {

    @After
    fun tearDown() { Tester.isTesting = false }

    @Test
    fun yearlyMemberCanBuyGroupRideOnlyWhenTestingAndGetsTheProductFromTheServer() {
        TestSupport.logIn()
        val memberId = TestSupport.component.getUserPreferences().getMemberId()
        StubServer.setPaymentsAccepted(true)
        try {
            TestSupport.await(TestSupport.component.getMotivateLayerInteractor().renew(SubscriptionRequest().apply {
                billing = BillingRequest().apply { creditCard = CreditCardRequest().apply { expirationMonth = 1; expirationYear = 2040; last4 = "1111"; holderName = "Ada Rider" } }
                lines = listOf(SubscriptionRequest.Line().apply {
                    this.memberId = memberId
                    subscription = SubscriptionRequest.Subscription().apply { typeId = "12"; paymentStrategy = "o"; numberOfConcurrentBikes = 1 }
                })
            }))
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
        // the config server names the group-ride product
        @Suppress("UNCHECKED_CAST")
        (FirebaseRemoteConfig::class.java.getDeclaredField("active").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["GroupRideProductId"] = "10"
        TestSupport.await(TestSupport.component.getUserController().updateUserData())
        val controller = TestSupport.component.groupRideController()
        assertEquals(GroupRideState.DISABLED, controller.getGroupRideState())

        Tester.isTesting = true
        assertEquals(GroupRideState.CAN_BUY, controller.getGroupRideState())
        assertEquals(true, TestSupport.await(controller.groupRideOnboardingObservable()))
        val detail = TestSupport.await(controller.getPurchaseDetails())
        assertEquals("Day Pass", detail.subscriptionType.name)
        assertEquals(900, detail.quotation.single().originalNowAmount)
    }
}

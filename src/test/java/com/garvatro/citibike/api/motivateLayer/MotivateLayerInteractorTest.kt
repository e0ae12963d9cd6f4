/*
 * Runs the interactor's calls against the stub server through the app's own Dagger component. Each
 * test signs up or logs in a new member through TestSupport and blocks on every result with await.
 * The tests cover login and the stored member, a refused password, round trips for inventory and
 * favourites, and ride codes before and after a paid pass.
 */
package com.garvatro.citibike.api.motivateLayer

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.TestSupport.await
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.api.model.ridecodes.RideCodeRequest
import com.garvatro.citibike.api.model.ridecodes.RideCodeResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.StubServer

@RunWith(AppTestRunner::class)
class MotivateLayerInteractorTest {

    /**
     * A getter rather than a stored value, so the interactor comes from the current test's
     * application component on each use.
     */
    private val ml get() = TestSupport.component.getMotivateLayerInteractor()

    @Test
    fun loginStoresTheMember() {
        val email = TestSupport.logIn()
        val prefs = TestSupport.component.getUserPreferences()
        assertTrue(prefs.isLoggedIn())
        assertEquals(email, prefs.getMember()!!.email)
    }

    @Test
    fun wrongPasswordIsRefusedAndAccountIsTheMembersOwn() {
        val email = TestSupport.signUp()
        // runCatching keeps the failure that await rethrows; it must be a PolarisException with
        // HTTP status 401.
        val refused = runCatching { await(ml.motivateLayerLoginObserver(email, "wrong-" + TestSupport.PASSWORD, "device")) }
        assertEquals(401, (refused.exceptionOrNull() as PolarisException).httpStatusCode)
        TestSupport.logIn(email)
        assertEquals(email, await(ml.getMemberAccount()).body()!!.member!!.email)
    }

    @Test
    fun inventoryAndFavouritesFollowWhatWasSent() {
        TestSupport.logIn()
        assertTrue(await(ml.mapInventory()).body()!!.string().contains("Flinders St & Swanston St"))
        // The id is sent as the number 103 but looked for as the quoted "103" in the returned
        // JSON.
        await(ml.addFavorite(103))
        assertTrue(await(ml.getFavorites()).body()!!.string().contains("\"103\""))
        await(ml.deleteFavorite(103))
        assertTrue(!await(ml.getFavorites()).body()!!.string().contains("\"103\""))
    }

    @Test
    fun rideCodeNeedsAPaidPass() {
        TestSupport.logIn()
        val request = RideCodeRequest().apply { stationId = 103; subscriptions = listOf(RideCodeRequest.Subscription()) }
        assertEquals(RideCodeResponse.REJECTED, await(ml.rideCode(request)).rentals[0].result)
        // Payments are accepted only around the purchase, and finally turns them off even if it
        // fails, so the setting doesn't carry into other tests.
        StubServer.setPaymentsAccepted(true)
        try {
            await(ml.purchase(SubscriptionRequest().apply {
                memberAccessToken = TestSupport.component.getUserPreferences().accessToken
                billing = BillingRequest().apply { creditCard = CreditCardRequest().apply { last4 = "4242"; expirationMonth = 12; expirationYear = 2040 } }
                lines = listOf(SubscriptionRequest.Line().apply { subscription = SubscriptionRequest.Subscription().apply { typeId = "10"; paymentStrategy = "o" } })
            }))
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
        val rental = await(ml.rideCode(request)).rentals[0]
        assertEquals(RideCodeResponse.ACCEPTED, rental.result)
        assertEquals(5, rental.rentalPin.pin.length)
        // Expects exactly one entry in the open rentals map, holding a single rental.
        assertEquals(1, await(ml.getOpenRentals()).rentals.values.single().size)
    }
}

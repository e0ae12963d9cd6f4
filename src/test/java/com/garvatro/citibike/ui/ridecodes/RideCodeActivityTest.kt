/*
 * Exercises the unlock controller's checks for a new member, then the ride code screen. Screen
 * implements UnlockAction by logging each callback in order. unlock() starts a code unlock at
 * station 101 and polls until a denial or a code appears. The member is moved through the states
 * in order: unpaid (renew is tried), paid without terms (terms are asked), terms accepted but too
 * far away (location error), and near the station (code shown). Finally RideCodeActivity runs for
 * that subscription until it finishes, and its five digits, station name, timer and result are
 * checked.
 */
package com.garvatro.citibike.ui.ridecodes

import com.garvatro.citibike.AppTestRunner
import android.app.Activity
import android.widget.TextView
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.errors.LocationError
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.SignUpRequest
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.controllers.unlock.UnlockAction
import com.garvatro.citibike.models.MapLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import rx.Observable
import stubs.server.StubServer

@RunWith(AppTestRunner::class)
class RideCodeActivityTest {

    /** Records what the unlock flow asks the screen to do. */
    private class Screen : UnlockAction {
        /**
         * Keeps callbacks in arrival order, so each assertion compares the whole sequence.
         */
        val calls = mutableListOf<String>()
        /**
         * Keeps the last error passed to showError so that its location error can be inspected.
         */
        var error: PolarisException? = null
        override fun showRentBikeWithCode(location: MapLocation, bikeId: String) { calls += "code $bikeId" }
        /**
         * Answering false declines the terms, so this unlock ends in a denial.
         */
        override fun showRegistrationTerms(): Observable<Boolean> { calls += "terms"; return Observable.just(false) }
        override fun showSmartBikeUnlockSuccess() { calls += "smart success" }
        override fun showRentSmartBikeWithNumber() { calls += "smart number" }
        override fun showRentSmartBikeWithNfc() { calls += "smart nfc" }
        override fun showSmartBikeUnlockTimeout() { calls += "smart timeout" }
        override fun showOnlyAccountHolderCanQuickRenew() { calls += "holder only" }
        override fun showMembershipIsExpiredButCannotPurchase() { calls += "cannot purchase" }
        override fun showError(error: PolarisException) { calls += "error"; this.error = error }
        override fun showGenericError() { calls += "generic error" }
        override fun rentalDenied() { calls += "denied" }
        /**
         * The renewal fails, so a member with no membership is denied right after renew is asked.
         */
        override fun renew(): Observable<Member> { calls += "renew"; return Observable.error(Exception()) }
        override fun viewPasses(position: String) { calls += "passes" }
    }

    private fun unlock(): Screen {
        val screen = Screen()
        // Waits for the first map data that has stations, then takes station 101. The !! fails the
        // test if that key is missing.
        val station = TestSupport.await(TestSupport.component.getStationDataProvider().mapDataObservable()
                .first { it.asStationMap.isNotEmpty() }).asStationMap["101"]!!
        // init registers the screen before the unlock starts, and the outcome comes back through
        // its callbacks.
        TestSupport.component.getUnlockController().apply { init(screen) }.unlockBikeWithCode(station)
        val end = System.currentTimeMillis() + 10_000
        // Stops on a denial, on a code, or after 10 000 ms. The sleep gives background work time
        // between idles of the main looper.
        while ("denied" !in screen.calls && screen.calls.none { it.startsWith("code") } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return screen
    }

    @Test
    fun unlockChecksTheMemberThenTheRideCodeScreenShowsTheCodeUntilTheRideStarts() {
        AppStart.launch()
        val interactor = TestSupport.component.getMotivateLayerInteractor()
        // System.nanoTime makes the address unique, so this account starts with no membership.
        val email = "noterms${System.nanoTime()}@example.com"
        TestSupport.server
        TestSupport.await(interactor.getSignUpObserver(SignUpRequest().apply {
            accountHolder = SignUpRequest.AccountHolder().apply {
                type = SignUpRequest.ACCOUNT_HOLDER; this.email = email; password = TestSupport.PASSWORD; firstName = "Ada"; lastName = "Rider"
            }
        }))
        TestSupport.logIn(email)
        TestSupport.component.getDataManager().scheduleMapDataUpdates()
        // With no membership, renew is asked and fails, then the rental is denied.
        assertEquals(listOf("renew", "denied"), unlock().calls)

        // Payments are accepted only around this renewal. The finally block switches them off
        // again even if the await throws, so later steps and tests see refusals.
        StubServer.setPaymentsAccepted(true)
        try {
            TestSupport.await(interactor.renew(SubscriptionRequest().apply {
                billing = BillingRequest().apply { creditCard = CreditCardRequest().apply { last4 = "4242" } }
                lines = listOf(SubscriptionRequest.Line().apply {
                    subscription = SubscriptionRequest.Subscription().apply { typeId = "10"; paymentStrategy = "o"; numberOfConcurrentBikes = 1 }
                })
            }))
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
        // Now subscribed but without accepted terms, so the terms are requested, declined and the
        // rental denied.
        assertEquals(listOf("terms", "denied"), unlock().calls)
        TestSupport.await(interactor.updateTermsAndConditionsAcceptanceTime())
        TestSupport.locateAt(-33.87, 151.21)
        val far = unlock()
        // From this location the denial comes first, then an error whose location error is
        // TOO_FAR_FROM_STATION_ERROR.
        assertEquals(listOf("denied", "error"), far.calls)
        assertEquals(LocationError.TOO_FAR_FROM_STATION_ERROR, far.error!!.locationError)
        TestSupport.locateAt(-37.8177, 144.9673)
        val subscriptionId = TestSupport.component.getUserPreferences().getMember()!!.getCurrentSubscriptionId()!!
        // With terms accepted and the second location set, the only call is the code screen for
        // the current subscription id.
        assertEquals(listOf("code $subscriptionId"), unlock().calls)

        // The intent carries station 101, its name and the subscription id. setup() runs the
        // activity through creation to resumed.
        val controller = Robolectric.buildActivity(RideCodeActivity::class.java,
                RideCodeActivity.newIntent(TestSupport.app, 101, "Flinders St & Swanston St", subscriptionId)).setup()
        val activity = controller.get()
        val end = System.currentTimeMillis() + 10_000
        // The activity must finish by itself; the loop waits up to 10 000 ms for that.
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // Each of the five views holds one character. Joined, they must be five characters from 1
        // to 3, for example "21331".
        val code = listOf(R.id.code_1, R.id.code_2, R.id.code_3, R.id.code_4, R.id.code_5)
                .joinToString("") { activity.mainRideCode.findViewById<TextView>(it).text }
        assertTrue(code, code.matches(Regex("[1-3]{5}")))
        assertEquals("Flinders St & Swanston St", activity.stationName.text.toString())
        assertTrue(activity.timer.text.toString(), activity.timer.text.contains(":"))
        // RESULT_OK is read from the shadow after the activity has finished.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}

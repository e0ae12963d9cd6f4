/*
 * Checks that closed rides are written to Fit sessions only while the Fit setting is on. The test
 * opens the map and goes through the menu to settings. It turns the first settings row on by
 * answering the sign-in request with RESULT_OK, closes a ride and expects one session. After a
 * second tap it waits for ConfigClient.disabled, closes another ride and expects the session list
 * unchanged. closeRide ends a ride at station 103 and sends the completed-ride push, so the app
 * reads the closed rental through its normal push path.
 */
package com.garvatro.citibike.helpers

import com.garvatro.citibike.AppTestRunner
import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.firebase.service.PushNotificationReceiver
import com.garvatro.citibike.api.model.ridecodes.RideCodeRequest
import com.garvatro.citibike.ui.main.openMap
import com.garvatro.citibike.ui.main.waitFor
import com.garvatro.citibike.ui.map.settings.SettingsActivity
import com.garvatro.citibike.ui.menu.MenuActivity
import com.garvatro.citibike.ui.menu.ride
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zzq
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.ConfigClient
import com.google.android.gms.fitness.SessionsClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class GoogleFitControllerImplTest {

    /** Rides from station 103 back to it; waits until the app has read the closed ride after its push. */
    private fun closeRide(): String {
        val interactor = TestSupport.component.getMotivateLayerInteractor()
        val prefs = TestSupport.component.getUserPreferences()
        // The push is sent only after the bike is returned. The wait on getLastClosedRental then
        // confirms the app has loaded this very rental before callers read it.
        TestSupport.await(interactor.rideCode(RideCodeRequest().apply { stationId = 103; subscriptions = listOf(RideCodeRequest.Subscription()) }))
        val rentalId = TestSupport.await(interactor.getOpenRentals()).rentals!![prefs.getMemberId()]!![0].rentalId!!
        assertTrue(TestSupport.server!!.returnBike(rentalId, "103"))
        PushNotificationReceiver().onReceive(TestSupport.app, Intent().putExtra("eventType", "RentalCompletedEvent"))
        waitFor { prefs.getLastClosedRental().rentalId == rentalId }
        ShadowLooper.idleMainLooper()
        return rentalId
    }

    private fun clickGoogleFit(settings: Activity) {
        // Position 0 of the settings list is the Fit row, as the title check in the test confirms.
        // The first call turns it on and the second turns it off.
        settings.findViewById<RecyclerView>(R.id.map_settings_recyclerview).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun closedRidesAreKeptInFitWhileTheSettingIsOn() {
        val main = openMap { ride(0) }
        main.findViewById<View>(R.id.menu_fab).performClick()
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = menu.findViewById<RecyclerView>(R.id.recyclerview)
        rows.scrollToPosition(1) // the Settings row, below Favorites
        ShadowLooper.idleMainLooper()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, next).setup().get()
        // Guards clickGoogleFit: row 0 must carry the Fit title before it is tapped.
        assertEquals(settings.getString(R.string.map_layers_google_fit_title), AppStart.texts(settings.findViewById(R.id.map_settings_recyclerview))[0])

        // Play services signs the user in with the Fit scope (into the sign-in library's store, zzq) and
        // grants the fragment's request.
        clickGoogleFit(settings)
        // The request started for result is answered with RESULT_OK only after an account holding
        // the Fit activity read-write scope has been stored. The settings screen therefore finds
        // access granted.
        val request = shadowOf(settings).nextStartedActivityForResult
        zzq.zze(settings).zzd(GoogleSignInOptions.DEFAULT_SIGN_IN,
            GoogleSignInAccount.fromAccountAndScopes(Account("ada@example.com", "com.google"), Scope(Scopes.FITNESS_ACTIVITY_READ_WRITE)))
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        val rentalId = closeRide()
        val ride = TestSupport.component.getUserPreferences().getLastClosedRental()
        // The expected text follows the session's toString: description with both stations, then
        // rental id, activity, and start and end dates.
        val kept = listOf("Bike Share ride from ${ride.startStation} to ${ride.endStation}, $rentalId, biking, ${ride.startDate}-${ride.endDate}")
        assertEquals(kept, SessionsClient.sessions.map { it.toString() })

        // ConfigClient.disabled starts false, so the later true can only come from the second
        // click.
        assertFalse(ConfigClient.disabled)
        clickGoogleFit(settings)
        waitFor { ConfigClient.disabled }
        assertTrue(ConfigClient.disabled)
        // A ride closed with the setting off must leave the sessions equal to kept, still one
        // entry.
        closeRide()
        assertEquals(kept, SessionsClient.sessions.map { it.toString() })
    }
}

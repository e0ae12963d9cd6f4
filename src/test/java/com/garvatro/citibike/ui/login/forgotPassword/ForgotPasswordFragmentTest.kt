/*
 * Drives the forgot-password flow of the login activity under Robolectric for an account made by
 * TestSupport.signUp. The first test checks three things: the send button stays disabled for a
 * malformed address, a member's address reaches a success screen that echoes it, and that screen's
 * login button returns to LoginFragment with the address filled in. The second test leaves the
 * screen while a request for an unknown address is still pending, then sends a second request.
 * Meanwhile it records every uncaught main-thread error, so a late rejection reaching a closed
 * screen fails the test.
 */
package com.garvatro.citibike.ui.login.forgotPassword

import com.garvatro.citibike.AppTestRunner
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.login.LoginActivity
import com.garvatro.citibike.ui.login.LoginFragment
import com.garvatro.citibike.ui.registration.Funnel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class ForgotPasswordFragmentTest {

    @Test
    fun resetRequestShowsSuccessAndLeadsBackToLogin() {
        val email = TestSupport.signUp()
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.newIntentFromWelcome(TestSupport.app)).setup().get()
        login.findViewById<View>(R.id.forgot_password_button).performClick()
        ShadowLooper.idleMainLooper()
        val send = login.findViewById<View>(R.id.forgot_password_fragment_send_btn)
        login.findViewById<EditText>(R.id.email_edittext).setText("not-an-email")
        assertEquals(false, send.isEnabled)
        login.findViewById<EditText>(R.id.email_edittext).setText(email)
        send.performClick()
        // Polls for up to 10 s, running queued main-looper work and sleeping 10 ms between checks,
        // because the reset answer arrives asynchronously. On timeout the lookup below returns
        // null and the test fails there.
        val end = System.currentTimeMillis() + 10_000
        while (login.findViewById<View>(R.id.fragment_forgot_password_success_email_tv) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(email, login.findViewById<TextView>(R.id.fragment_forgot_password_success_email_tv).text.toString())

        login.findViewById<View>(R.id.fragment_forgot_password_success_login_btn).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.container) is LoginFragment)
        assertEquals(email, login.findViewById<EditText>(R.id.login_editText).text.toString())
    }

    @Test
    fun aRejectionArrivingAfterTheUserLeftTheScreenIsDropped() {
        val email = TestSupport.signUp()
        // On a device, an error thrown by a main-thread callback reaches this handler and ends the app.
        val crashes = mutableListOf<Throwable>()
        val deviceHandler = Thread.currentThread().uncaughtExceptionHandler
        // Errors are collected here instead of ending the run. The saved handler is put back only
        // once the second request has reached its success screen.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.newIntentFromWelcome(TestSupport.app)).setup().get()
        login.findViewById<View>(R.id.forgot_password_button).performClick()
        ShadowLooper.idleMainLooper()
        login.findViewById<EditText>(R.id.email_edittext).setText("nobody@example.com")
        login.findViewById<View>(R.id.forgot_password_fragment_send_btn).performClick()
        // Back before the server's rejection is delivered, then a second request for a member.
        login.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.container) is LoginFragment)
        login.findViewById<View>(R.id.forgot_password_button).performClick()
        ShadowLooper.idleMainLooper()
        login.findViewById<EditText>(R.id.email_edittext).setText(email)
        login.findViewById<View>(R.id.forgot_password_fragment_send_btn).performClick()
        // Waiting for the second success view also gives the earlier rejection time to be
        // delivered, so any crash it causes is already in the list when it is checked.
        Funnel.until("reset sent") { login.findViewById<View>(R.id.fragment_forgot_password_success_email_tv) != null }
        Thread.currentThread().uncaughtExceptionHandler = deviceHandler
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

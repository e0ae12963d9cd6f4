/*
 * Logs a signed-up member in from the landing screen through the login form, covering an empty
 * email, a wrong password and the right one. submit fills both fields, taps the button and idles
 * the looper. waitFor polls for up to 10 s, because the login answer arrives asynchronously. Only
 * the right password may log the member in and start MainActivity.
 */
package com.garvatro.citibike.ui.login

import com.garvatro.citibike.AppTestRunner
import android.app.Activity
import android.support.design.widget.TextInputLayout
import android.widget.EditText
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class LoginFragmentTest {

    @Test
    fun memberLogsInFromTheLandingScreen() {
        val email = TestSupport.signUp()
        val prefs = TestSupport.component.getUserPreferences()
        prefs.setOnBoardingShown()
        val landing = AppStart.launch()
        assertTrue(landing is RegistrationActivity)
        landing.findViewById<android.view.View>(R.id.text_welcome_login).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        val emailLayout = login.findViewById<TextInputLayout>(R.id.login_input_layout)
        val passwordLayout = login.findViewById<TextInputLayout>(R.id.password_input_layout)

        // The empty email is rejected without waiting, so its error can be read at once.
        submit(login, "", TestSupport.PASSWORD)
        assertEquals(login.getString(R.string.login_view_empty_field_error), emailLayout.error)

        submit(login, email, "wrong-" + TestSupport.PASSWORD)
        // The wrong-password error appears only after the server's reply, hence the wait.
        waitFor { passwordLayout.error != null }
        assertEquals(login.getString(R.string.login_view_incorrect_email_password), passwordLayout.error)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(prefs.isLoggedIn())

        submit(login, email, TestSupport.PASSWORD)
        waitFor { prefs.isLoggedIn() }
        // The idle after login lets the login screen start MainActivity.
        ShadowLooper.idleMainLooper()
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(email, prefs.getMember()!!.email)
    }

    private fun submit(login: Activity, email: String, password: String) {
        login.findViewById<EditText>(R.id.login_editText).setText(email)
        login.findViewById<EditText>(R.id.password_editText).setText(password)
        login.findViewById<android.view.View>(R.id.login_button).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns quietly on timeout, leaving the assertions that follow to report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
}

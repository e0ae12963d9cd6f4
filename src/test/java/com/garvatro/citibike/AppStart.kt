package com.garvatro.citibike

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garvatro.citibike.ui.main.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: starts the app from its launcher activity against the stand-in
 * server, follows the activities it starts and prints the screen it reaches. Tests launch the
 * app through [launch] too.
 */
@RunWith(AppTestRunner::class)
class AppStart {

    @Test
    fun start() {
        TestSupport.server
        println("screen: " + describe(launch()))
    }

    companion object {
        /**
         * Starts the launcher and follows the app's started activities (system screens such as the
         * permission request are passed over); returns the last one.
         */
        fun launch(first: Intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)): Activity {
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, first).setup().get()
            while (true) {
                ShadowLooper.idleMainLooper()
                val next = generateSequence { shadowOf(activity).nextStartedActivity }
                    .firstOrNull { it.component != null } ?: return activity
                val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(type, next).setup().get()
            }
        }

        fun describe(activity: Activity): String =
            activity.javaClass.simpleName + " " + texts(activity.window.decorView)

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}

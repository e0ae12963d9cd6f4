/*
 * Builds each tutorial screen from its own TutorialData. pageThrough checks that all three
 * sections' titles and descriptions are on screen and that the more-info button opens
 * WebViewActivity.
 */
package com.garvatro.citibike.ui.tutorial

import com.garvatro.citibike.AppTestRunner
import android.app.Activity
import android.content.Intent
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.models.tutorial.TutorialData
import com.garvatro.citibike.views.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class TutorialActivityTest {

    private fun pageThrough(type: Class<out Activity>, intent: Intent, data: TutorialData) {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Texts are read once right after setup, so all three sections must already be in the view
        // tree. A section passes only when both its title and its description are present.
        val texts = AppStart.texts(activity.window.decorView)
        for (section in listOf(data.section1, data.section2, data.section3)) {
            assertTrue(texts.toString(), texts.contains(section.title) && texts.contains(section.description))
        }
        activity.findViewById<android.view.View>(R.id.button_more_info).performClick()
        // Idling processes the click before the shadow is asked for the started activity.
        ShadowLooper.idleMainLooper()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
    }

    @Test
    fun bothTutorialsShowTheirSectionsAndMoreInfo() {
        val app = TestSupport.app
        val ebike = TutorialData.getEbikeTutorialData(app)
        // The same TutorialData goes into the intent and supplies the expected texts, so the
        // screen is checked against exactly what it was given.
        pageThrough(EbikeTutorial::class.java, EbikeTutorial.newIntentWithExtra(app, ebike), ebike)
        val dockless = TutorialData.getDocklessBikeTutorialData(app)
        pageThrough(DocklessBikeTutorial::class.java, DocklessBikeTutorial.newIntentWithExtra(app, dockless), dockless)
    }
}

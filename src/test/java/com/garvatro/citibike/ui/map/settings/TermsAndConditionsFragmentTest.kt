/*
 * Opens the terms screen and checks that it lists the agreement, waiver and privacy policy titles.
 * It then taps the third row and follows the captured intent into WebViewActivity, which must load
 * the privacy policy URL and show its title in the action bar.
 */
package com.garvatro.citibike.ui.map.settings

import com.garvatro.citibike.AppTestRunner
import android.support.v7.widget.RecyclerView
import android.webkit.WebView
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.views.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class TermsAndConditionsFragmentTest {

    @Test
    fun privacyPolicyOpensInTheWebView() {
        val app = TestSupport.app
        val terms = Robolectric.buildActivity(SelectTermsAndConditionsActivity::class.java, SelectTermsAndConditionsActivity.newIntent(app)).setup().get()
        val texts = AppStart.texts(terms.window.decorView)
        for (title in listOf(R.string.terms_agreement_title, R.string.terms_waiver_title, R.string.privacy_policy_title))
            // Using texts.toString() as the failure message prints every text found on screen when
            // a title is missing.
            assertTrue(texts.toString(), texts.contains(app.getString(title)))
        val list = terms.findViewById<RecyclerView>(R.id.terms_and_conditions_recyclerview)
        // Position 2 is the third row, which the checks below expect to be the privacy policy.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(terms).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)

        // The web view screen is built from the captured intent itself, so only what the terms
        // screen put into that intent decides what it loads.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        assertEquals(app.getString(R.string.privacy_policy_title), web.supportActionBar!!.title.toString())
    }
}

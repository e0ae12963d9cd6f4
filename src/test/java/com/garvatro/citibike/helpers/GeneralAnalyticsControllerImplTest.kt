package com.garvatro.citibike.helpers

import com.garvatro.citibike.AppTestRunner
import android.support.v4.view.ViewPager
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.rideinsights.InsightsOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class GeneralAnalyticsControllerImplTest {

    @Test
    fun rideInsightsOnboardingPagesReachFirebaseAnalytics() {
        TestSupport.logIn()
        ShadowLog.clear()
        val onboarding = Robolectric.buildActivity(InsightsOnboardingActivity::class.java, InsightsOnboardingActivity.newIntent(TestSupport.app)).setup().get()
        onboarding.findViewById<ViewPager>(R.id.pager).setCurrentItem(1, false)
        ShadowLooper.idleMainLooper()
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.substringBefore(" Bundle") }.distinct()
        assertEquals(listOf("event screen_view_ride_insights_page1", "event screen_view_ride_insights_page2"), events)
    }
}

/*
 * Launches the app through AppStart and checks the setup it leaves behind. The app's user
 * preferences must be the component's own instance, the static instance must be this app, and
 * Branch must be initialized.
 */
package com.garvatro.citibike

import io.branch.referral.Branch
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PolarisApplicationTest {

    @Test
    fun startBuildsTheGraphAndSetsUpTheSdks() {
        val app = TestSupport.app as PolarisApplication
        AppStart.launch()
        assertSame(TestSupport.component.getUserPreferences(), app.userPreferences)
        assertSame(app, PolarisApplication.instance)
        assertNotNull(Branch.getInstance())
        // Remote Config answers from the app's defaults XML.
        assertTrue(app.firebaseRemoteConfig.getBoolean("DocklessEnabled"))
    }
}

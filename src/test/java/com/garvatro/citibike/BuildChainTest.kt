package com.garvatro.citibike

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import com.garvatro.citibike.utils.DateUtils

/** The whole chain: R from aapt, the resource APK, the manifest and Robolectric. */
@RunWith(AppTestRunner::class)
class BuildChainTest {

    @Test
    fun onboardingExpirationDateFromResourcesIsRead() {
        val date = RuntimeEnvironment.getApplication().getString(R.string.onboarding_expiration_date)
        assertFalse(DateUtils.isDateExpired(date, System.currentTimeMillis()))
        assertTrue(DateUtils.isDateExpired(date, Long.MAX_VALUE))
    }
}

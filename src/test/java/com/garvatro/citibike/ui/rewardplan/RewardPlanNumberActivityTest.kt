/*
 * Follows the reward plan flow from the side menu. The join card starts RewardPlanJoinActivity,
 * whose join button starts RewardPlanNumberActivity for a result, and submitting a number there
 * sends it to the server. The test then polls the member account until the additional field whose
 * code matches reward_plan_code holds that number.
 */
package com.garvatro.citibike.ui.rewardplan

import com.garvatro.citibike.AppTestRunner
import android.view.View
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.menu.openMenu
import com.garvatro.citibike.ui.registration.Funnel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class RewardPlanNumberActivityTest {

    @Test
    fun rewardNumberIsStoredAsTheMembersAdditionalField() {
        TestSupport.logIn()
        val menu = openMenu()
        menu.findViewById<View>(R.id.card_reward_plan_join).performClick()
        // Robolectric records started activities without launching them, so each screen is built
        // by hand from the intent the previous one recorded.
        val join = Robolectric.buildActivity(RewardPlanJoinActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        // Peeking does not consume the recorded start. It captures anything started during setup,
        // so the next check proves the click started a new activity.
        val earlier = shadowOf(join).peekNextStartedActivityForResult()
        join.findViewById<View>(R.id.button_reward_plan_join).performClick()
        val started = shadowOf(join).nextStartedActivityForResult
        assertNotSame(earlier, started) // the intent this click started
        val number = Robolectric.buildActivity(RewardPlanNumberActivity::class.java, started.intent).setup().get()
        number.numberEditText.setText("FF123456")
        // The number is submitted through the field's keyboard action, not a button.
        Funnel.keyboardAction(number.numberEditText)
        val interactor = TestSupport.component.getMotivateLayerInteractor()
        fun stored() = TestSupport.await(interactor.getMemberAccount()).body()!!.member!!.additionalFields
                ?.firstOrNull { it?.code == menu.getString(R.string.reward_plan_code) }?.value
        // The account update is asynchronous. The main looper is idled until the field appears or
        // 10 000 ms pass, and a timeout then shows up as a failed comparison.
        val end = System.currentTimeMillis() + 10_000
        while (stored() == null && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper()
        assertEquals("FF123456", stored())
    }
}

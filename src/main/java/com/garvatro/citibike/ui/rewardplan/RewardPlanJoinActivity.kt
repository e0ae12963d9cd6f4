/*
 * Shows the reward plan join screen: it styles the not-a-member text, logs analytics for screen
 * views and taps, and opens either a web page or the plan number screen. The number screen is
 * started for a result under request code 200. onActivityResult closes this screen only when that
 * request comes back with RESULT_OK, so a successful entry leaves both screens. The analytics
 * controller is injected through the component built in createActivityComponent.
 */
package com.garvatro.citibike.ui.rewardplan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.showUrl
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

class RewardPlanJoinActivity : BaseActivity() {

  companion object {

    /**
     * Request code shared by onClick, which starts the number screen, and onActivityResult, which
     * matches the reply against it.
     */
    const val REWARD_PLAN_NUMBER_REQUEST_CODE: Int = 200

    fun start(from: Context) {
      from.startActivity(Intent(from, RewardPlanJoinActivity::class.java))
    }
  }

  @BindView(R.id.not_a_member_textview)
  lateinit var notAMemberText: TextView

  @Inject
  lateinit var generalAnalyticsController: GeneralAnalyticsController


  override fun onCreate(savedInstanceState: Bundle?) {
    AppStartTrace.setLauncherActivityOnCreateTime(javaClass.name)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_reward_plan_join)
    // The analytics controller is used right after super.onCreate, so injection must be done by
    // then. Views are bound only on the next line, so nothing before it may touch them.
    generalAnalyticsController.logScreenViewAlaskaDetails()
    ButterKnife.bind(this)
    createNotAMemberTextView()
  }

  override fun createActivityComponent(): BaseActivityComponent =
      DaggerRewardPlanComponent.builder()
      .appComponent(PolarisApplication.getAppComponent(application))
      .activityModule(ActivityModule(this))
      .rewardPlanModule(RewardPlanModule())
      .build().apply { inject(this@RewardPlanJoinActivity) }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any other result, such as a cancel, or any other request code leaves this screen open.
    if (requestCode == REWARD_PLAN_NUMBER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      finish()
    }
  }

  @OnClick(R.id.start_earning_button)
  fun onClick() {
    generalAnalyticsController.logMenuEventRewardPlanStartEarning()
    RewardPlanNumberActivity.startForResult(this, REWARD_PLAN_NUMBER_REQUEST_CODE)
  }

  @OnClick(R.id.link_account_haze_textview)
  fun onLinkAccountClick() {
    generalAnalyticsController.logScreenViewAlaskaEnroll()
    showUrl(getString(R.string.reward_plan_join_url))
  }

  @OnClick(R.id.reward_plan_close_action)
  fun onCloseClick() {
    finish()
  }

  private fun createNotAMemberTextView() {
    val joinUs = getString(R.string.reward_plan_website)
    val sb = SpannableStringBuilder(getString(R.string.reward_plan_not_a_member_description, joinUs))

    val joinColor = ForegroundColorSpan(ContextCompat.getColor(this, R.color.reward_plan))
    // The colored range starts at the first occurrence of the website text and spans its length.
    // For example, text of 3 characters at index 10 covers 10 to 13, so the format string must
    // contain it. The exclusive flags keep text inserted at either edge uncolored.
    sb.setSpan(joinColor, sb.indexOf(joinUs), sb.indexOf(joinUs) + joinUs.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    notAMemberText.text = sb
  }

  override fun onResume() {
    AppStartTrace.setLauncherActivityOnResumeTime(javaClass.name)
    super.onResume()
  }

  override fun onStart() {
    AppStartTrace.setLauncherActivityOnStartTime(javaClass.name)
    super.onStart()
  }

}

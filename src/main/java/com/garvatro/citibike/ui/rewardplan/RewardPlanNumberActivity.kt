/*
 * Lets the user enter a reward plan number and hands it to an injected presenter, which drives
 * this screen back through the View methods for progress, validation errors, success and failure.
 * Pressing Done on the keyboard submits the text, and a second link opens a help page. onCreate
 * must bind views before calling presenter.onCreateView, because the presenter may at once write
 * the stored number into the field and show the success dialog.
 */
package com.garvatro.citibike.ui.rewardplan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnEditorAction
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.showUrl
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.utils.AlertDialogBuilder
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

class RewardPlanNumberActivity: BaseActivity(), RewardPlanNumberMVP.View {

  companion object {

    /**
     * Started for a result so the caller can react when this screen finishes;
     * RewardPlanJoinActivity passes request code 200.
     */
    fun startForResult(from: Activity, requestCode: Int) {
      from.startActivityForResult(Intent(from, RewardPlanNumberActivity::class.java), requestCode)
    }
  }

  @BindView(R.id.activity_reward_plan_number_toolbar)
  lateinit var toolbar: Toolbar

  @BindView(R.id.reward_plan_number_input_layout)
  lateinit var numberTextInputLayout: TextInputLayout

  @BindView(R.id.reward_plan_number_progress)
  lateinit var progressLayout: View

  @BindView(R.id.reward_plan_number_editText)
  lateinit var numberEditText: EditText

  @BindView(R.id.reward_plan_number_instructions_label)
  lateinit var instructionsLabel: TextView

  @BindView(R.id.forgot_plan_number_textview)
  lateinit var forgotPlanText: TextView

  @Inject
  lateinit var presenter: RewardPlanNumberMVP.Presenter


  override fun onCreate(savedInstanceState: Bundle?) {
    AppStartTrace.setLauncherActivityOnCreateTime(javaClass.name)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_reward_plan_number)
    // Binding must come before the toolbar setup and the presenter call below, since both use the
    // bound views.
    ButterKnife.bind(this)
    onCreateActionBar(toolbar, getString(R.string.reward_plan_name))
    // If a number is already stored, the presenter fills the field and shows the assigned dialog
    // here, before the forgot text is styled.
    presenter.onCreateView(this)
    createForgotPlanTextView()
  }

  /**
   * Only the Done action submits the number and returns true to consume the event. Other actions
   * return false so the default handling goes on. The raw text is sent unchecked, and the
   * presenter ignores it while a request is running.
   */
  @OnEditorAction(R.id.reward_plan_number_editText)
  fun onNumberAction(actionId: Int) : Boolean =
      if(actionId == EditorInfo.IME_ACTION_DONE) {
        presenter.assignRewardPlanNumber(numberEditText.text.toString())
        true
      } else false

  @OnClick(R.id.forgot_plan_number_textview)
  fun onClick() {
    showUrl(getString(R.string.reward_plan_forgot_plan_number_url))
  }

  override fun setRewardPlanNumber(planNumber: String?) {
    // A null number leaves the field empty.
    numberEditText.setText(planNumber)
  }

  override fun showInvalidRewardPlanNumber(show: Boolean) {
    // The error and the instructions label take turns: showing the error hides the label, and
    // clearing the error shows the label again.
    numberTextInputLayout.error = if (show) getString(R.string.reward_plan_incorrect_number) else null
    instructionsLabel.visible(!show)
  }

  override fun showProgress(show: Boolean) {
    progressLayout.visible(show)
  }

  override fun showRewardPlanNumberAssignedMessage() {
      AlertDialogBuilder.with(this)
          .setMessage(R.string.reward_plan_number_assigned_success)
          .setPositiveBtnText(android.R.string.ok)
          .setPositiveBtnFinishActivityOk()
          .show()
  }

  override fun showAssignRewardPlanNumberError(polarisException: PolarisException) = showError(polarisException)

  private fun createForgotPlanTextView() {
    val joinUs = getString(R.string.reward_plan_website)
    val sb = SpannableStringBuilder(getString(R.string.reward_plan_forgot_number_description, joinUs))

    val joinColor = ForegroundColorSpan(ContextCompat.getColor(this, R.color.reward_plan))
    // This uses the same styling as the join screen: the first occurrence of the website text is
    // colored, so the format string must contain it.
    sb.setSpan(joinColor, sb.indexOf(joinUs), sb.indexOf(joinUs) + joinUs.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    forgotPlanText.text = sb
  }

  override fun createActivityComponent(): BaseActivityComponent =
      DaggerRewardPlanComponent.builder()
          .appComponent(PolarisApplication.getAppComponent(application))
          .activityModule(ActivityModule(this))
          .rewardPlanModule(RewardPlanModule())
          .build().apply { inject(this@RewardPlanNumberActivity) }

  override fun onResume() {
    AppStartTrace.setLauncherActivityOnResumeTime(javaClass.name)
    super.onResume()
  }

  override fun onStart() {
    AppStartTrace.setLauncherActivityOnStartTime(javaClass.name)
    super.onStart()
  }
}

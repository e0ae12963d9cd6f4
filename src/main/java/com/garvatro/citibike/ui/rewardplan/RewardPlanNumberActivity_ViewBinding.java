/*
 * Connects a RewardPlanNumberActivity to its layout: the constructor assigns six view fields,
 * forwards editor actions from the number field to onNumberAction, and sends clicks on the
 * forgot-plan card to onClick. Views with listeners are kept so that unbind() can remove those
 * listeners after the activity's fields are cleared.
 */
package com.garvatro.citibike.ui.rewardplan;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class RewardPlanNumberActivity_ViewBinding implements Unbinder {
  private RewardPlanNumberActivity target;

  private View numberEditTextView;

  private View forgotPlanCardView;

  public RewardPlanNumberActivity_ViewBinding(RewardPlanNumberActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set; a
    // missing id makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RewardPlanNumberActivity_ViewBinding(final RewardPlanNumberActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_reward_plan_number_toolbar, "field 'toolbar'", Toolbar.class);
    target.numberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.reward_plan_number_input_layout, "field 'numberTextInputLayout'", TextInputLayout.class);
    // One lookup serves both the field and the listener; castView fails if the view is not an
    // EditText.
    view = Utils.findRequiredView(source, R.id.reward_plan_number_editText, "field 'numberEditText' and method 'onNumberAction'");
    target.numberEditText = Utils.castView(view, R.id.reward_plan_number_editText, "field 'numberEditText'", EditText.class);
    numberEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id reaches the activity. Its boolean return tells the TextView whether
        // the action was consumed, so returning false leaves default handling in place.
        return target.onNumberAction(p1);
      }
    });
    // Kept as a plain View, so no type check applies.
    target.progressLayout = Utils.findRequiredView(source, R.id.reward_plan_number_progress, "field 'progressLayout'");
    target.instructionsLabel = Utils.findRequiredViewAsType(source, R.id.reward_plan_number_instructions_label, "field 'instructionsLabel'", TextView.class);
    target.forgotPlanText = Utils.findRequiredViewAsType(source, R.id.forgot_plan_number_textview, "field 'forgotPlanText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgot_plan_number_cardview, "method 'onClick'");
    forgotPlanCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RewardPlanNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The editor listener is removed below through numberEditTextView, which still holds the view
    // after target.numberEditText is cleared here.
    target.toolbar = null;
    target.numberTextInputLayout = null;
    target.numberEditText = null;
    target.progressLayout = null;
    target.instructionsLabel = null;
    target.forgotPlanText = null;

    ((TextView) numberEditTextView).setOnEditorActionListener(null);
    numberEditTextView = null;
    forgotPlanCardView.setOnClickListener(null);
    forgotPlanCardView = null;
  }
}

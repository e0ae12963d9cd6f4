/*
 * Connects a RewardPlanJoinActivity to its layout: the constructor finds the not-a-member text
 * view and three clickable views, and routes their clicks to onClick, onLinkAccountClick and
 * onCloseClick on the activity. The clickable views are kept only so unbind() can detach their
 * listeners, and unbind() works once per binding.
 */
package com.garvatro.citibike.ui.rewardplan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class RewardPlanJoinActivity_ViewBinding implements Unbinder {
  private RewardPlanJoinActivity target;

  private View joinButton;

  private View enrollCardView;

  private View closeButton;

  public RewardPlanJoinActivity_ViewBinding(RewardPlanJoinActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set; each required
    // lookup fails when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public RewardPlanJoinActivity_ViewBinding(final RewardPlanJoinActivity target, View source) {
    this.target = target;

    View view;
    target.notAMemberText = Utils.findRequiredViewAsType(source, R.id.not_a_member_textview, "field 'notAMemberText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_reward_plan_join, "method 'onClick'");
    joinButton = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a fast
    // double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.enroll_cardview, "method 'onLinkAccountClick'");
    enrollCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseClick'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    RewardPlanJoinActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notAMemberText = null;

    joinButton.setOnClickListener(null);
    joinButton = null;
    enrollCardView.setOnClickListener(null);
    enrollCardView = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}

/*
 * Links the onboarding activity's sign-up button to its onContinue handler and removes that link
 * on unbind. A second unbind is refused.
 */
package com.garvatro.citibike.ui.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  private View continueButtonView;

  public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the button lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the handler in that error
    // message.
    view = Utils.findRequiredView(source, R.id.sign_up_button, "method 'onContinue'");
    continueButtonView = view;
    // Debouncing drops extra clicks that arrive before the listener re-enables, so a quick double
    // tap calls onContinue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared below, so a second call finds null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer holds the activity.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}

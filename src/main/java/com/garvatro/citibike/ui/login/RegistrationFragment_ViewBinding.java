/*
 * Wires the three landing buttons to RegistrationFragment's click methods through debounced
 * listeners and keeps each button so unbind can detach it; unlike a field binding, it writes
 * nothing into the fragment.
 */
package com.garvatro.citibike.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Connects the landing screen's three buttons to their click handlers.
 */
public final class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  private View becomeMemberView;

  private View loginView;

  private View skipLoginView;

  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is absent from the layout, naming the
    // method in the message.
    view = Utils.findRequiredView(source, R.id.button_welcome_become_a_member, "method 'onBecomeMemberClick'");
    becomeMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBecomeMemberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_welcome_login, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_welcome_skip_login, "method 'onSkipLoginClicked'");
    skipLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipLoginClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind succeeds; target is cleared at once, so later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the closures that hold the fragment, so taps after unbind reach
    // nothing.
    becomeMemberView.setOnClickListener(null);
    becomeMemberView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    skipLoginView.setOnClickListener(null);
    skipLoginView = null;
  }
}

/*
 * Connects a ForgotPasswordSuccessFragment to its layout. mEmailTv is stored on the fragment,
 * while the login button is held only here, for its click listener that calls
 * onLoginButtonClicked. unbind() nulls mEmailTv and detaches that listener; a second call throws.
 */
package com.garvatro.citibike.ui.login.forgotPassword;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds the e-mail text and the back-to-login button.
 */
public final class ForgotPasswordSuccessFragment_ViewBinding implements Unbinder {
  private ForgotPasswordSuccessFragment target;

  private View loginView;

  public ForgotPasswordSuccessFragment_ViewBinding(final ForgotPasswordSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_success_email_tv, "field 'mEmailTv'", TextView.class);
    // The fragment has no field for this button, so loginView is the only reference kept for
    // detaching its listener later.
    view = Utils.findRequiredView(source, R.id.fragment_forgot_password_success_login_btn, "method 'onLoginButtonClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordSuccessFragment target = this.target;
    // target is cleared before anything else, so repeated unbinding fails at once instead of
    // detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailTv = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}

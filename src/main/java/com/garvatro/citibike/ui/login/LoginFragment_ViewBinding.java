/*
 * Wires LoginFragment to its layout: the constructor looks up five views into the fragment's
 * fields and attaches debounced click listeners that call onLoginButtonClick and
 * onForgotPasswordClick. unbind reverses this and may run only once, after which the fragment's
 * fields are null and the buttons no longer call it.
 */
package com.garvatro.citibike.ui.login;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds the login form's fields and its login and forgot-password buttons.
 */
public final class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Button views are kept only so unbind can detach their listeners; the fragment has no field for
   * them.
   */
  private View loginButtonView;

  private View forgotPasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, so a layout lacking any of these views fails at bind time.
    target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.fragment_login_type_tv, "field 'appVersionTv'", TextView.class);
    target.loginInputLayout = Utils.findRequiredViewAsType(source, R.id.login_input_layout, "field 'loginInputLayout'", TextInputLayout.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.loginEditText = Utils.findRequiredViewAsType(source, R.id.login_editText, "field 'loginEditText'", TextInputEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_editText, "field 'passwordEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onLoginButtonClick'");
    loginButtonView = view;
    // The debouncing listener drops a click that arrives before its posted reset has run, so a
    // quick double tap starts one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "method 'onForgotPasswordClick'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read once and cleared before any view is touched, so a second unbind hits the
    // check and throws instead of nulling fields twice.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appVersionTv = null;
    target.loginInputLayout = null;
    target.passwordInputLayout = null;
    target.loginEditText = null;
    target.passwordEditText = null;

    // Listeners are removed because their closures hold the fragment; left in place, a later tap
    // would call into an unbound fragment.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}

/*
 * Binds the login-purchase layout's email, password and error views to LoginPurchaseFragment
 * fields, after the RegistrationFragment_ViewBinding superclass binds its own views. Taps on the
 * continue button go to onContinueClick, and taps on the forgot-password text go to
 * forgotPasswordOnClick. unbind reverses this once: it clears the fields and detaches both
 * listeners before unbinding the superclass.
 */
package com.garvatro.citibike.ui.registration.signup.loginpurchase;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.garvatro.citibike.ui.registration.RegistrationFragment_ViewBinding;

public final class LoginPurchaseFragment_ViewBinding extends RegistrationFragment_ViewBinding {
  private LoginPurchaseFragment target;

  private View continueButton;

  private View forgotPasswordTextView;

  public LoginPurchaseFragment_ViewBinding(final LoginPurchaseFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has the wrong view type. passwordEditText must be
    // a TextInputEditText, while emailEditText only needs to be an EditText.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_editText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_editText, "field 'passwordEditText'", TextInputEditText.class);
    target.loginErrorTextView = Utils.findRequiredViewAsType(source, R.id.login_error_textview, "field 'loginErrorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueClick'");
    continueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueClick();
      }
    });
    // The same local view is reused for the second clickable view; its reference is kept in
    // forgotPasswordTextView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.forgot_your_password_textView, "method 'forgotPasswordOnClick'");
    forgotPasswordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgotPasswordOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginPurchaseFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.passwordEditText = null;
    target.loginErrorTextView = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the fragment as target.
    continueButton.setOnClickListener(null);
    continueButton = null;
    forgotPasswordTextView.setOnClickListener(null);
    forgotPasswordTextView = null;

    super.unbind();
  }
}

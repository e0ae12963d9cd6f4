/*
 * Connects a ForgotPasswordFragment to its layout. The constructor finds three views in source,
 * stores them in the fragment's fields, and attaches listeners that call back into the fragment;
 * unbind() reverses all of it. findRequiredView throws when an id is absent, so the layout must
 * contain all three ids. After unbind() the fragment's view fields are null, and a second unbind()
 * throws.
 */
package com.garvatro.citibike.ui.login.forgotPassword;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds the e-mail field (its text changes go to onTextChangedListener), the send button and the
 * field's layout.
 */
public final class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View emailView;
  /**
   * Kept so unbind() can remove this exact watcher instance, since removeTextChangedListener
   * matches by identity.
   */
  private TextWatcher emailTextWatcher;

  private View sendView;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the field and the watcher; the later cast to TextView relies on
    // castView having already confirmed a TextInputEditText.
    view = Utils.findRequiredView(source, R.id.email_edittext, "field 'emailEditText' and method 'onTextChangedListener'");
    target.emailEditText = Utils.castView(view, R.id.email_edittext, "field 'emailEditText'", TextInputEditText.class);
    emailView = view;
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only onTextChanged forwards, and it passes the whole current text, not just the changed
        // range; the other two callbacks do nothing.
        target.onTextChangedListener(text);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.forgot_password_fragment_send_btn, "field 'sendButton' and method 'onSendButtonClicked'");
    target.sendButton = Utils.castView(view, R.id.forgot_password_fragment_send_btn, "field 'sendButton'", Button.class);
    sendView = view;
    // DebouncingOnClickListener ignores a second click that lands before it re-enables itself on
    // the next main-thread pass, so a fast double tap calls onSendButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked();
      }
    });
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // target is read into a local and cleared first, so a second unbind() throws here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.sendButton = null;
    target.textInputLayout = null;

    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;
    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps the fragment reachable.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}

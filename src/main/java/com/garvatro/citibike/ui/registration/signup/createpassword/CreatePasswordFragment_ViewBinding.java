/*
 * Binds the create-password layout's views to CreatePasswordFragment fields and routes taps on the
 * continue button to onContinueButtonPress, building on RegistrationFragment_ViewBinding for the
 * shared registration views. The constructor must run against an inflated view hierarchy that
 * contains every listed id. unbind must be called exactly once when the view goes away; it drops
 * the view references and the click listener.
 */
package com.garvatro.citibike.ui.registration.signup.createpassword;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.garvatro.citibike.ui.registration.RegistrationFragment_ViewBinding;

public final class CreatePasswordFragment_ViewBinding extends RegistrationFragment_ViewBinding {
  private CreatePasswordFragment target;

  private View continueButton;

  public CreatePasswordFragment_ViewBinding(final CreatePasswordFragment target, View source) {
    // The superclass binds first, so its fields are already set before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has another view type, naming the field
    // in the message, so layout mismatches surface at bind time.
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_editText, "field 'passwordEditText'", TextInputEditText.class);
    target.mLengthMinCheckIcon = Utils.findRequiredViewAsType(source, R.id.length_min_check_icon, "field 'mLengthMinCheckIcon'", ImageView.class);
    target.mLengthMinCheckLabel = Utils.findRequiredViewAsType(source, R.id.length_min_check_label, "field 'mLengthMinCheckLabel'", TextView.class);
    target.mUpperCheckIcon = Utils.findRequiredViewAsType(source, R.id.upper_check_icon, "field 'mUpperCheckIcon'", ImageView.class);
    target.mLowerCheckIcon = Utils.findRequiredViewAsType(source, R.id.lower_check_icon, "field 'mLowerCheckIcon'", ImageView.class);
    target.mNumberCheckIcon = Utils.findRequiredViewAsType(source, R.id.number_check_icon, "field 'mNumberCheckIcon'", ImageView.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.password_error, "field 'mErrorTextView'", TextView.class);
    // The button is kept only so unbind can detach its listener; the fragment gets no field for
    // it.
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueButtonPress'");
    continueButton = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onContinueButtonPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueButtonPress();
      }
    });
  }

  @Override
  public void unbind() {
    CreatePasswordFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEditText = null;
    target.mLengthMinCheckIcon = null;
    target.mLengthMinCheckLabel = null;
    target.mUpperCheckIcon = null;
    target.mLowerCheckIcon = null;
    target.mNumberCheckIcon = null;
    target.mErrorTextView = null;

    // Removing the listener stops the button from keeping the fragment reachable through the
    // anonymous listener after unbind.
    continueButton.setOnClickListener(null);
    continueButton = null;

    // The superclass is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}

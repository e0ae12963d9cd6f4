/*
 * Looks up each required view in the inflated layout by id, writes it into the fragment's fields,
 * and wires the continue button's click to onContinueClick. unbind reverses this in the opposite
 * order: it clears the fields and detaches the listener, then lets the superclass clear its own
 * bindings. A binding can be unbound only once.
 */
package com.garvatro.citibike.ui.registration.signup.createaccount;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.garvatro.citibike.ui.registration.RegistrationFragment_ViewBinding;
import com.garvatro.citibike.views.PhoneEditText;

/**
 * Binds the e-mail and phone screen's views and continue click onto the fragment. The superclass
 * binds the shared registration views first.
 */
public final class CreateAccountFragment_ViewBinding extends RegistrationFragment_ViewBinding {
  private CreateAccountFragment target;

  private View continueButton;

  public CreateAccountFragment_ViewBinding(final CreateAccountFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.accountExistsTextView = Utils.findRequiredViewAsType(source, R.id.used_email_textview, "field 'accountExistsTextView'", TextView.class);
    target.checkboxContainer = Utils.findRequiredViewAsType(source, R.id.correspondence_checkbox_container, "field 'checkboxContainer'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.correspondence_checkbox, "field 'checkBox'", CheckBox.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'phoneEditText'", PhoneEditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.new_email, "field 'emailEditText'", EditText.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'emailInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueClick'");
    continueButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onContinueClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateAccountFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountExistsTextView = null;
    target.checkboxContainer = null;
    target.checkBox = null;
    target.phoneEditText = null;
    target.emailEditText = null;
    target.emailInputLayout = null;

    // The listener captures target, so it is detached to stop the button holding on to the
    // fragment.
    continueButton.setOnClickListener(null);
    continueButton = null;

    super.unbind();
  }
}

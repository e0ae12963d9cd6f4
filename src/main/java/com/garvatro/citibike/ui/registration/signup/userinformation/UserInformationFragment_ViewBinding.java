/*
 * Connects a UserInformationFragment to its inflated layout. The constructor looks up four input
 * views by id, stores them in the fragment's fields, and routes continue-button clicks to
 * onContinueButtonPress through a debouncing listener. unbind undoes this for the target and
 * clears the listener, then lets the parent binding clear its own part.
 */
package com.garvatro.citibike.ui.registration.signup.userinformation;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.garvatro.citibike.ui.registration.RegistrationFragment_ViewBinding;

public final class UserInformationFragment_ViewBinding extends RegistrationFragment_ViewBinding {
  private UserInformationFragment target;

  private View continueButtonView;

  public UserInformationFragment_ViewBinding(final UserInformationFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted string names the field in that error.
    target.firstNameTextView =
        Utils.findRequiredViewAsType(
            source, R.id.first_name_textView, "field 'firstNameTextView'", EditText.class);
    target.lastNameTextView =
        Utils.findRequiredViewAsType(
            source, R.id.last_name_textView, "field 'lastNameTextView'", EditText.class);
    target.birthDayTextView =
        Utils.findRequiredViewAsType(
            source, R.id.date_textView, "field 'birthDayTextView'", EditText.class);
    target.genderSpinner =
        Utils.findRequiredViewAsType(source, R.id.gender_spinner, "field 'genderSpinner'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueButtonPress'");
    continueButtonView = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession, so a double
    // tap does not call onContinueButtonPress twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onContinueButtonPress();
          }
        });
  }

  @Override
  public void unbind() {
    UserInformationFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.firstNameTextView = null;
    target.lastNameTextView = null;
    target.birthDayTextView = null;
    target.genderSpinner = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    // The parent is unbound last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}

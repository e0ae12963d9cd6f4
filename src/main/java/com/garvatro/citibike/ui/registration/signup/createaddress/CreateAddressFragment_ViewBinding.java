/*
 * Attaches a CreateAddressFragment to an inflated view tree. The constructor looks up each view by
 * id, stores it in the fragment's fields, and wires the three clickable views to fragment methods
 * through debouncing listeners. unbind reverses this: it nulls the fragment's fields, detaches
 * those listeners, and then hands off to the superclass unbind. This object keeps the fragment and
 * the three clicked views between the two calls, so each instance can be unbound only once.
 */
package com.garvatro.citibike.ui.registration.signup.createaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.garvatro.citibike.ui.registration.RegistrationFragment_ViewBinding;

/**
 * Binds the mailing address screen's views and its three clicks (country, state, continue) onto
 * the fragment. The superclass binds the shared registration views first.
 */
public final class CreateAddressFragment_ViewBinding extends RegistrationFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind. A null value afterwards marks this binding as
   * already spent.
   */
  private CreateAddressFragment target;

  /**
   * Kept so unbind can remove the click listener attached below. The same view is also stored in
   * the fragment as countryEditText.
   */
  private View countryView;

  private View stateSpinnerView;

  private View continueButton;

  public CreateAddressFragment_ViewBinding(final CreateAddressFragment target, View source) {
    // Runs first, so the superclass's shared registration views are bound before this screen's own
    // views.
    super(target, source);

    this.target = target;

    View view;
    target.mLine1EditText = Utils.findRequiredViewAsType(source, R.id.address_line1_editText, "field 'mLine1EditText'", EditText.class);
    target.mLine2EditText = Utils.findRequiredViewAsType(source, R.id.address_line2_editText, "field 'mLine2EditText'", EditText.class);
    target.mCityEditText = Utils.findRequiredViewAsType(source, R.id.address_city_editText, "field 'mCityEditText'", EditText.class);
    target.stateEditText = Utils.findRequiredViewAsType(source, R.id.address_state_editText, "field 'stateEditText'", EditText.class);
    target.mZipcodeEditText = Utils.findRequiredViewAsType(source, R.id.address_zipcode_editText, "field 'mZipcodeEditText'", EditText.class);
    // One lookup serves both the field and the click handler. The description string names both,
    // so a missing view reports which field and method needed it.
    view = Utils.findRequiredView(source, R.id.countryEditText, "field 'countryEditText' and method 'onCountryPickerClick'");
    target.countryEditText = Utils.castView(view, R.id.countryEditText, "field 'countryEditText'", TextView.class);
    countryView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls onCountryPickerClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCountryPickerClick();
      }
    });
    target.mailedTextView = Utils.findRequiredViewAsType(source, R.id.mailed_textView, "field 'mailedTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_state_spinner, "field 'stateSpinner' and method 'onSpinnerClick'");
    // The layout must hold an EditText, or a subclass of it, at this id; any other type makes
    // castView throw even though the field is named stateSpinner.
    target.stateSpinner = Utils.castView(view, R.id.address_state_spinner, "field 'stateSpinner'", EditText.class);
    stateSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSpinnerClick();
      }
    });
    target.stateSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.address_state_spinner_layout, "field 'stateSpinnerLayout'", LinearLayout.class);
    target.stateEditTextLayout = Utils.findRequiredViewAsType(source, R.id.address_state_editText_layout, "field 'stateEditTextLayout'", LinearLayout.class);
    // The continue button is not stored on the fragment. It is looked up only so its click can
    // reach onContinueButtonClick.
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueButtonClick'");
    continueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateAddressFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine1EditText = null;
    target.mLine2EditText = null;
    target.mCityEditText = null;
    target.stateEditText = null;
    target.mZipcodeEditText = null;
    target.countryEditText = null;
    target.mailedTextView = null;
    target.stateSpinner = null;
    target.stateSpinnerLayout = null;
    target.stateEditTextLayout = null;

    // The anonymous listeners hold the fragment through the captured target, so detaching them
    // drops those references once unbinding is done.
    countryView.setOnClickListener(null);
    countryView = null;
    stateSpinnerView.setOnClickListener(null);
    stateSpinnerView = null;
    continueButton.setOnClickListener(null);
    continueButton = null;

    // The superclass unbind comes last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}

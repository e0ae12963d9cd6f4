/*
 * Looks up PaymentInfoActivity's views under a root view, assigns them to the activity's fields
 * and wires four click handlers. Both country views call onCountryPickerClicked, the
 * update-payment text calls updatePaymentClicked, and the save button calls onSaveClicked. The
 * clickable views are also kept here, so unbind can null the activity's fields and then detach
 * those listeners. Unbinding works only once.
 */
package com.garvatro.citibike.ui.paymentinfo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.garvatro.citibike.views.creditcard.CreditCardNumberEditText;
import com.garvatro.citibike.views.creditcard.ExpirationMonthEditText;
import com.garvatro.citibike.views.creditcard.ExpirationYearEditText;
import com.garvatro.citibike.views.creditcard.SecurityCodeEditText;

public final class PaymentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and doubles as the already-cleared flag.
   */
  private PaymentInfoActivity target;

  /**
   * This and the next three fields hold the clicked views only so unbind can remove their
   * listeners after the activity's fields are cleared.
   */
  private View view2131296415;

  private View view2131296416;

  private View view2131296955;

  private View view2131296786;

  /**
   * Uses the window's decor view as the search root, so every bound id must sit somewhere in the
   * activity's window hierarchy.
   */
  public PaymentInfoActivity_ViewBinding(PaymentInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentInfoActivity_ViewBinding(final PaymentInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, and the typed variants also throw if the
    // view has the wrong class; the message names the field, so a layout missing any of these
    // views fails at bind time rather than on first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_payment_info_toolbar, "field 'toolbar'", Toolbar.class);
    target.mCreditCardLayout = Utils.findRequiredView(source, R.id.credit_card_layout, "field 'mCreditCardLayout'");
    target.mApplePayLayout = Utils.findRequiredView(source, R.id.apple_pay_layout, "field 'mApplePayLayout'");
    target.mCreditCardNumberEditText = Utils.findRequiredViewAsType(source, R.id.credit_card_form, "field 'mCreditCardNumberEditText'", CreditCardNumberEditText.class);
    target.mExpirationMonthEditText = Utils.findRequiredViewAsType(source, R.id.expirationMonthEditText, "field 'mExpirationMonthEditText'", ExpirationMonthEditText.class);
    target.mExpirationYearEditText = Utils.findRequiredViewAsType(source, R.id.expirationYearEditText, "field 'mExpirationYearEditText'", ExpirationYearEditText.class);
    target.mSecurityCodeEditText = Utils.findRequiredViewAsType(source, R.id.securityCodeEditText, "field 'mSecurityCodeEditText'", SecurityCodeEditText.class);
    // Fetched as a plain View first, because the same view is both cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.countryEditTextNoZip, "field 'mCountryEditTextNoZip' and method 'onCountryPickerClicked'");
    target.mCountryEditTextNoZip = Utils.castView(view, R.id.countryEditTextNoZip, "field 'mCountryEditTextNoZip'", TextView.class);
    view2131296415 = view;
    // The debouncing listener suppresses repeat clicks arriving in quick succession, so a fast
    // double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryPickerClicked();
      }
    });
    target.mCountryWithZipLayout = Utils.findRequiredView(source, R.id.countryWithZipLayout, "field 'mCountryWithZipLayout'");
    // Both the no-zip and with-zip country views share one handler, so the picker behaves the same
    // whichever variant the layout shows.
    view = Utils.findRequiredView(source, R.id.countryEditTextZip, "field 'mCountryEditTextWithZip' and method 'onCountryPickerClicked'");
    target.mCountryEditTextWithZip = Utils.castView(view, R.id.countryEditTextZip, "field 'mCountryEditTextWithZip'", TextView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryPickerClicked();
      }
    });
    target.mZipCodeEditText = Utils.findRequiredViewAsType(source, R.id.zipCodeEditText, "field 'mZipCodeEditText'", EditText.class);
    target.mHolderEditText = Utils.findRequiredViewAsType(source, R.id.card_holder_editText, "field 'mHolderEditText'", EditText.class);
    // The update-payment text and the save button are wired the same way, each with its own
    // debounced handler.
    view = Utils.findRequiredView(source, R.id.update_payment_textView, "field 'mUpdatePaymentTextView' and method 'updatePaymentClicked'");
    target.mUpdatePaymentTextView = Utils.castView(view, R.id.update_payment_textView, "field 'mUpdatePaymentTextView'", TextView.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePaymentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSaveClicked'");
    target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", TextView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentInfoActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before any field is touched.
    this.target = null;

    target.toolbar = null;
    target.mCreditCardLayout = null;
    target.mApplePayLayout = null;
    target.mCreditCardNumberEditText = null;
    target.mExpirationMonthEditText = null;
    target.mExpirationYearEditText = null;
    target.mSecurityCodeEditText = null;
    target.mCountryEditTextNoZip = null;
    target.mCountryWithZipLayout = null;
    target.mCountryEditTextWithZip = null;
    target.mZipCodeEditText = null;
    target.mHolderEditText = null;
    target.mUpdatePaymentTextView = null;
    target.mSaveButton = null;

    // The stored views are the only remaining references once the activity's fields are nulled, so
    // they are used to detach the listeners and are then dropped.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
  }
}

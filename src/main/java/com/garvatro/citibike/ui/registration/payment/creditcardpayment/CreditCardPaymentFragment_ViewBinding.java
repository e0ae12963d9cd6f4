/*
 * Binds the views inside a fragment's root View to fields of CreditCardPaymentFragment by resource
 * id, and routes clicks on four of them to the fragment's handler methods. The constructor looks
 * up every view, casts it to the field's type and attaches debouncing click listeners. unbind
 * later nulls every field and detaches those listeners. It must follow construction and may run
 * only once, since the binding holds the target and the four clickable views in between.
 */
package com.garvatro.citibike.ui.registration.payment.creditcardpayment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.garvatro.citibike.views.creditcard.CreditCardNumberEditText;
import com.garvatro.citibike.views.creditcard.ExpirationMonthEditText;
import com.garvatro.citibike.views.creditcard.ExpirationYearEditText;
import com.garvatro.citibike.views.creditcard.SecurityCodeEditText;

/**
 * ButterKnife Unbinder for one root View. Because unbind clears the target, each newly inflated
 * root View needs its own binding instance.
 */
public class CreditCardPaymentFragment_ViewBinding implements Unbinder {
  private CreditCardPaymentFragment target;

  /**
   * view2131296415, view2131296416, view2131296409 and view2131296449 keep the four clickable
   * views, so unbind can remove their listeners without looking the views up again.
   */
  private View view2131296415;

  private View view2131296416;

  private View view2131296409;

  private View view2131296449;

  /**
   * Every lookup below is required. If a view id is absent from source, or the view has the wrong
   * type, ButterKnife throws and names the field using the quoted description. The layout must
   * therefore contain all twenty-one views.
   */
  public CreditCardPaymentFragment_ViewBinding(final CreditCardPaymentFragment target, View source) {
    this.target = target;

    View view;
    target.mPurchaseTotalTextView = Utils.findRequiredViewAsType(source, R.id.purchase_total_textView, "field 'mPurchaseTotalTextView'", TextView.class);
    target.mTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.total_price_textView, "field 'mTotalPriceTextView'", TextView.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.total_relative_layout, "field 'mTotalLayout'", RelativeLayout.class);
    target.mCreditCardNumberEditText = Utils.findRequiredViewAsType(source, R.id.credit_card_form, "field 'mCreditCardNumberEditText'", CreditCardNumberEditText.class);
    target.mExpirationMonthEditText = Utils.findRequiredViewAsType(source, R.id.expirationMonthEditText, "field 'mExpirationMonthEditText'", ExpirationMonthEditText.class);
    target.mExpirationYearEditText = Utils.findRequiredViewAsType(source, R.id.expirationYearEditText, "field 'mExpirationYearEditText'", ExpirationYearEditText.class);
    target.mSecurityCodeEditText = Utils.findRequiredViewAsType(source, R.id.securityCodeEditText, "field 'mSecurityCodeEditText'", SecurityCodeEditText.class);
    // Clickable views are found untyped first and cast separately, because the same View is needed
    // for the typed field, the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.countryEditTextNoZip, "field 'mCountryEditTextNoZip' and method 'onCountryPickerCLicked'");
    target.mCountryEditTextNoZip = Utils.castView(view, R.id.countryEditTextNoZip, "field 'mCountryEditTextNoZip'", TextView.class);
    view2131296415 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap invokes the handler once. The anonymous listener captures target, which is
    // why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryPickerCLicked();
      }
    });
    // Bound as a plain View, so any view type is accepted for this id without a cast check.
    target.mCountryWithZipLayout = Utils.findRequiredView(source, R.id.countryWithZipLayout, "field 'mCountryWithZipLayout'");
    // The with-zip country field shares onCountryPickerCLicked with the no-zip field, so the
    // fragment handles a tap identically whichever of the two is on screen.
    view = Utils.findRequiredView(source, R.id.countryEditTextZip, "field 'mCountryEditTextWithZip' and method 'onCountryPickerCLicked'");
    target.mCountryEditTextWithZip = Utils.castView(view, R.id.countryEditTextZip, "field 'mCountryEditTextWithZip'", TextView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryPickerCLicked();
      }
    });
    target.mZipCodeEditText = Utils.findRequiredViewAsType(source, R.id.zipCodeEditText, "field 'mZipCodeEditText'", EditText.class);
    target.mHolderEditText = Utils.findRequiredViewAsType(source, R.id.card_holder_editText, "field 'mHolderEditText'", EditText.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.payment_error_textView, "field 'mErrorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", Button.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.different_card_textView, "field 'mUseDifferentCardTextView' and method 'useDifferentCardClicked'");
    target.mUseDifferentCardTextView = Utils.castView(view, R.id.different_card_textView, "field 'mUseDifferentCardTextView'", TextView.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useDifferentCardClicked();
      }
    });
    target.mPurchaseNoteTextView = Utils.findRequiredViewAsType(source, R.id.purchase_note_textview, "field 'mPurchaseNoteTextView'", TextView.class);
    target.mPurchaseNoteLayout = Utils.findRequiredViewAsType(source, R.id.purchase_note_layout, "field 'mPurchaseNoteLayout'", LinearLayout.class);
    target.mScrollIndicator = Utils.findRequiredViewAsType(source, R.id.scroll_indicator_img, "field 'mScrollIndicator'", ImageView.class);
    target.mNoteSeparator = Utils.findRequiredView(source, R.id.note_separator, "field 'mNoteSeparator'");
    target.autoRenewCheckBoxContainer = Utils.findRequiredView(source, R.id.auto_renew_checkbox_container, "field 'autoRenewCheckBoxContainer'");
    target.autoRenewCheckBox = Utils.findRequiredViewAsType(source, R.id.auto_renew_checkbox, "field 'autoRenewCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second unbind
    // call finds null and throws instead of running twice.
    CreditCardPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field releases the fragment's hold on the view hierarchy. Any access
    // through these fields after unbind yields a NullPointerException rather than a stale view.
    target.mPurchaseTotalTextView = null;
    target.mTotalPriceTextView = null;
    target.mTotalLayout = null;
    target.mCreditCardNumberEditText = null;
    target.mExpirationMonthEditText = null;
    target.mExpirationYearEditText = null;
    target.mSecurityCodeEditText = null;
    target.mCountryEditTextNoZip = null;
    target.mCountryWithZipLayout = null;
    target.mCountryEditTextWithZip = null;
    target.mZipCodeEditText = null;
    target.mHolderEditText = null;
    target.mErrorTextView = null;
    target.mContinueButton = null;
    target.mUseDifferentCardTextView = null;
    target.mPurchaseNoteTextView = null;
    target.mPurchaseNoteLayout = null;
    target.mScrollIndicator = null;
    target.mNoteSeparator = null;
    target.autoRenewCheckBoxContainer = null;
    target.autoRenewCheckBox = null;

    // Each listener is removed before its stored view is dropped, so the anonymous listeners,
    // which reference target, no longer tie the fragment to those views.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}

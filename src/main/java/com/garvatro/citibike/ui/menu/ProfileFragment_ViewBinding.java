/*
 * Connects the profile screen's fragment fields to views found in an inflated root view, and
 * routes their clicks and focus changes to the fragment's handler methods. The constructor looks
 * up each view by id and stores it on the fragment. It also keeps a private reference to every
 * view that received a listener. unbind later uses those references to detach the listeners, after
 * clearing the fragment's fields. Binding must happen after the layout exists, and unbind may run
 * only once per binding.
 */
package com.garvatro.citibike.ui.menu;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.garvatro.citibike.views.PhoneEditText;

public final class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ProfileFragment target;

  /**
   * Each private View field below holds a view that got a listener, so unbind can detach it; the
   * billing, rental access, password reset and edit picture text rows have no field on the
   * fragment, so these references are their only link here.
   */
  private View editPictureLayoutView;

  private View profilePictureImgView;

  private View firstNameView;

  private View lastNameView;

  private View emailView;

  private View phoneView;

  private View saveButtonView;

  private View paymentMethodView;

  private View transitCardView;

  private View billingHistoryView;

  private View rentalAccessView;

  private View passwordResetView;

  private View editPictureTxtView;

  /**
   * source must be the inflated root of the fragment's layout; every lookup is required, so a
   * missing id or a view of the wrong class makes Butter Knife throw IllegalStateException here,
   * naming the quoted field or method.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds that error message and plays no part in finding the view.
    view = Utils.findRequiredView(source, R.id.profile_edit_picture_layout, "field 'editPictureLayout' and method 'onEditProfilePicClick'");
    // Stored as a plain View, so no cast check is made for this layout.
    target.editPictureLayout = view;
    editPictureLayoutView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive in quick succession
    // after one is accepted, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfilePicClick();
      }
    });
    // The picture image, the picture layout above and the text row bound at the end all call
    // onEditProfilePicClick, giving three tap targets for one action.
    view = Utils.findRequiredView(source, R.id.profile_edit_picture_img, "field 'profilePictureImg' and method 'onEditProfilePicClick'");
    target.profilePictureImg = Utils.castView(view, R.id.profile_edit_picture_img, "field 'profilePictureImg'", ImageView.class);
    profilePictureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfilePicClick();
      }
    });
    target.editPictureSeparator = Utils.findRequiredView(source, R.id.profile_edit_picture_separator, "field 'editPictureSeparator'");
    view = Utils.findRequiredView(source, R.id.profile_first_name_editText, "field 'firstName' and method 'onEditTextClick'");
    target.firstName = Utils.castView(view, R.id.profile_first_name_editText, "field 'firstName'", TextInputEditText.class);
    firstNameView = view;
    // The focus listener ignores the hasFocus flag, so onEditTextClick runs both when the field
    // gains focus and when it loses it; the last name, email and phone fields below behave the
    // same way.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_last_name_editText, "field 'lastName' and method 'onEditTextClick'");
    target.lastName = Utils.castView(view, R.id.profile_last_name_editText, "field 'lastName'", TextInputEditText.class);
    lastNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_email_editText, "field 'email' and method 'onEditTextClick'");
    target.email = Utils.castView(view, R.id.profile_email_editText, "field 'email'", TextInputEditText.class);
    emailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_phone_editText, "field 'phone' and method 'onEditTextClick'");
    // Phone is cast to the app's PhoneEditText rather than TextInputEditText, so the layout must
    // declare that class for this id or the cast check throws.
    target.phone = Utils.castView(view, R.id.profile_phone_editText, "field 'phone'", PhoneEditText.class);
    phoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextClick();
      }
    });
    target.accountInfoLayout = Utils.findRequiredView(source, R.id.account_info_layout, "field 'accountInfoLayout'");
    view = Utils.findRequiredView(source, R.id.profile_save_button, "field 'saveButton' and method 'onSaveClick'");
    target.saveButton = Utils.castView(view, R.id.profile_save_button, "field 'saveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step for views that take no listener
    // and so need no private reference.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.profile_item_payment, "field 'paymentMethodTxt' and method 'onPaymentMethodClick'");
    target.paymentMethodTxt = Utils.castView(view, R.id.profile_item_payment, "field 'paymentMethodTxt'", TextView.class);
    paymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentMethodClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_transit_card, "field 'transitCardTxt' and method 'onTransitClick'");
    target.transitCardTxt = Utils.castView(view, R.id.profile_item_transit_card, "field 'transitCardTxt'", TextView.class);
    transitCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransitClick();
      }
    });
    target.accountInfoSeparator = Utils.findRequiredView(source, R.id.account_info_separator, "field 'accountInfoSeparator'");
    // focusThief gets no listener and is only checked to be an EditText and stored.
    target.focusThief = Utils.findRequiredViewAsType(source, R.id.focus_thief, "field 'focusThief'", EditText.class);
    // From here on, views are wired only to methods and get no field on the fragment.
    view = Utils.findRequiredView(source, R.id.profile_item_billing, "method 'onBillingHistoryClick'");
    billingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillingHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_rental_access, "method 'onRentalAccessMethodClick'");
    rentalAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRentalAccessMethodClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_password_reset, "method 'onPasswordResetClick'");
    passwordResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_edit_picture_txt, "method 'onEditProfilePicClick'");
    editPictureTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfilePicClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a second call throws at once instead of repeating
    // the teardown.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds none of these views and must not use them until a new binding
    // is made.
    target.editPictureLayout = null;
    target.profilePictureImg = null;
    target.editPictureSeparator = null;
    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.phone = null;
    target.accountInfoLayout = null;
    target.saveButton = null;
    target.progress = null;
    target.paymentMethodTxt = null;
    target.transitCardTxt = null;
    target.accountInfoSeparator = null;
    target.focusThief = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // the fragment, so a view left attached would keep the fragment reachable.
    editPictureLayoutView.setOnClickListener(null);
    editPictureLayoutView = null;
    profilePictureImgView.setOnClickListener(null);
    profilePictureImgView = null;
    firstNameView.setOnFocusChangeListener(null);
    firstNameView = null;
    lastNameView.setOnFocusChangeListener(null);
    lastNameView = null;
    emailView.setOnFocusChangeListener(null);
    emailView = null;
    phoneView.setOnFocusChangeListener(null);
    phoneView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    paymentMethodView.setOnClickListener(null);
    paymentMethodView = null;
    transitCardView.setOnClickListener(null);
    transitCardView = null;
    billingHistoryView.setOnClickListener(null);
    billingHistoryView = null;
    rentalAccessView.setOnClickListener(null);
    rentalAccessView = null;
    passwordResetView.setOnClickListener(null);
    passwordResetView = null;
    editPictureTxtView.setOnClickListener(null);
    editPictureTxtView = null;
  }
}

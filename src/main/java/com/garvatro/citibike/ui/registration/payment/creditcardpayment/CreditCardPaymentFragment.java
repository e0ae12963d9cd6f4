/*
 * Runs the credit card step of registration, where the user enters or reuses a card, picks a
 * billing country and buys a pass. The fragment gets its dependencies from a Dagger component and
 * keeps one PaymentMVP.Presenter across view re-creation through StateMaintainer. User input flows
 * one way: field edits, clicks and validity listeners call the presenter. The presenter answers
 * through the PaymentMVP.View callbacks, which toggle fields, notes, totals and dialogs. The
 * component field must be set by injectComponent before onViewCreated runs, because initPresenter
 * reads it. The mHasZip and mDefaultCountry fields are shared between the presenter callbacks and
 * later purchase and input checks.
 */
package com.garvatro.citibike.ui.registration.payment.creditcardpayment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvatro.citibike.BaseFragment;
import com.garvatro.citibike.R;
import com.garvatro.citibike.StateMaintainer;
import com.garvatro.citibike.api.model.country.Country;
import com.garvatro.citibike.dagger.BaseActivityComponent;
import com.garvatro.citibike.dagger.ForActivity;
import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.data.providers.BillingCountryDataFetcher;
import com.garvatro.citibike.extensions.StringExtensionsKt;
import com.garvatro.citibike.extensions.ViewExtensionsKt;
import com.garvatro.citibike.helpers.FieldsCheckerTextWatcher;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.interfaces.FieldsCheckerInterface;
import com.garvatro.citibike.models.Config;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.ui.registration.confirmation.ConfirmationActivity;
import com.garvatro.citibike.ui.registration.payment.PaymentActivityComponent;
import com.garvatro.citibike.ui.registration.payment.PaymentMVP;
import com.garvatro.citibike.ui.registration.purchase.CancelPurchaseDialogListener;
import com.garvatro.citibike.ui.registration.signup.createaddress.CountryPicker;
import com.garvatro.citibike.ui.welcome.WelcomeActivity;
import com.garvatro.citibike.utils.DialogUtils;
import com.garvatro.citibike.utils.PriceUtils;
import com.garvatro.citibike.views.creditcard.CreditCardNumberEditText;
import com.garvatro.citibike.views.creditcard.ExpirationMonthEditText;
import com.garvatro.citibike.views.creditcard.ExpirationYearEditText;
import com.garvatro.citibike.views.creditcard.OnValidCreditCardListener;
import com.garvatro.citibike.views.creditcard.SecurityCodeEditText;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * Acts as the presenter's view, as the receiver of every field edit through checkFields, and as
 * the listener for the cancel-purchase dialog through onCancelPurchase.
 */
public class CreditCardPaymentFragment extends BaseFragment implements FieldsCheckerInterface, PaymentMVP.View, CancelPurchaseDialogListener {

    private static final String TAG = CreditCardPaymentFragment.class.getCanonicalName();
    /**
     * Tag under which the country picker dialog is added to the fragment manager.
     */
    private static final String COUNTRY_PICKER_TAG = "COUNTRY_PICKER";

    @Inject @ForActivity Context mContext;
    @Inject @ForActivity Resources mResources;
    @Inject StateMaintainer mStateMaintainer;
    @Inject FragmentManager mFragmentManager;
    @Inject BillingCountryDataFetcher billingCountryDataFetcher;
    @Inject SignUpPreferences signUpPreferences;
    /**
     * Receives the error codes passed to showError, so the code-to-message handling lives outside
     * this fragment.
     */
    @Inject CreditCardPaymentFragmentWrapper mWrapper;
    @Inject ConfigDataProvider mConfigDataProvider;
    @Inject FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Built in injectComponent; initPresenter takes the presenter from it, so it must be set
     * before the view is created.
     */
    private CreditCardPaymentFragmentComponent component;

    @BindView(R.id.credit_card_form) CreditCardNumberEditText mCreditCardNumberEditText;
    @BindView(R.id.different_card_textView) TextView mUseDifferentCardTextView;
    @BindView(R.id.expirationMonthEditText) ExpirationMonthEditText mExpirationMonthEditText;
    @BindView(R.id.expirationYearEditText) ExpirationYearEditText mExpirationYearEditText;
    @BindView(R.id.securityCodeEditText) SecurityCodeEditText mSecurityCodeEditText;
    @BindView(R.id.zipCodeEditText) EditText mZipCodeEditText;
    @BindView(R.id.card_holder_editText) EditText mHolderEditText;
    @BindView(R.id.continue_button) Button mContinueButton;
    @BindView(R.id.total_relative_layout) RelativeLayout mTotalLayout;
    @BindView(R.id.total_price_textView) TextView mTotalPriceTextView;
    @BindView(R.id.purchase_total_textView) TextView mPurchaseTotalTextView;
    @BindView(R.id.payment_error_textView) TextView mErrorTextView;
    @BindView(R.id.countryEditTextZip) TextView mCountryEditTextWithZip;
    @BindView(R.id.countryEditTextNoZip) TextView mCountryEditTextNoZip;
    @BindView(R.id.countryWithZipLayout) View mCountryWithZipLayout;
    @BindView(R.id.auto_renew_checkbox) CheckBox autoRenewCheckBox;
    @BindView(R.id.auto_renew_checkbox_container) View autoRenewCheckBoxContainer;
    @BindView(R.id.purchase_note_textview) TextView mPurchaseNoteTextView;
    @BindView(R.id.note_separator) View mNoteSeparator;
    @BindView(R.id.scroll_indicator_img) ImageView mScrollIndicator;
    @BindView(R.id.purchase_note_layout) LinearLayout mPurchaseNoteLayout;

    /**
     * Created in onCreateView, shown and hidden by showPurchaseProgress, and dismissed in
     * onDestroyView.
     */
    private ProgressDialog mProgressDialog;
    private PaymentMVP.Presenter mPresenter;
    /**
     * One watcher shared by all eight form fields; it is null while detached, which lets
     * unsetFieldsTextWatcher run more than once.
     */
    private FieldsCheckerTextWatcher mFieldsCheckerTextWatcher;
    /**
     * Null until the billing country list arrives; reused by useDifferentCardClicked to reset the
     * country when the user drops a saved card.
     */
    private Country mDefaultCountry;
    /**
     * Written only by showCountryFieldWithZip and sent to the presenter in buyPass and checkInput,
     * so the zip text is judged against the country layout actually shown.
     */
    private boolean mHasZip;

    public static CreditCardPaymentFragment newInstance() {
        return new CreditCardPaymentFragment();
    }

    /**
     * Given to the invalid-phone dialog; it passes the corrected number to the presenter, which
     * can then call onResolveInvalidPhoneNumber to retry the purchase.
     */
    private UpdatePhoneNumberListener mUpdatePhoneNumberListener = new UpdatePhoneNumberListener() {
        @Override
        public void onPhoneNumberUpdated(String phoneNumber) {
            mPresenter.onResolveInvalidPhoneNumber(phoneNumber);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mProgressDialog = new ProgressDialog(getActivity(), R.style.DialogTheme);
        return inflater.inflate(R.layout.fragment_credit_card_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same month and year listener instances go to both expiry fields, in swapped order,
        // so each field gets access to both getMonth and getYear and to both setValid calls.
        CreditCardPaymentFragment.OnExpMonthValid expMonthValid = new OnExpMonthValid();
        OnExpYearValid expYearValid = new OnExpYearValid();

        mCreditCardNumberEditText.setValidListener(new OnCreditCardValid());
        mExpirationMonthEditText.setValidListener(expMonthValid, expYearValid);
        mExpirationYearEditText.setValidListener(expYearValid, expMonthValid);

        // On first entry a new presenter is created and stored; otherwise the stored one is
        // reused, and a new one is created only if the store returns null.
        if (mStateMaintainer.isFirstTimeIn()) {
            initPresenter();
        } else {
            mPresenter = (PaymentMVP.Presenter) mStateMaintainer.get(PaymentMVP.Presenter.class.getSimpleName());
            if (mPresenter == null) {
                initPresenter();
            }
        }

        setHasOptionsMenu(true);

        // The presenter is attached before the subscriptions below, because their callbacks call
        // mPresenter.getPrice and mPresenter.selectCountry.
        mPresenter.onViewCreated(this);

        // Shows the total price once config arrives; if the config has no currency, the price
        // label is left unchanged.
        mConfigDataProvider.getConfig(false).subscribe(new Action1<Config>() {
            @Override
            public void call(Config config) {
                if (config.getKeyValues().getCurrency() != null) {
                    mTotalPriceTextView.setText(PriceUtils.getPriceStringWithDecimal(mPresenter.getPrice(), config.getKeyValues().getCurrency()));
                }
            }
        });

        // The list must be non-empty, since get(0) throws on an empty one. Each country whose code
        // equals the locale's country replaces the default, so the last match wins. For example,
        // with locale country "US" and a list of CA then US, US is chosen.
        billingCountryDataFetcher.fetchCountries().subscribe(new Action1<List<Country>>() {
            @Override
            public void call(List<Country> countryList) {
                // By default, the first item in list
                mDefaultCountry = countryList.get(0);
                for (Country country : countryList) {
                    if (Locale.getDefault().getCountry().equals(country.getCode())) {
                        mDefaultCountry = country;
                    }
                }

                selectCountry(mDefaultCountry);
            }
        });

        // Watchers are attached after the listeners and the presenter are set, because every edit
        // calls checkFields, which uses mPresenter.
        setFieldsTextWatcher();

        // The purchase note appears only while auto-renew is checked; showAutoRenewOptInRequired
        // hides the note at first so that this toggle controls it.
        autoRenewCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPurchaseNoteTextView.setVisibility(View.VISIBLE);
                } else {
                    mPurchaseNoteTextView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Stored under the presenter interface's simple name, the same key onViewCreated reads back on
     * later entries.
     */
    private void initPresenter() {
        mPresenter = component.getPresenter();
        mStateMaintainer.put(PaymentMVP.Presenter.class.getSimpleName(), mPresenter);
    }

    /**
     * Any edit in any of these fields triggers a check of the whole form, not just the edited
     * field.
     */
    private void setFieldsTextWatcher() {
        mFieldsCheckerTextWatcher = new FieldsCheckerTextWatcher(this);
        mCreditCardNumberEditText.addTextChangedListener(mFieldsCheckerTextWatcher);
        mExpirationMonthEditText.addTextChangedListener(mFieldsCheckerTextWatcher);
        mExpirationYearEditText.addTextChangedListener(mFieldsCheckerTextWatcher);
        mSecurityCodeEditText.addTextChangedListener(mFieldsCheckerTextWatcher);
        mZipCodeEditText.addTextChangedListener(mFieldsCheckerTextWatcher);
        mHolderEditText.addTextChangedListener(mFieldsCheckerTextWatcher);
        mCountryEditTextNoZip.addTextChangedListener(mFieldsCheckerTextWatcher);
        mCountryEditTextWithZip.addTextChangedListener(mFieldsCheckerTextWatcher);
    }

    private void unsetFieldsTextWatcher() {
        if (mFieldsCheckerTextWatcher == null) {
            return;
        }
        mCreditCardNumberEditText.removeTextChangedListener(mFieldsCheckerTextWatcher);
        mExpirationMonthEditText.removeTextChangedListener(mFieldsCheckerTextWatcher);
        mExpirationYearEditText.removeTextChangedListener(mFieldsCheckerTextWatcher);
        mSecurityCodeEditText.removeTextChangedListener(mFieldsCheckerTextWatcher);
        mZipCodeEditText.removeTextChangedListener(mFieldsCheckerTextWatcher);
        mHolderEditText.removeTextChangedListener(mFieldsCheckerTextWatcher);
        mCountryEditTextNoZip.removeTextChangedListener(mFieldsCheckerTextWatcher);
        mCountryEditTextWithZip.removeTextChangedListener(mFieldsCheckerTextWatcher);
        mFieldsCheckerTextWatcher = null;
    }

    /**
     * The cancel item opens a confirmation dialog that calls back onCancelPurchase; the home arrow
     * behaves like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cancel_purchase) {
            DialogUtils.showCancelPurchaseDialog((Activity)mContext, this);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // Watchers are removed before the presenter is told the view is gone, so text changes
        // during teardown do not reach it.
        unsetFieldsTextWatcher();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mPresenter.onViewDestroy();
        super.onDestroyView();
    }

    @Override
    protected void injectComponent(BaseActivityComponent activityComponent, FragmentModule fragmentModule, Bundle savedInstanceState) {
        // Casts the activity component to PaymentActivityComponent, so a host with another
        // component type throws ClassCastException. The module receives this fragment, and inject
        // then fills the @Inject fields.
        component = DaggerCreditCardPaymentFragmentComponent.builder().paymentActivityComponent((PaymentActivityComponent) activityComponent)
                .fragmentModule(fragmentModule)
                .creditCardPaymentFragmentModule(new CreditCardPaymentFragmentModule(this)).build();
        component.inject(this);
    }

    @Override
    public void onCancelPurchase() {
        mPresenter.cancelPurchase();
    }

    @OnClick({R.id.countryEditTextZip, R.id.countryEditTextNoZip})
    void onCountryPickerCLicked(){
        // Does nothing until the country list has loaded, since getCountries returns null before
        // then; the picker closes itself once a country is picked.
        if (billingCountryDataFetcher.getCountries() != null) {
            final CountryPicker picker = CountryPicker.newInstance();
            picker.setCountriesList(billingCountryDataFetcher.getCountries());
            picker.setListener(new CountryPicker.CountryPickerListener() {
                @Override
                public void onSelectCountry(Country country) {
                    selectCountry(country);
                    picker.dismiss();
                }
            });
            picker.show(getFragmentManager(), COUNTRY_PICKER_TAG);
        }
    }

    @OnClick(R.id.continue_button)
    void onContinueClicked(){
        // Sends the raw text of the fields plus mHasZip; the card number is not passed here.
        mPresenter.buyPass(mZipCodeEditText.getText().toString(), mHasZip, mExpirationMonthEditText.getText().toString(),
                mExpirationYearEditText.getText().toString(), mHolderEditText.getText().toString(),
                mSecurityCodeEditText.getText().toString());
    }

    @OnClick(R.id.different_card_textView)
    void useDifferentCardClicked() {
        // Acts only while the link is shown. It resets the presenter's card state, restores the
        // default country and turns off number masking so a new number can be typed.
        if (mUseDifferentCardTextView.getVisibility() == View.VISIBLE) {
            mPresenter.useDifferentCard();
            mPresenter.selectCountry(mDefaultCountry);
            mCreditCardNumberEditText.setIsMaskCreditCard(false);
        }
    }

    @Override
    public void setCreditCard(String cardNumber, String expirationMonth, String expirationYear, String cardHolderName) {
        // A saved card is masked and both country views are hidden; setCardForm locks the fields
        // only if all four values are present.
        mCreditCardNumberEditText.setIsMaskCreditCard(true);
        mCountryWithZipLayout.setVisibility(View.GONE);
        mCountryEditTextNoZip.setVisibility(View.GONE);
        setCardForm(cardNumber, expirationMonth, expirationYear, cardHolderName);
    }

    @Override
    public void setCardHolderName(String cardHolderName) {
        mHolderEditText.setText(cardHolderName);
    }

    @Override
    public void isCCEligibleCardResponse(boolean isEligible, boolean isActive) {
        // The second flag arrives in isCCEligible as isAPass.
        hideProgress();
        isCCEligible(isEligible, isActive);
    }

    @Override
    public void subscriptionPurchased() {
        hideProgress();
        // The clear-task flags start confirmation in a fresh task, so back cannot return to
        // payment; the hosting activity is then finished.
        startActivity(ConfirmationActivity.Companion.newIntent(mContext).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        ((Activity) mContext).finish();
    }

    /**
     * Each of the four show modes sets the same group of views (separator, scroll indicator, note,
     * note background, auto-renew container) to a consistent state; this one shows the
     * zero-purchase warning without the checkbox.
     */
    @Override
    public void showZeroPurchase() {
        mNoteSeparator.setVisibility(View.VISIBLE);
        mScrollIndicator.setVisibility(View.VISIBLE);
        mPurchaseNoteTextView.setVisibility(View.VISIBLE);
        mPurchaseNoteLayout.setBackgroundColor(getContext().getResources().getColor(R.color.bg_medium));
        autoRenewCheckBoxContainer.setVisibility(View.GONE);
        mPurchaseNoteTextView.setText(getString(R.string.credit_card_input_zero_purchase_warning));
    }

    @Override
    public void showDefault() {
        // The plain state hides all note-related views and clears the note background.
        autoRenewCheckBoxContainer.setVisibility(View.GONE);
        mNoteSeparator.setVisibility(View.GONE);
        mScrollIndicator.setVisibility(View.GONE);
        mPurchaseNoteTextView.setVisibility(View.GONE);
        mPurchaseNoteLayout.setBackground(null);
    }

    @Override
    public void showAutoRenewOptInNotRequired() {
        // The note is shown at once, naming the membership, with no checkbox, because no opt-in is
        // needed.
        mNoteSeparator.setVisibility(View.VISIBLE);
        mScrollIndicator.setVisibility(View.VISIBLE);
        mPurchaseNoteTextView.setVisibility(View.VISIBLE);
        mPurchaseNoteLayout.setBackgroundColor(getContext().getResources().getColor(R.color.bg_medium));
        autoRenewCheckBoxContainer.setVisibility(View.GONE);
        mPurchaseNoteTextView.setText(getString(R.string.credit_card_input_auto_renew_notify_membership_name, signUpPreferences.getMembershipName()));
    }

    @Override
    public void showAutoRenewOptInRequired() {
        // The note text is set but hidden; the checkbox listener in onViewCreated shows it when
        // the user opts in.
        mNoteSeparator.setVisibility(View.VISIBLE);
        mScrollIndicator.setVisibility(View.VISIBLE);
        mPurchaseNoteLayout.setBackgroundColor(getContext().getResources().getColor(R.color.bg_medium));
        autoRenewCheckBoxContainer.setVisibility(View.VISIBLE);
        mPurchaseNoteTextView.setText(getString(R.string.credit_card_input_auto_renew_notify_membership_name, signUpPreferences.getMembershipName()));
        mPurchaseNoteTextView.setVisibility(View.GONE);
    }

    @Override
    public boolean isAutoRenewOptInRequested() {
        return autoRenewCheckBox.isChecked();
    }

    /**
     * Nothing changes when the card is not eligible. When eligible and a pass, the totals turn
     * white and bold, the price is redrawn with the provider's currency code and the row turns
     * dark green. When eligible but not a pass, the totals only turn bold and dark gray.
     */
    private void isCCEligible(boolean isEligible, boolean isAPass) {
        if (isEligible) {
            mPurchaseTotalTextView.setTypeface(null, Typeface.BOLD);
            mPurchaseTotalTextView.setTextColor(
                    isAPass ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.gray_dark));
            mTotalPriceTextView.setTypeface(null, Typeface.BOLD);
            mTotalPriceTextView.setTextColor(
                    isAPass ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.gray_dark));
            if (isAPass) {
                mTotalPriceTextView.setText(PriceUtils.getPriceStringWithDecimal(mPresenter.getPrice(), mConfigDataProvider.getCurrencyCode()));
                mTotalLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_dark));
            }
        }
    }

    @Override
    public void showError(int errorCode) {
        hideProgress();
        // Message selection for the code is delegated to mWrapper.
        mWrapper.showError(errorCode);
    }

    @Override
    public void onInvalidPhoneNumber() {
        hideProgress();
        DialogUtils.showInvalidPhoneNumberDialog(getActivity(), mUpdatePhoneNumberListener);
    }

    @Override
    public void onInvalidEmail() {
        hideProgress();
        DialogUtils.showInvalidEmailDialog(getActivity());
    }

    @Override
    public void onResolveInvalidPhoneNumber() {
        // Retries the purchase with whatever the fields hold now, after the phone number has been
        // fixed.
        onContinueClicked();
    }

    @Override
    public void showLogInError() {
        hideProgress();
        // Re-enables the continue button so the user can retry after a login failure.
        enableButton(true);
        DialogUtils.showErrorLogInDialog(mContext);
    }

    @Override
    public void showCountryFieldWithZip(boolean hasZip, boolean isAlphanumericZip, Country defaultCountry) {
        // The zip input type is numeric unless the country allows alphanumeric codes. Each label
        // is the countryCodeToEmoji result for the code, two spaces, then the country name.
        mHasZip = hasZip;
        if (hasZip) {
            mZipCodeEditText.setInputType(isAlphanumericZip ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
            mCountryWithZipLayout.setVisibility(View.VISIBLE);
            mCountryEditTextNoZip.setVisibility(View.GONE);
            mCountryEditTextWithZip.setText(String.format("%s  %s", StringExtensionsKt.countryCodeToEmoji(defaultCountry.getCode()), defaultCountry.getName()));
        } else {
            mCountryWithZipLayout.setVisibility(View.GONE);
            mCountryEditTextNoZip.setVisibility(View.VISIBLE);
            mCountryEditTextNoZip.setText(String.format("%s  %s", StringExtensionsKt.countryCodeToEmoji(defaultCountry.getCode()), defaultCountry.getName()));
        }
    }

    @Override
    public void hideProgress() {
        // A masked saved card stays disabled; only a card being typed is re-enabled.
        if (!mCreditCardNumberEditText.isMaskCreditCard()) {
            mCreditCardNumberEditText.setEnabled(true);
        }
    }

    @Override
    public void showProgress() {
        // Only the card number field is locked during a check; the purchase itself uses
        // showPurchaseProgress.
        mCreditCardNumberEditText.setEnabled(false);
    }

    @Override
    public void cancelPurchase() {
        // Leaves registration for the welcome screen and finishes the payment activity.
        startActivity(WelcomeActivity.newTaskIntent(mContext));
        getActivity().finish();
    }

    /**
     * Month listener: a valid month moves focus to the year field. getMonth returns null for empty
     * or non-numeric text, so "" gives null and "07" gives 7.
     */
    public class OnExpMonthValid implements ExpirationMonthEditText.OnValidMonthListener {

        @Override
        public void validMonth(boolean isValid) {
            if (isValid) {
                mExpirationYearEditText.requestFocus();
            }
        }

        @Override
        public Integer getMonth() {
            try {
               return Integer.parseInt(mExpirationMonthEditText.getText().toString());
            } catch (NumberFormatException e) {
               return null;
            }
        }

        @Override
        public void setValid(boolean isValid) {
            mExpirationMonthEditText.setValid(isValid);
        }
    }

    /**
     * Year listener: a valid year moves focus to the security code. getYear parses the same way as
     * getMonth, so an empty field gives null.
     */
    public class OnExpYearValid implements ExpirationYearEditText.OnValidYearListener {

        @Override
        public void validYear(boolean isValid) {
            if (isValid) {
                mSecurityCodeEditText.requestFocus();
            }
        }

        @Override
        public Integer getYear() {
            try {
               return Integer.parseInt(mExpirationYearEditText.getText().toString());
            } catch (NumberFormatException e) {
               return null;
            }
        }

        @Override
        public void setValid(boolean isValid) {
            mExpirationYearEditText.setValid(isValid);
        }
    }

    /**
     * When the typed number becomes valid, it starts the eligibility check, moves to the month
     * field, sizes the security code for this card and raises the keyboard.
     */
    private class OnCreditCardValid implements OnValidCreditCardListener{

        @Override
        public void isValid(boolean isValid) {
            if(isValid){
                mPresenter.checkIsEligibleCard(mCreditCardNumberEditText.getCardNumber());
                mExpirationMonthEditText.requestFocus();
                mSecurityCodeEditText.setLength(mCreditCardNumberEditText.securityCodeValid());
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mExpirationMonthEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }

    }

    @Override
    public void checkFields(Editable editable) {
        mPresenter.checkInput(mHolderEditText.getText().toString(), mCreditCardNumberEditText.isValidCreditCard(),
                mExpirationMonthEditText.isValidMonth(), mExpirationYearEditText.isValidYear(),
                mSecurityCodeEditText.isValid(), mZipCodeEditText.getText().toString(), mHasZip);
    }

    private void setCardForm(String cardNumber, String expMonth, String expYear, String cardHolder) {
        // If any saved value is empty, the form stays editable and only the number field gets
        // focus; otherwise the four fields are filled and locked.
        if (TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(expMonth) || TextUtils.isEmpty(expYear) || TextUtils.isEmpty(cardHolder)) {
            mCreditCardNumberEditText.requestFocus();
            return;
        }

        mCreditCardNumberEditText.setText(cardNumber);
        mExpirationMonthEditText.setText(expMonth);
        mExpirationYearEditText.setText(expYear);
        mHolderEditText.setText(cardHolder);

        enableCreditCardFields(false);
    }

    @Override
    public void enableButton(boolean active) {
        mContinueButton.setEnabled(active);
        // A disabled button is shown as pressed, and an enabled one as released.
        mContinueButton.setPressed(!active);
        mContinueButton.setClickable(active);
    }

    @Override
    public int holderTextLength() {
        return mHolderEditText.getText().length();
    }

    @Override
    public void useDifferentCard() {
        mCreditCardNumberEditText.setText("");
        mExpirationMonthEditText.setText("");
        mExpirationYearEditText.setText("");
        mSecurityCodeEditText.setText("");
        mZipCodeEditText.setText("");
        mHolderEditText.setText("");
        enableCreditCardFields(true);
        mCountryWithZipLayout.setVisibility(View.VISIBLE);
        mCreditCardNumberEditText.requestFocus();
    }

    @Override
    public void showUseDifferentCard(boolean active) {
        // The link is shown only when the presenter allows it; useDifferentCardClicked checks this
        // same visibility.
        mUseDifferentCardTextView.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    private void selectCountry(Country country) {
        mPresenter.selectCountry(country);
    }

    /**
     * Security code and zip are not included, so they stay editable even when a saved card locks
     * the other fields.
     */
    private void enableCreditCardFields(boolean active) {
        ViewExtensionsKt.setEnabledFocusable(mCreditCardNumberEditText, active);
        ViewExtensionsKt.setEnabledFocusable(mExpirationMonthEditText, active);
        ViewExtensionsKt.setEnabledFocusable(mExpirationYearEditText, active);
        ViewExtensionsKt.setEnabledFocusable(mHolderEditText, active);
    }

    @Override
    public void showPurchaseProgress(boolean purchasing) {
        if (purchasing) {
            DialogUtils.showProgressDialog(mProgressDialog, getActivity().getString(R.string.credit_card_input_completing_purchase));
        } else {
            DialogUtils.hideProgressDialog(mProgressDialog);
        }
    }
}

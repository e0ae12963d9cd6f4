/*
 * Drives a screen for viewing a saved payment card or entering a new one, acting as the View for a
 * presenter that decides which mode to show and whether the form may be saved. onCreate binds the
 * views, attaches the presenter, wires focus-advancing validity listeners on the card fields, and
 * merges the text-change streams of eight fields into a single subscription. On each edit, that
 * subscription passes a snapshot of every field's validity to presenter.checkInput, which replies
 * through enableButton. The presenter switches modes through setCreditCard, setApplePay and
 * updatePayment. mHasZip is the state shared between showCountryFieldWithZip and the validation
 * snapshot.
 */
package com.garvatro.citibike.ui.paymentinfo

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.country.Country
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.countryCodeToEmoji
import com.garvatro.citibike.extensions.setEnabledFocusable
import com.garvatro.citibike.extensions.textChangedObservable
import com.garvatro.citibike.ui.registration.signup.createaddress.CountryPicker
import com.garvatro.citibike.utils.DialogUtils
import com.garvatro.citibike.views.creditcard.CreditCardNumberEditText
import com.garvatro.citibike.views.creditcard.ExpirationMonthEditText
import com.garvatro.citibike.views.creditcard.ExpirationYearEditText
import com.garvatro.citibike.views.creditcard.OnValidCreditCardListener
import com.garvatro.citibike.views.creditcard.SecurityCodeEditText
import com.google.firebase.perf.metrics.AppStartTrace
import rx.Observable
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class PaymentInfoActivity : BaseActivity(), PaymentInfoMVP.View {
    @BindView(R.id.activity_payment_info_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.zipCodeEditText)
    lateinit var mZipCodeEditText: EditText

    @BindView(R.id.credit_card_layout)
    lateinit var mCreditCardLayout: View

    @BindView(R.id.apple_pay_layout)
    lateinit var mApplePayLayout: View

    @BindView(R.id.save_button)
    lateinit var mSaveButton: TextView

    @BindView(R.id.update_payment_textView)
    lateinit var mUpdatePaymentTextView: TextView

    @BindView(R.id.credit_card_form)
    lateinit var mCreditCardNumberEditText: CreditCardNumberEditText

    @BindView(R.id.expirationMonthEditText)
    lateinit var mExpirationMonthEditText: ExpirationMonthEditText

    @BindView(R.id.expirationYearEditText)
    lateinit var mExpirationYearEditText: ExpirationYearEditText

    @BindView(R.id.securityCodeEditText)
    lateinit var mSecurityCodeEditText: SecurityCodeEditText

    @BindView(R.id.card_holder_editText)
    lateinit var mHolderEditText: EditText

    @BindView(R.id.countryEditTextZip)
    lateinit var mCountryEditTextWithZip: TextView

    @BindView(R.id.countryEditTextNoZip)
    lateinit var mCountryEditTextNoZip: TextView

    @BindView((R.id.countryWithZipLayout))
    lateinit var mCountryWithZipLayout: View

    /**
     * Holds the merged text-change subscription so onDestroy can drop it in one call.
     */
    private val subscriptions = CompositeSubscription()
    @Inject lateinit var presenter: PaymentInfoMVP.Presenter
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Set only by showCountryFieldWithZip and read on every checkInput call, so validation always
     * sees the country most recently shown.
     */
    private var mHasZip: Boolean = false

    companion object {
        fun start(context: Context) {
            context.startActivity(PaymentInfoActivity.newIntent(context))
        }

        fun newIntent(from: Context): Intent {
            return Intent(from, PaymentInfoActivity::class.java)
        }

        val TAG = "PaymentInfoActivity"
    }

    /**
     * Order matters: views must be bound before any lateinit view is touched, and presenter must
     * already be injected by the time onCreateView runs, or Kotlin throws on the uninitialized
     * property.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.paymentinfo.PaymentInfoActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_info)
        ButterKnife.bind(this)
        onCreateActionBar(toolbar, getString(R.string.payment_info_view_title))

        // Created before presenter.onCreateView so that any showProgress or hideProgress call made
        // during attachment finds a dialog.
        mProgressDialog = ProgressDialog(this, R.style.DialogTheme)

        presenter.onCreateView(this)

        val onExpMonthValid = OnExpMonthValid()
        val onExpYearValid = OnExpYearValid()
        mCreditCardNumberEditText.setValidListener(OnCreditCardValid())
        // Both fields share the same two listener instances, each receiving its own listener first
        // and the other field's second.
        mExpirationMonthEditText.setValidListener(onExpMonthValid, onExpYearValid)
        mExpirationYearEditText.setValidListener(onExpYearValid, onExpMonthValid)

        val creditcartchanges = mCreditCardNumberEditText.textChangedObservable()
        val monthchanges = mExpirationMonthEditText.textChangedObservable()
        val yearchanges = mExpirationYearEditText.textChangedObservable()
        val securitycodechanges = mSecurityCodeEditText.textChangedObservable()
        val zipchnages = mZipCodeEditText.textChangedObservable()
        val holderchanges = mHolderEditText.textChangedObservable()
        val countrychanges = mCountryEditTextNoZip.textChangedObservable()
        val countrychangeswithzip = mCountryEditTextWithZip.textChangedObservable()

        // The emitted values are ignored; any edit in any of these fields simply triggers a fresh
        // read of all fields. The two country views are included because showCountryFieldWithZip
        // rewrites their text when the country changes.
        val subscription = Observable.merge(creditcartchanges, monthchanges, yearchanges,
                securitycodechanges, zipchnages, holderchanges, countrychanges, countrychangeswithzip)
                .subscribe {
                    presenter.checkInput(mHolderEditText.text.toString(), mCreditCardNumberEditText.isValidCreditCard(),
                            mExpirationMonthEditText.isValidMonth(), mExpirationYearEditText.isValidYear(),
                            mSecurityCodeEditText.isValid(), mZipCodeEditText.text.toString(),
                            mHasZip)
                }
        subscriptions.add(subscription)
    }

    override fun onDestroy() {
        // Unsubscribing first stops further checkInput calls from reaching a presenter that is
        // about to detach; clear() also leaves the composite reusable.
        subscriptions.clear()
        presenter.onDestroyView()
        // Dismissing here keeps a visible dialog from outliving its window.
        mProgressDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Read-only display of a stored card: the number is masked, the security code and both country
     * rows are hidden, and the Save button is swapped for the update-payment link.
     */
    override fun setCreditCard(creditCardNumber: String, creditCardExpMonth: String, creditCardExpYear: String,
                               creditCardHolderName: String) {
        mCreditCardLayout.visibility = View.VISIBLE
        mApplePayLayout.visibility = View.GONE

        mCreditCardNumberEditText.setIsMaskCreditCard(true)
        mSecurityCodeEditText.visibility = View.GONE
        mCountryWithZipLayout.visibility = View.GONE
        mCountryEditTextNoZip.visibility = View.GONE

        setCardForm(creditCardNumber, creditCardExpMonth, creditCardExpYear, creditCardHolderName)

        mUpdatePaymentTextView.visibility = View.VISIBLE
        mSaveButton.visibility = View.GONE
    }

    /**
     * Fills only the holder name and leaves the other card fields and the country rows untouched.
     */
    override fun setCardHolderName(name: String) {
        mCreditCardLayout.visibility = View.VISIBLE
        mApplePayLayout.visibility = View.GONE
        mHolderEditText.setText(name)

        mUpdatePaymentTextView.visibility = View.VISIBLE
        mSaveButton.visibility = View.GONE
    }

    override fun setApplePay() {
        mCreditCardLayout.visibility = View.GONE
        mApplePayLayout.visibility = View.VISIBLE

        mUpdatePaymentTextView.visibility = View.VISIBLE
        mSaveButton.visibility = View.GONE
    }

    /**
     * For example, hasZip = true with isZipAlphanumeric = false gives a numeric keyboard and shows
     * the with-zip row; hasZip = false shows only the no-zip country view, and the zip input type
     * is left as it was.
     */
    override fun showCountryFieldWithZip(hasZip: Boolean, isZipAlphanumeric: Boolean, country: Country) {
        mHasZip = hasZip
        if (hasZip) {
            mZipCodeEditText.inputType = if (isZipAlphanumeric) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_NUMBER
            mCountryWithZipLayout.visibility = View.VISIBLE
            mCountryEditTextNoZip.visibility = View.GONE
            // If country.code is null, the flag is left empty and only the name shows.
            val text = String.format("%s  %s", country.code.countryCodeToEmoji(), country.name)
            mCountryEditTextWithZip.text = text
        } else {
            mCountryWithZipLayout.visibility = View.GONE
            mCountryEditTextNoZip.visibility = View.VISIBLE
            val textNoZip = String.format("%s  %s", country.code.countryCodeToEmoji(), country.name)
            mCountryEditTextNoZip.text = textNoZip
        }
    }

    override fun hideProgress() {
        // A masked card stays disabled after loading, since showProgress disables the number field
        // unconditionally and only an unmasked form is re-enabled here.
        if (!mCreditCardNumberEditText.isMaskCreditCard) {
            mCreditCardNumberEditText.isEnabled = true
        }
        mProgressDialog?.let { DialogUtils.hideProgressDialog(it) }
    }

    override fun showProgress(resId: Int) {
        mCreditCardNumberEditText.isEnabled = false
        mProgressDialog?.let { DialogUtils.showProgressDialog(it, getString(resId)) }
    }

    override fun enableButton(enable: Boolean) {
        mSaveButton.isEnabled = enable
        // Marking the button pressed while it is disabled gives it a distinct look; all three
        // flags flip together from the single enable value.
        mSaveButton.isPressed = !enable
        mSaveButton.isClickable = enable
    }

    override fun showError(resId: Int) {
        // Hides the progress dialog first so the error dialog is not shown beneath it, and
        // re-enables the number field for an unmasked form.
        hideProgress()
        DialogUtils.showInfoDialog(this, getString(R.string.alert_title_error), getString(resId))
    }

    @OnClick(R.id.country_textView, R.id.country_textView2)
    fun onCountryPickerClicked() {
        // When the presenter has no country list yet, the tap does nothing.
        if (presenter.getCountries() != null) {
            val dialogFragment = CountryPicker.newInstance()
            dialogFragment.setCountriesList(presenter.getCountries()!!)
            dialogFragment.setListener(object : CountryPicker.CountryPickerListener {
                // The choice goes to the presenter, which is expected to answer through
                // showCountryFieldWithZip; the picker closes itself after forwarding.
                override fun onSelectCountry(country: Country) {
                    presenter.selectCountry(country)
                    dialogFragment.dismiss()
                }
            })
            dialogFragment.show(supportFragmentManager, "COUNTRY_PICKER")
        }
    }

    /**
     * Turns the read-only card view into an empty editable form. Masking is turned off before the
     * number is cleared, so the field is blank in its normal mode, and focus starts the entry
     * chain at the card number.
     */
    override fun updatePayment() {
        mCreditCardLayout.visibility = View.VISIBLE
        mApplePayLayout.visibility = View.GONE

        mCreditCardNumberEditText.setIsMaskCreditCard(false)
        mCreditCardNumberEditText.setText("")
        mExpirationMonthEditText.setText("")
        mExpirationYearEditText.setText("")
        mSecurityCodeEditText.setText("")
        mZipCodeEditText.setText("")
        mHolderEditText.setText("")
        enableCreditCardFields(true)
        mSecurityCodeEditText.visibility = View.VISIBLE
        // The with-zip country row is shown here whatever mHasZip currently holds.
        mCountryWithZipLayout.visibility = View.VISIBLE
        mCreditCardNumberEditText.requestFocus()

        mUpdatePaymentTextView.visibility = View.GONE
        mSaveButton.visibility = View.VISIBLE
    }

    @OnClick(R.id.update_payment_textView)
    fun updatePaymentClicked() {
        presenter.updatePayment()
    }

    @OnClick(R.id.save_button)
    fun onSaveClicked() {
        // The card number comes from the field's cardNumber property rather than its displayed
        // text, while every other value is passed as raw text. No validity check is repeated here;
        // Save is gated by enableButton.
        presenter.savePayment(mZipCodeEditText.text.toString(), mSecurityCodeEditText.text.toString(),
                mHolderEditText.text.toString(), mCreditCardNumberEditText.cardNumber,
                mExpirationMonthEditText.text.toString(), mExpirationYearEditText.text.toString())
    }

    private fun setCardForm(creditCardNumber: String, creditCardExpMonth: String, creditCardExpYear: String, creditCardHolderName: String) {
        // All four values must be non-empty for the card to be shown. For example, with an empty
        // holder name nothing is filled, the fields keep their current enabled state, and only
        // focus moves to the number field.
        if (!TextUtils.isEmpty(creditCardNumber) && !TextUtils.isEmpty(creditCardExpMonth) &&
                !TextUtils.isEmpty(creditCardExpYear) && !TextUtils.isEmpty(creditCardHolderName)) {
            mCreditCardNumberEditText.setText(creditCardNumber)
            mExpirationMonthEditText.setText(creditCardExpMonth)
            mExpirationYearEditText.setText(creditCardExpYear)
            mHolderEditText.setText(creditCardHolderName)
            enableCreditCardFields(false)
        } else {
            mCreditCardNumberEditText.requestFocus()
        }
    }

    /**
     * Covers the five card fields only; the zip field and the country views are never disabled by
     * this method.
     */
    private fun enableCreditCardFields(enable: Boolean) {
        mCreditCardNumberEditText.setEnabledFocusable(enable)
        mExpirationMonthEditText.setEnabledFocusable(enable)
        mExpirationYearEditText.setEnabledFocusable(enable)
        mSecurityCodeEditText.setEnabledFocusable(enable)
        mHolderEditText.setEnabledFocusable(enable)
    }

    /**
     * Starts the focus chain: once the number is valid, focus jumps to the expiry month. The
     * security code length is taken from the number field, and the soft keyboard is requested for
     * the month field.
     */
    private inner class OnCreditCardValid : OnValidCreditCardListener {
        override fun isValid(valid: Boolean) {
            if (valid) {
                mExpirationMonthEditText.requestFocus()
                mSecurityCodeEditText.setLength(mCreditCardNumberEditText.securityCodeValid())
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(mExpirationMonthEditText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    inner class OnExpMonthValid : ExpirationMonthEditText.OnValidMonthListener {
        /**
         * Parses the month text. For example, "07" gives 7, while an empty or non-numeric entry
         * gives null through the caught NumberFormatException.
         */
        override fun getMonth(): Int? {
            try {
                return Integer.valueOf(mExpirationMonthEditText.text.toString())
            } catch (e: NumberFormatException) {
                return null
            }

        }

        override fun setValid(valid: Boolean) {
            mExpirationMonthEditText.setValid(valid)
        }

        override fun validMonth(validMonth: Boolean) {
            // Advances focus to the year only on a valid month; an invalid month leaves focus in
            // place.
            if (validMonth) {
                mExpirationYearEditText.requestFocus()
            }
        }
    }


    inner class OnExpYearValid : ExpirationYearEditText.OnValidYearListener {
        /**
         * Same parsing as getMonth: "2027" gives 2027, while "" or partial non-numeric text gives
         * null.
         */
        override fun getYear(): Int? {
            try {
                return Integer.valueOf(mExpirationYearEditText.text.toString())
            } catch (e: NumberFormatException) {
                return null
            }

        }

        override fun setValid(valid: Boolean) {
            mExpirationYearEditText.setValid(valid)
        }

        override fun validYear(validYear: Boolean) {
            if (validYear) {
                // Ends the automatic chain number → month → year → security code; the holder and
                // zip fields are reached by hand.
                mSecurityCodeEditText.requestFocus()
            }
        }
    }

    /**
     * Builds this screen's Dagger component from the application component and immediately injects
     * the activity into it, which is what fills presenter before use.
     */
    override fun createActivityComponent(): BaseActivityComponent {
        return DaggerPaymentInfoActivityComponent.builder()
                .appComponent(PolarisApplication.getAppComponent(application))
                .activityModule(ActivityModule(this))
                .paymentInfoActivityModule(PaymentInfoActivityModule())
                .build().apply {
                    inject(this@PaymentInfoActivity)
                }
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.paymentinfo.PaymentInfoActivity")
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.paymentinfo.PaymentInfoActivity")
        super.onStart()
    }

}

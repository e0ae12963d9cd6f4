/*
 * Runs the account-creation screen, where the user enters an email and phone number and can opt in
 * to correspondence. Dagger fills the injected fields in injectComponent, and onViewCreated then
 * gives the presenter its wrapper and this view. While the fragment is resumed, each edit to
 * either field is streamed to the presenter. The presenter answers through the View methods, which
 * show or hide the "account exists" link, enable the continue button, show progress and report
 * errors. The subscriptions are made in onResume and cleared in onPause, so they only live while
 * the fragment is in the foreground.
 */
package com.garvatro.citibike.ui.registration.signup.createaccount

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.extensions.textChangedObservable
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.registration.RegistrationFragment
import com.garvatro.citibike.ui.registration.signup.SignUpActivity
import com.garvatro.citibike.ui.registration.signup.SignUpActivityComponent
import com.garvatro.citibike.views.PhoneEditText

import rx.Subscription
import rx.subscriptions.CompositeSubscription

import javax.inject.Inject

class CreateAccountFragment : RegistrationFragment(),
                               CreateAccountMVP.View {

  companion object{
    /**
     * Takes no arguments, since all the screen's data arrives through the injected presenter.
     */
    @JvmStatic fun newInstance(): CreateAccountFragment{
      return CreateAccountFragment()
    }
  }

  @BindView(R.id.used_email_textview)
  lateinit var accountExistsTextView: TextView

  @BindView(R.id.correspondence_checkbox_container)
  lateinit var checkboxContainer: LinearLayout

  @BindView(R.id.correspondence_checkbox)
  lateinit var checkBox: CheckBox

  @BindView(R.id.new_phone)
  lateinit var phoneEditText: PhoneEditText

  @BindView(R.id.new_email)
  lateinit var emailEditText: EditText

  @BindView(R.id.input_layout_email)
  lateinit var emailInputLayout: TextInputLayout

  @Inject
  lateinit var resProvider: ResProvider
  @Inject
  lateinit var presenter: CreateAccountMVP.Presenter

  // Opens the login screen with the entered email when the "log in" link is tapped
  private val clickableSpan = object : ClickableSpan() {
    override fun onClick(widget: View) {
      // Passes the current email text to the presenter, or an empty string when the field has no
      // text.
      presenter.goToLogin(getEmailString())
    }
  }

  /**
   * Holds the two text-change subscriptions; clear() unsubscribes them but leaves the composite
   * usable, so onResume can add new ones each time.
   */
  private val subscriptions: CompositeSubscription = CompositeSubscription()

  override fun isCorrespondenceOptInRequested(): Boolean {
    return checkBox.isChecked
  }

  override fun getEmailBlacklistedCharacters(): Array<String> {
    return resources.getStringArray(R.array.email_character_blacklist)
  }

  @Inject
  lateinit var wrapper: CreateAccountFragmentWrapper

  /**
   * Falls back to an empty string when the field's text is null.
   */
  private fun getEmailString(): String {
    var email = ""
    if (emailEditText.text != null) {
      email = emailEditText.text.toString()
    }
    return email
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_create_account, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    retainInstance = false
    setCorrespondenceOptInView()
    // The wrapper is given to the presenter before the view is attached, so it is already set when
    // the presenter starts working with this view.
    presenter.setWrapper(wrapper)
    presenter.onCreateView(this)
    createAccountExistsTextView()
  }

  override fun onResume() {
    super.onResume()
    emailEditText.requestFocus()
    // An email change sends the new email together with the phone field's current text, while a
    // phone change sends only the phone.
    var subscription: Subscription = emailEditText.textChangedObservable().subscribe { email->
      presenter.onEmailChanged(email, phoneEditText.text.toString())
    }
    subscriptions.add(subscription)

    subscription = phoneEditText.textChangedObservable().subscribe { phone->
      presenter.onPhoneNumberChanged(phone)
    }
    subscriptions.add(subscription)
  }

  override fun onPause() {
    super.onPause()
    // Clearing here stops callbacks while paused and keeps the next onResume from stacking a
    // second pair of listeners.
    subscriptions.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter.onDestroyView()
  }

  @OnClick(R.id.btn_continue)
  fun onContinueClick() {
    val email = emailEditText.text.toString()
    presenter.onContinueClick(email, phoneEditText.text.toString())
  }

  private fun setCorrespondenceOptInView() {
    visible(checkboxContainer, resProvider.correspondenceOptInRequired())
  }

  override fun isEmailAvailable(available: Boolean) {
    // The login link shows only when the email is taken, and the continue button is enabled only
    // when it is free.
    visible(accountExistsTextView, !available)
    enableButton(available)
  }

  /**
   * When the flag is true a generic error toast is shown; when it is false, an invalid-email toast
   * is shown.
   */
  override fun validationError(genericError: Boolean) {
    if (genericError) {
      Toast.makeText(context, R.string.alert_message_generic_error, Toast.LENGTH_SHORT).show()
    } else if (!genericError) {
      Toast.makeText(context, R.string.email_and_phone_email_invalid, Toast.LENGTH_SHORT).show()
    }
  }

  override fun showProgress(show: Boolean) {
    // Both fields are locked while progress is shown. The cast throws if the host activity is not
    // a SignUpActivity.
    emailEditText.isEnabled = !show
    phoneEditText.isEnabled = !show
    if (show) {
      (activity as SignUpActivity).showProgress()
    } else if (!show) {
      (activity as SignUpActivity).hideProgress()
    }
  }

  override fun enableButton(enabled: Boolean) {
    buttonEnable(enabled)
  }

  override fun setEmail(email: String) {
    emailEditText.setText(email)
  }

  override fun disableEmailEditing() {
    // Stops taps, long presses and focus on the email field, then moves focus to the phone field.
    emailEditText.isClickable = false
    emailEditText.isLongClickable = false
    emailEditText.isFocusable = false
    phoneEditText.requestFocus()
  }

  override fun setPhone(phone: String) {
    phoneEditText.setText(phone)
    // Reads the text back from the field rather than passing the phone argument, so the presenter
    // gets exactly what the PhoneEditText holds.
    presenter.onPhoneNumberChanged(phoneEditText.text.toString())
  }

  private fun createAccountExistsTextView() {
    val loginString = getString(R.string.login_view_login_button)
    val accountExistsEmailText = getString(R.string.email_and_phone_email_already_used, getString(R.string.account_type), loginString)
    val spanString = SpannableStringBuilder(accountExistsEmailText)
    // The span covers the first occurrence of the login label inside the formatted message. For
    // example, a 6-character label starting at index 24 is spanned over indices 24 to 30.
    spanString.setSpan(clickableSpan, accountExistsEmailText.indexOf(loginString), accountExistsEmailText.indexOf(loginString) + loginString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    accountExistsTextView.text = spanString
    // A LinkMovementMethod is needed for the ClickableSpan to receive taps.
    accountExistsTextView.movementMethod = LinkMovementMethod.getInstance()
  }

  override fun injectComponent(baseActivityComponent: BaseActivityComponent,
                               fragmentModule: FragmentModule,
                               savedInstanceState: Bundle?) {
    // The cast needs the host component to be a SignUpActivityComponent. Building the component
    // and calling inject fills every @Inject field on this fragment.
    DaggerCreateAccountFragmentComponent.builder()
        .signUpActivityComponent(baseActivityComponent as SignUpActivityComponent)
        .fragmentModule(fragmentModule)
        .createAccountFragmentModule(CreateAccountFragmentModule())
        .build()
        .inject(this)
  }
}

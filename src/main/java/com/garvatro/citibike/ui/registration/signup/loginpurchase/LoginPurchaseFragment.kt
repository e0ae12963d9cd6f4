/*
 * A login step inside the sign-up flow: the fragment takes an email and password, passes them to
 * the presenter, and reacts to the presenter's callbacks by showing errors or progress, or by
 * starting the next activity. The presenter is attached in onViewCreated and detached in
 * onDestroyView. Listening for field edits runs only between onResume and onPause, through a
 * reusable CompositeSubscription. Entered credentials are kept in Optionals so they survive
 * recreation through onSaveInstanceState and setOptionals. The presenter and resProvider are
 * lateinit, so injectComponent must run before onViewCreated.
 */
package com.garvatro.citibike.ui.registration.signup.loginpurchase

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.garvatro.citibike.R
import com.garvatro.citibike.StateMaintainer
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.extensions.textChangedObservable
import com.garvatro.citibike.ui.login.LoginActivity
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.registration.RegistrationFragment
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import com.garvatro.citibike.ui.registration.signup.SignUpActivity
import com.garvatro.citibike.ui.registration.signup.SignUpActivityComponent
import com.garvatro.citibike.utils.AlertDialogBuilder
import com.garvatro.citibike.utils.DialogUtils
import com.garvatro.citibike.views.WebViewActivity
import com.google.common.base.Optional
import java.net.HttpURLConnection
import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

class LoginPurchaseFragment : RegistrationFragment(), LoginPurchaseMVP.View {

  companion object {
    private const val PASS_KEY = "pass"
    /**
     * Public because it serves two roles: the saved-state key, and the argument key that
     * onViewCreated reads to prefill the email.
     */
    const val EMAIL_KEY = "login"

    @JvmStatic
    fun newInstance(): LoginPurchaseFragment {
      return LoginPurchaseFragment()
    }
  }

  lateinit var mStateMaintainer: StateMaintainer
  lateinit var presenter: LoginPurchaseMVP.Presenter

  @BindView(R.id.email_editText)
  lateinit var emailEditText: EditText

  @BindView(R.id.password_editText)
  lateinit var passwordEditText: TextInputEditText

  @BindView(R.id.login_error_textview)
  lateinit var loginErrorTextView: TextView

  /**
   * Absent until the user taps continue or saved state restores a non-empty value, and only
   * present values are written to outState.
   */
  private var login: Optional<String> = Optional.absent()
  private var password: Optional<String> = Optional.absent()
  private val subscriptions = CompositeSubscription()

  lateinit var resProvider: ResProvider

  private var progressDialog: ProgressDialog? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // A fresh dialog is made each time the view is inflated, and onDestroyView dismisses it.
    progressDialog = ProgressDialog(activity, R.style.DialogTheme)
    return inflater.inflate(R.layout.fragment_login_purchase, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.onViewCreated(this)
    // Missing keys fall back to emptyString(), and setOptionals writes only non-empty values, so
    // an absent key leaves that field and its Optional unchanged.
    savedInstanceState?.apply {
      setOptionals(savedInstanceState.getString(EMAIL_KEY, emptyString()), savedInstanceState.getString(PASS_KEY, emptyString()))
    }
    // This runs after the restore, so an email passed in arguments replaces the restored text in
    // the field, while the login Optional keeps the restored value.
    arguments?.apply {
      emailEditText.setText(getString(EMAIL_KEY))
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    if (login.isPresent) {
      outState.putString(EMAIL_KEY, login.get())
    }
    if (password.isPresent) {
      outState.putString(PASS_KEY, password.get())
    }
  }

  override fun onResume() {
    super.onResume()
    // When the email is already filled, for example from arguments, focus jumps straight to the
    // password.
    if (emailEditText.text.isNotEmpty()) {
      passwordEditText.isFocusable = true
      passwordEditText.requestFocus()
    }
    // Runs on every resume, so the presenter can answer at once through one of the loggedInUser
    // callbacks.
    presenter.checkIsLoggedIn()
    // Re-validate the form whenever either field changes
    val fieldsObservable: Subscription = Observable.merge(emailEditText.textChangedObservable(), passwordEditText.textChangedObservable()).subscribe {
      // Hides a stale login error as soon as the user edits either field.
      loginErrorTextView.visible(false)
      presenter.checkFields(emailEditText.text.toString(), passwordEditText.text.toString())
    }
    subscriptions.add(fieldsObservable)

  }

  override fun onPause() {
    super.onPause()
    // clear() unsubscribes but leaves the composite usable, so the next onResume can add a new
    // field subscription.
    subscriptions.clear()
  }

  override fun onDestroyView() {
    // Dismisses while the view still exists; the presenter is detached only after super returns.
    progressDialog?.dismiss()
    super.onDestroyView()
    presenter.onDestroyView()
  }

  override fun setOptionals(username: String, password: String) {
    if (username.isNotEmpty()) {
      login = Optional.of(username)
      emailEditText.setText(username)
    }
    if (password.isNotEmpty()) {
      this.password = Optional.of(password)
      passwordEditText.setText(password)
    }
  }

  override fun showLoginError(error: PolarisException) {
    // 401 shows the wrong-credentials text inline, 410 asks the user to update the password, and
    // any other status shows a generic login-error dialog. Each dialog is shown only while an
    // activity is attached.
    when (error.httpStatusCode) {
      HttpURLConnection.HTTP_UNAUTHORIZED -> {
        loginErrorTextView.setText(R.string.login_view_incorrect_email_password)
        loginErrorTextView.visible(true)
      }
      HttpURLConnection.HTTP_GONE -> activity?.let {
        DialogUtils.showInfoDialog(it,
            R.string.login_view_please_update_password_title,
            R.string.login_view_please_update_password)
      }
      else -> activity?.let {
        DialogUtils.showLoginErrorDialog(it)
      }
    }
  }

  override fun loggedInUserCreditCard() {
    startActivity(SignUpActivity.newIntent(context))
  }

  override fun loggedInUserValidMembership() {
    activity?.let { DialogUtils.showValidMembershipMessage(it) }
  }

  override fun loggedInUserAlreadyMember() {
    // Opens product selection with the flag set to true, then finishes the host activity.
    startActivity(context?.let { SelectProductActivity.newIntent(it, true) })
    finishView()
  }

  override fun onlyAccountHolderCanPurchase() {
    activity?.let {
      AlertDialogBuilder.with(it).setMessage(R.string.only_account_holder_can_purchase_login)
          .setPositiveBtnText(android.R.string.ok)
          .setPositiveBtnStartActivityFinishActivityAffinity(Intent(it, MainActivity::class.java)).show()
    }
  }

  override fun finishRegistrationProcess() {
    startActivity(SignUpActivity.newIntent(context))
  }

  override fun finishView() {
    activity?.finish()
  }

  override fun enableButton(enable: Boolean) {
    buttonEnable(enable)
  }

  override fun hideProgress() {
    progressDialog?.let { DialogUtils.hideProgressDialog(it) }
    // Re-enables both fields and the button whatever checkFields last decided, until the next text
    // change checks the fields again.
    disableFieldsAndButton(false)
  }

  override fun showProgress() {
    progressDialog?.let { DialogUtils.showProgressDialog(it, activity?.getString(R.string.login_view_logging_in)) }
    disableFieldsAndButton(true)
  }

  @OnClick(R.id.continue_button)
  fun onContinueClick() {
    // Takes the current text into the Optionals, even if empty, so it is saved on rotation before
    // the presenter's login call.
    login = Optional.of(emailEditText.text.toString())
    password = Optional.of(passwordEditText.text.toString())
    presenter.login(login.get(), password.get())
  }

  @OnClick(R.id.forgot_password)
  fun forgotPasswordOnClick() {
    // resProvider chooses between a web page and the in-app forgot-password flow of LoginActivity.
    if (resProvider.isForgotPasswordLinkEnabled()) {
      context?.let { WebViewActivity.start(it, getString(R.string.forgot_password_title), getString(R.string.forgot_password_website), WebViewActivity.ReturnIcon.CLOSE) }
    } else {
      startActivity(context?.let { LoginActivity.newForgotPasswordIntent(it) })
    }
  }

  private fun disableFieldsAndButton(disabled: Boolean) {
    // Passing true locks both fields and the continue button while a login is in progress.
    emailEditText.isEnabled = !disabled
    passwordEditText.isEnabled = !disabled
    buttonEnable(!disabled)
  }

  override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
    // The cast requires the host activity's component to be a SignUpActivityComponent; any other
    // component throws ClassCastException.
    return DaggerLoginPurchaseFragmentComponent.builder()
        .signUpActivityComponent(baseActivityComponent as SignUpActivityComponent)
        .build()
        .inject(this)
  }

}

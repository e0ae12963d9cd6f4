/*
 * Shows the login screen and hands credentials to an injected presenter, which answers through the
 * LoginMVP.View callbacks with empty-field errors, progress changes, success or failure. The
 * injector fills the presenter and helpers, and ButterKnife annotations bind the widgets.
 * onViewCreated then attaches the presenter, restores saved credentials and the progress flag, and
 * reapplies that flag to the dialog. The progress flag and the stored credentials survive
 * configuration changes through onSaveInstanceState. On success the main screen starts, and the
 * "source" argument decides whether this activity, or this activity and those beneath it, also
 * finish.
 */
package com.garvatro.citibike.ui.login

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.BuildConfig
import com.garvatro.citibike.R
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.extensions.safeGetString
import com.garvatro.citibike.extensions.setColor
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.login.forgotPassword.ForgotPasswordFragment
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import com.garvatro.citibike.utils.DialogUtils
import com.garvatro.citibike.views.WebViewActivity
import com.google.common.base.Optional

import javax.inject.Inject

class LoginFragment : BaseFragment(), LoginMVP.View {

    companion object {
        private val LOGIN_KEY = "login"
        private val PASS_KEY = "pass"
        private val SHOW_PROGRESS_KEY = "progress"

        fun newInstance(): LoginFragment {
            return LoginFragment()
        }

        /**
         * Stores source under "source", which onLoginComplete reads: "welcome" finishes the
         * activity and those beneath it, "map" finishes only this activity, and any other value or
         * no argument leaves it open.
         */
        fun newInstance(source: String): LoginFragment {
            var bundle = Bundle()
            bundle.putString("source", source)
            var fragment = LoginFragment()
            fragment.arguments = bundle
            return fragment
        }

        private val TAG = "LoginFragment"
    }

    @Inject lateinit var presenter: LoginMVP.Presenter
    @Inject lateinit var userPreferences: UserPreferences
    @BindView(R.id.fragment_login_type_tv) lateinit var appVersionTv: TextView
    @BindView(R.id.login_input_layout) lateinit var loginInputLayout: TextInputLayout
    @BindView(R.id.password_input_layout) lateinit var passwordInputLayout: TextInputLayout
    @BindView(R.id.login_editText) lateinit var loginEditText: TextInputEditText
    @BindView(R.id.password_editText) lateinit var passwordEditText: TextInputEditText
    @Inject lateinit var resProvider: ResProvider
    @Inject lateinit var memberData: MemberData
    @Inject lateinit var mFragmentManager: FragmentManager

    /**
     * Rebuilt in onCreateView for the current activity each time the view is created, and
     * dismissed in onDestroyView.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Both stay absent until setOptionals runs, and onSaveInstanceState writes only present
     * values, so absent ones leave no key in the bundle.
     */
    private var login: Optional<String> = Optional.absent()
    private var password: Optional<String> = Optional.absent()
    /**
     * Mirrors whether the progress dialog should be visible; it is saved and restored so a
     * rotation during login shows the dialog again.
     */
    private var showProgress: Boolean = false

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        progressDialog = ProgressDialog(activity, R.style.DialogTheme)
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onResume() {
        super.onResume()
        // A non-empty reset email fills the login field and moves focus to the password field.
        val resetEmail = userPreferences.getResetEmail()
        if (resetEmail.isNotEmpty()) {
            loginEditText.setText(resetEmail)
            passwordEditText.isFocusable = true
            passwordEditText.requestFocus()
        }
        val activity = activity
        if (activity != null) {
            // The host must be an AppCompatActivity, or this cast throws.
            val supportActionBar = (activity as AppCompatActivity).supportActionBar
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true)
                val drawable = ContextCompat.getDrawable(activity, R.drawable.ic_back)
                drawable?.setColor(activity, R.color.black)
                supportActionBar.setHomeAsUpIndicator(drawable)
                supportActionBar.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.white))
                supportActionBar.elevation = 4f
                supportActionBar.title = getString(R.string.login_view_login_button)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The instance is kept across configuration changes, so injected fields and flags persist
        // while only the view is rebuilt.
        retainInstance = true
        presenter.onCreateView(this)

        if (savedInstanceState != null) {
            // Reads back what onSaveInstanceState wrote; getBoolean gives false when the progress
            // key is missing.
            setOptionals(savedInstanceState.safeGetString(LOGIN_KEY), savedInstanceState.safeGetString(PASS_KEY))
            showProgress = savedInstanceState.getBoolean(SHOW_PROGRESS_KEY)
        }

        // Reapplies the flag to the dialog just created in onCreateView, so a login still running
        // after rotation shows its spinner again.
        showProgress(showProgress)
        attachTextChangeListeners()
        setupFlavorTextView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (login.isPresent) outState.putString(LOGIN_KEY, login.get())
        if (password.isPresent) outState.putString(PASS_KEY, password.get())
        outState.putBoolean(SHOW_PROGRESS_KEY, showProgress)
    }

    override fun onDestroy() {
        // Pairs with presenter.onCreateView in onViewCreated, but runs only when the fragment
        // itself is destroyed, not on each view teardown.
        presenter.onDestroyView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The dialog belongs to the old activity. onViewCreated shows the new one from the flag.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    @OnClick(R.id.login_button)
    fun onLoginButtonClick() {
        // The raw text is passed unchecked; the presenter decides emptiness and calls
        // areInputsEmpty.
        val username = loginEditText.text.toString()
        val password = passwordEditText.text.toString()
        presenter.login(username, password)
    }

    @OnClick(R.id.forgot_password_button)
    fun onForgotPasswordClick() {
        // Either opens the reset page in a web view, or pushes ForgotPasswordFragment into the
        // container with a back-stack entry so Back returns here.
        if (resProvider.isForgotPasswordLinkEnabled()) {
            context?.let {
                val title = getString(R.string.forgot_password_title)
                val url = getString(R.string.forgot_password_website)
                WebViewActivity.start(it, title, url)
            }
        } else {
            mFragmentManager.beginTransaction()
                    .replace(R.id.container, ForgotPasswordFragment.newInstance())
                    .addToBackStack(null)
                    .commit()
        }
    }

    /**
     * Sets errors only for the empty fields; the text watchers clear each error on the next edit
     * of its field.
     */
    override fun areInputsEmpty(loginInputEmpty: Boolean, passwordInputEmpty: Boolean) {
        if (loginInputEmpty) loginInputLayout.error = getString(R.string.login_view_empty_field_error)
        if (passwordInputEmpty) passwordInputLayout.error = getString(R.string.login_view_empty_field_error)
    }

    override fun setOptionals(username: String, password: String) {
        login = Optional.of(username)
        this.password = Optional.of(password)
    }

    /**
     * The flag is recorded before the dialog is touched, so it is saved correctly even when
     * progressDialog is null.
     */
    override fun showProgress(shouldShowProgress: Boolean) {
        showProgress = shouldShowProgress
        if (shouldShowProgress) {
            progressDialog?.let { DialogUtils.showProgressDialog(it, activity?.getString(R.string.login_view_logging_in)) }
        } else {
            progressDialog?.let { DialogUtils.hideProgressDialog(it) }
        }
    }

    override fun onLoginComplete() {
        context?.let {
            MainActivity.startActivity(it)
        }
        // With source "map" the main screen starts and this activity finishes; with a missing
        // argument, source becomes "" and nothing is finished.
        val source = arguments?.getString("source") ?: ""
        when (source) {
            "welcome" -> {
                activity?.finishAffinity()
            }
            "map" -> {
                activity?.finish()
            }
        }
    }

    override fun onLoginError(polarisException: PolarisException) {
        // The order matters: status codes are checked before the tag, so a 401 that also carries
        // PLAY_SERVICES shows the inline password error, not the services dialog.
        if (polarisException.httpStatusCode == 410) {
            // Ask the user to update the password before logging in again
            val activity: Activity? = activity
            if (activity != null) DialogUtils.showInfoDialog(activity, R.string.login_view_please_update_password_title, R.string.login_view_please_update_password)
        } else if (polarisException.httpStatusCode == 401) {
            // A 401 shows as an inline error under the password field instead of a dialog.
            passwordInputLayout.error = getString(R.string.login_view_incorrect_email_password)
        } else if (polarisException.isTagged("PLAY_SERVICES")) {
            val activity: Activity? = activity
            if (activity != null) DialogUtils.showMissingPlayServicesDialogIfNeeded(activity)
        } else {
            // Alert on error, generic error message
            val activity: Activity? = activity
            if (activity != null) DialogUtils.showLoginErrorDialog(activity)
        }
    }

    override fun onBecomeMember() {
        // Clears the typed password before leaving for registration; the !! throws if the field
        // has no text object.
        passwordEditText.text!!.clear()
        startActivity(SelectProductActivity.newIntent(activity as Context))
    }

    private fun setupFlavorTextView() {
        // For flavor "dev" and version "3.1" the label reads "dev 3.1"; production builds hide it.
        if (!BuildConfig.PROD) {
            appVersionTv.visibility = View.VISIBLE
            appVersionTv.text = "${BuildConfig.FLAVOR} ${BuildConfig.VERSION_NAME}"
        } else {
            appVersionTv.visibility = View.GONE
        }
    }

    private fun attachTextChangeListeners() {
        loginEditText.addTextChangedListener(mLoginTextWatcher)
        passwordEditText.addTextChangedListener(mPasswordTextWatcher)
    }

    /**
     * Any edit clears the login field's error, so an error stays only until the user types again.
     */
    private val mLoginTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            loginInputLayout.error = null
            loginInputLayout.isErrorEnabled = false
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }

    /**
     * Does the same for the password field, including the incorrect-credentials error set on a
     * 401.
     */
    private val mPasswordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            passwordInputLayout.error = null
            passwordInputLayout.isErrorEnabled = false
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable) {

        }
    }

    /**
     * The cast requires the host activity's component to be a LoginActivityComponent; any other
     * component throws here.
     */
    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        DaggerLoginFragmentComponent
                .builder()
                .loginActivityComponent(baseActivityComponent as LoginActivityComponent)
                .build()
                .inject(this)
    }
}

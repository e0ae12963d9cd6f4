/*
 * Runs the forgot-password screen, where the user enters an email and asks for a reset. Each edit
 * goes to the presenter and comes back through onTextChanged, which enables Send only while
 * validateEmail accepts the text and clears any shown error. On Send, the presenter first calls
 * requestPending and then reports onResetSuccess or onResetFailure. Success pops this fragment and
 * opens the success screen with the typed email. Failure shows either an inline error or a network
 * dialog. injectComponent supplies the presenter, which is attached in onViewCreated and cleared
 * in onDestroyView.
 */
package com.garvatro.citibike.ui.login.forgotPassword

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.validateEmail
import com.garvatro.citibike.ui.login.LoginActivityComponent
import com.garvatro.citibike.utils.DialogUtils

import javax.inject.Inject

class ForgotPasswordFragment : BaseFragment(), ForgotPasswordMVP.View {

    @Inject lateinit var presenter: ForgotPasswordMVP.Presenter

    @BindView(R.id.email_edittext) lateinit var emailEditText: TextInputEditText
    @BindView(R.id.forgot_password_fragment_send_btn) lateinit var sendButton: Button
    @BindView(R.id.input_layout_email) lateinit var textInputLayout: TextInputLayout

    companion object {
        fun newInstance(): ForgotPasswordFragment = ForgotPasswordFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retainInstance = true
        // Send stays disabled until a text change reports an email that validateEmail accepts.
        setSendButtonEnable(false)
        // From here until onDestroyView the presenter can call back into this fragment's views.
        presenter.onCreateView(this)
    }

    override fun onDestroyView() {
        // After this the presenter's view is null, so a reset result arriving later changes
        // nothing on screen.
        presenter.onDestroyView()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Coming back to this screen removes any error left from an earlier failed attempt.
        showErrorMessage(false)
        // The cast throws if the host activity is not an AppCompatActivity.
        val toolbar = (activity as AppCompatActivity).supportActionBar
        toolbar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.forgot_password_title)
        }
    }

    @OnClick(R.id.forgot_password_fragment_send_btn)
    fun onSendButtonClicked() = presenter.onSend(emailEditText.text.toString())

    @OnTextChanged(R.id.email_edittext)
    fun onTextChangedListener(email: CharSequence) = presenter.onTextChanged(email)

    override fun requestPending() {
        dismissKeyboard()
        setSendButtonEnable(false)
    }

    override fun onTextChanged(email: CharSequence) {
        enableSendButton(email.toString())
        showErrorMessage(false)
    }

    override fun onResetSuccess() {
        // requestPending disabled the button, so its state is recomputed from the current text.
        enableSendButton(emailEditText.text.toString())
        fragmentManager?.popBackStack()
        // startFragment uses this fragment's fragmentManager to replace the container with the
        // success screen.
        ForgotPasswordSuccessFragment.startFragment(emailEditText.text.toString(), this@ForgotPasswordFragment)
    }

    override fun onResetFailure(isNetworkFailure: Boolean) {
        enableSendButton(emailEditText.text.toString())
        // false covers an unsuccessful server response or a null email; true means the request
        // itself raised an error.
        if (!isNetworkFailure) {
            showErrorMessage(true)
        } else {
            activity?.run {
                DialogUtils.showValidateEmailApiCallError(this)
            }
        }
    }

    private fun enableSendButton(s: String) {
        sendButton.isEnabled = s.validateEmail()
    }

    private fun setSendButtonEnable(enabled: Boolean) {
        sendButton.isEnabled = enabled
    }

    private fun showErrorMessage(show: Boolean) {
        // Passing a null error together with isErrorEnabled = false removes the message.
        val message = if(show) getString(R.string.forgot_password_error) else null
        textInputLayout.isErrorEnabled = show
        textInputLayout.error = message
    }

    private fun dismissKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0)
    }

    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        // The cast throws unless the host's component is a LoginActivityComponent.
        DaggerForgotPasswordFragmentComponent.builder()
                .loginActivityComponent(baseActivityComponent as LoginActivityComponent)
                .build()
                .inject(this)
    }
}

/*
 * Shows the confirmation screen after a reset request succeeds. startFragment builds it with the
 * email in its arguments and replaces the container through the calling fragment's manager.
 * onViewCreated puts that email into a text view. The login button swaps in LoginFragment and
 * stores the shown email through UserPreferences.setResetEmail. On resume the toolbar gets the
 * forgot-password title and a close icon.
 */
package com.garvatro.citibike.ui.login.forgotPassword

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.login.LoginActivityComponent
import com.garvatro.citibike.ui.login.LoginFragment

import javax.inject.Inject

class ForgotPasswordSuccessFragment : BaseFragment() {
    
    companion object {
        private val EMAIL = "email"
        /**
         * If the calling fragment has no fragmentManager, the transaction is null and no screen
         * change happens.
         */
        fun startFragment(email: String, fragment: BaseFragment) {
            val fragmentManager = fragment.fragmentManager
            val fragmentTransaction = fragmentManager?.beginTransaction()
            val forgotPassword = ForgotPasswordSuccessFragment()
            val bundle = Bundle()
            bundle.putString(EMAIL, email)
            forgotPassword.arguments = bundle
            fragmentTransaction?.run {
                    replace(R.id.container, forgotPassword, "")
            }
            fragmentTransaction?.commit()
        }
    }

    @BindView(R.id.fragment_forgot_password_success_email_tv) lateinit var mEmailTv: TextView
    @Inject lateinit var userPreferences: UserPreferences
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password_success, container, false)
    }

    override fun onResume() {
        super.onResume()
        val toolbar = (activity as AppCompatActivity).supportActionBar
        toolbar?.run {
            setTitle(R.string.forgot_password_title)
            // With no context the drawable is null, and that null is passed to the action bar.
            setHomeAsUpIndicator(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_close) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are null when the fragment is not created through startFragment, and the text
        // view then keeps its layout value.
        if (arguments != null) {
            mEmailTv.text = arguments?.getString(EMAIL)
        }
    }

    @OnClick(R.id.fragment_forgot_password_success_login_btn)
    public fun onLoginButtonClicked() {
        fragmentManager?.beginTransaction()?.replace(R.id.container, LoginFragment.newInstance())?.commit()
        // commit runs asynchronously, so the email is still read from this fragment's text view
        // after the replace is scheduled.
        userPreferences.setResetEmail(mEmailTv.text.toString())
    }

    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        // Unlike ForgotPasswordFragment, this component also receives the fragmentModule.
        DaggerForgotPasswordSuccessFragmentComponent.builder()
                .loginActivityComponent(baseActivityComponent as LoginActivityComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this)
    }
}

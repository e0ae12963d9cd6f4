/*
 * Runs the password-creation screen of sign-up. It reads the minimum and maximum password length
 * from resources, passes them to the presenter and then attaches itself as the presenter's view.
 * While the fragment is resumed, each edit of the password field goes to the presenter. The
 * presenter answers through the view methods here, which switch requirement icons, show or hide
 * the shared error label and enable the continue button. Pressing continue asks the presenter to
 * accept the password, and only on success is the wrapper told. The wrapper must be assigned
 * before that press.
 */
package com.garvatro.citibike.ui.registration.signup.createpassword

import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.textChangedObservable
import com.garvatro.citibike.ui.registration.RegistrationFragment
import com.garvatro.citibike.ui.registration.signup.SignUpActivityComponent

import rx.subscriptions.CompositeSubscription

import javax.inject.Inject

class CreatePasswordFragment : RegistrationFragment(), CreatePasswordMVP.View {

    //region Dependency Injection
    @Inject
    lateinit var presenter: CreatePasswordMVP.Presenter
    //endregion

    //region Activity LifeCycle Implementations
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_create_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is not kept across configuration changes, so a new instance is injected and
        // its view is set up again each time.
        retainInstance = false
        mPasswordMinLength = resources.getInteger(R.integer.password_length_min)
        mPasswordMaxLength = resources.getInteger(R.integer.password_length_max)
        // Only the minimum is shown in this label. The maximum appears only in the error text that
        // validMaxLength sets.
        mLengthMinCheckLabel.text = getString(R.string.password_min_length, mPasswordMinLength)

        // The limits must reach the presenter before onCreateView. onCreateView may check a stored
        // password straight away against whatever limits are set at that moment.
        presenter.setPasswordLength(mPasswordMinLength, mPasswordMaxLength)
        presenter.onCreateView(this)
    }

    override fun onResume() {
        super.onResume()
        // Subscribing here and clearing in onPause means text changes are checked only while the
        // screen is in the foreground. A new subscription is made on each resume.
        val subCreatePassword = passwordEditText.textChangedObservable().subscribe {
            presenter.checkPassword(it)
        }
        subscriptions.add(subCreatePassword)
    }

    override fun onPause() {
        super.onPause()
        // clear() unsubscribes the text subscription but leaves the composite usable, so onResume
        // can add a new one. unsubscribe() would make later adds unsubscribe at once.
        subscriptions.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the presenter's view reference so later checks do nothing and the destroyed views
        // are not touched.
        presenter.onDestroyView()
    }

    //endregion

    //region Binding
    @OnClick(R.id.btn_continue) fun onContinueButtonPress() {
        // passwordChoose returns true only when every rule passed on the last check. In that case
        // it has already saved the password to the model.
        if (presenter.passwordChoose()) {
            wrapper.passwordCreated()
        }
    }
    //endregion

    //region MVP Implementations
    override fun validMinLength(valid: Boolean) {
        mLengthMinCheckIcon.setImageResource(if (valid) R.drawable.ic_check_circle_green else R.drawable.ic_check_circle_gray)
    }

    override fun validMaxLength(valid: Boolean) {
        // The label is shown when the password is too long. Its text names both bounds, for
        // example "8" and "20" when the resources give those values.
        mErrorTextView.visibility = if (valid) View.INVISIBLE else View.VISIBLE
        mErrorTextView.text = getString(R.string.create_password_requirements_min_max_length, mPasswordMinLength, mPasswordMaxLength)
    }

    override fun hasUpperCase(has: Boolean) {
        mUpperCheckIcon.setImageResource(if (has) R.drawable.ic_check_circle_green else R.drawable.ic_check_circle_gray)
    }

    override fun hasLowerCase(has: Boolean) {
        mLowerCheckIcon.setImageResource(if (has) R.drawable.ic_check_circle_green else R.drawable.ic_check_circle_gray)
    }

    override fun hasNumber(has: Boolean) {
        mNumberCheckIcon.setImageResource(if (has) R.drawable.ic_check_circle_green else R.drawable.ic_check_circle_gray)
    }

    override fun hasSpace(has: Boolean) {
        // This shares the label with the length error. The presenter calls it only when the length
        // is within the maximum, so a length error is not hidden by it.
        mErrorTextView.visibility = if (has) View.VISIBLE else View.INVISIBLE
        mErrorTextView.setText(R.string.create_password_space_error)
    }

    override fun enableButton(enabled: Boolean) {
        buttonEnable(enabled)
    }

    override fun setPasswordEditText(password: String) {
        passwordEditText.setText(password)
    }
    //endregion

    //region Dependency Injection Implementation
    override fun injectComponent(activityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        // The cast throws if the hosting activity's component is not a SignUpActivityComponent, so
        // this fragment can only run inside sign-up.
        DaggerCreatePasswordFragmentComponent
                .builder()
                .signUpActivityComponent(activityComponent as SignUpActivityComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this)
    }
    //endregion

    //region Private Variables
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun newInstance() = CreatePasswordFragment()
    }

    @BindView(R.id.length_min_check_icon) lateinit var mLengthMinCheckIcon: ImageView
    @BindView(R.id.length_min_check_label) lateinit var mLengthMinCheckLabel: TextView
    @BindView(R.id.upper_check_icon) lateinit var mUpperCheckIcon: ImageView
    @BindView(R.id.lower_check_icon) lateinit var mLowerCheckIcon: ImageView
    @BindView(R.id.number_check_icon) lateinit var mNumberCheckIcon: ImageView
    @BindView(R.id.password_editText) lateinit var passwordEditText: TextInputEditText
    @BindView(R.id.password_error) lateinit var mErrorTextView: TextView
    /**
     * These placeholders are replaced with the resource values in onViewCreated before they are
     * used in any label.
     */
    var mPasswordMinLength = 1
    var mPasswordMaxLength = 1
    /**
     * This holds the text-change subscription only between onResume and onPause.
     */
    private val subscriptions = CompositeSubscription()
    //endregion

    lateinit var wrapper: CreatePasswordFragmentWrapper
}

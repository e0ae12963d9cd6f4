/*
 * Runs sign-up as a stack of fragments in one container. onCreate picks the first step from
 * whether a member exists and whether an address is needed. The activity implements all four
 * wrapper interfaces, so the fragments report a finished step straight to it, and it then pushes
 * the next step with showStep or leaves for the purchase screen. The action bar title follows
 * whichever fragment is in the container and is refreshed on every back stack change.
 * createActivityComponent must inject the fields before onCreate reads them.
 */
package com.garvatro.citibike.ui.registration.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.ui.registration.RegistrationActivity
import com.garvatro.citibike.ui.registration.purchase.PurchaseActivity
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountFragment
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountFragmentWrapper
import com.garvatro.citibike.ui.registration.signup.createaddress.CreateAddressFragment
import com.garvatro.citibike.ui.registration.signup.createaddress.CreateAddressFragmentWrapper
import com.garvatro.citibike.ui.registration.signup.createpassword.CreatePasswordFragment
import com.garvatro.citibike.ui.registration.signup.createpassword.CreatePasswordFragmentWrapper
import com.garvatro.citibike.ui.registration.signup.loginpurchase.LoginPurchaseFragment
import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationFragment
import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationFragmentWrapper

import javax.inject.Inject

/**
 * Sign-up wizard: e-mail and phone, password, personal information, then the mailing address when
 * the pass needs one, and on to the purchase summary. A member already logged in only gives the
 * address. Each step goes on the back stack, so Back returns to the step before.
 */
class SignUpActivity : RegistrationActivity(), CreateAccountFragmentWrapper, CreatePasswordFragmentWrapper,
        UserInformationFragmentWrapper, CreateAddressFragmentWrapper {

    @Inject
    lateinit var signUpPreferences: SignUpPreferences
    @Inject
    lateinit var memberData: MemberData
    @Inject
    lateinit var generalAnalyticsController: GeneralAnalyticsController

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected fields are lateinit and are read just below. Injection through
        // createActivityComponent must therefore be done by the time this call returns, or reading
        // memberData throws.
        super.onCreate(savedInstanceState)
        onCreateActionBar(toolbar)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // container fragment and back stack, and a new replace here would throw away the restored
        // step.
        if (savedInstanceState == null) {
            if (memberData.member == null) {
                // The first step is not put on the back stack, so Back from it closes the
                // activity.
                supportFragmentManager.beginTransaction().replace(R.id.container, CreateAccountFragment.newInstance()).commit()
                generalAnalyticsController.logScreenViewEmailPhone()
            } else if (signUpPreferences.needsAddress) {
                supportFragmentManager.beginTransaction().replace(R.id.container, CreateAddressFragment.newInstance()).commit()
            } else {
                // A logged-in member who needs no address has nothing to fill in. Purchase is
                // started and this activity finished, so Back from purchase does not return to an
                // empty container.
                showPurchase()
                finish()
            }
        }
        // This also runs on recreation. On a fresh start commit() is asynchronous, so the
        // container may still be empty here. Both possible first steps and the empty case all
        // yield join_now, so the title is right either way.
        setActionBarTitle(getCurrentTitle())
    }

    /**
     * Each later step goes on the back stack under its class name. Back then pops to the previous
     * step, and onBackStackChanged refreshes the title.
     */
    private fun showStep(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(fragment.javaClass.simpleName)
                .commit()
    }

    /**
     * Purchase opens above this activity, which stays alive, so Back from purchase returns to the
     * last wizard step.
     */
    private fun showPurchase() {
        startActivity(PurchaseActivity.newIntent(this))
    }

    override fun createAccount() {
        showStep(CreatePasswordFragment.newInstance())
        generalAnalyticsController.logScreenViewPassword()
    }

    /**
     * The e-mail travels in the fragment arguments under EMAIL_KEY, which the fragment manager
     * keeps across recreation. Pushing this fragment switches the title to sign-in.
     */
    override fun goToLogin(email: String) {
        val fragment = LoginPurchaseFragment.newInstance()
        val args = Bundle()
        args.putString(LoginPurchaseFragment.EMAIL_KEY, email)
        fragment.arguments = args
        showStep(fragment)
    }

    override fun passwordCreated() {
        showStep(UserInformationFragment.newInstance())
        generalAnalyticsController.logScreenViewNameDOBGender()
    }

    override fun userInformationCreated() {
        // needsAddress is read when this step finishes, not when the activity started.
        if (signUpPreferences.needsAddress) {
            showStep(CreateAddressFragment.newInstance())
        } else {
            showPurchase()
        }
    }

    override fun addressCreated() {
        showPurchase()
    }

    /**
     * Only the bar's indeterminate animation is toggled; its visibility is left as it is.
     */
    fun showProgress() {
        progressBar.isIndeterminate = true
    }

    fun hideProgress() {
        progressBar.isIndeterminate = false
    }

    /**
     * Only LoginPurchaseFragment gets the sign-in title. Every other step, and an empty container,
     * shows join_now.
     */
    override fun getCurrentTitle(): String =
            if (supportFragmentManager.findFragmentById(R.id.container) is LoginPurchaseFragment) {
                getString(R.string.login_view_sign_in)
            } else {
                getString(R.string.join_now)
            }

    override fun onBackStackChanged() {
        setActionBarTitle(getCurrentTitle())
    }

    /**
     * The wrapper and state maintainer factories get their values from the SignUpActivityModule
     * built here from this activity. The fields are injected before the component is returned.
     */
    override fun createActivityComponent(): BaseActivityComponent {
        val component = DaggerSignUpActivityComponent.builder()
                .appComponent(PolarisApplication.getAppComponent(application))
                .activityModule(ActivityModule(this))
                .signUpActivityModule(SignUpActivityModule(this))
                .build()
        component.inject(this)
        return component
    }

    companion object {
        /**
         * context may be null; it is handed to Intent unchanged.
         */
        @JvmStatic
        fun newIntent(context: Context?): Intent = Intent(context, SignUpActivity::class.java)

        /**
         * Starts the wizard again from its first step, closing the screens opened above it.
         */
        @JvmStatic
        fun newClearTopIntent(context: Context): Intent = newIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}

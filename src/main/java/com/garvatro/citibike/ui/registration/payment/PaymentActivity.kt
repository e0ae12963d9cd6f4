/*
 * Shows the payment screen: onCreate sets up the action bar and title, then on first creation only
 * places a new CreditCardPaymentFragment in the container and logs the add-payment screen view.
 * The activity builds its own Dagger component from the app component, ActivityModule and
 * PaymentActivityModule, injects itself into it and returns it. As a
 * CreditCardPaymentFragmentWrapper, it shows an error dialog for a string resource id.
 */
package com.garvatro.citibike.ui.registration.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.registration.RegistrationActivity
import com.garvatro.citibike.ui.registration.payment.creditcardpayment.CreditCardPaymentFragment
import com.garvatro.citibike.ui.registration.payment.creditcardpayment.CreditCardPaymentFragmentWrapper
import com.garvatro.citibike.utils.DialogUtils

import javax.inject.Inject

/**
 * Hosts the card payment form, the last step of the purchase before the confirmation.
 */
class PaymentActivity : RegistrationActivity(), CreditCardPaymentFragmentWrapper {

    /**
     * Filled by component.inject in createActivityComponent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var generalAnalyticsController: GeneralAnalyticsController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateActionBar(toolbar)
        setActionBarTitle(getCurrentTitle())
        // After recreation the fragment manager restores the form by itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, CreditCardPaymentFragment.newInstance()).commit()
            // This is logged inside the same check, so recreating the activity after a rotation
            // does not count a second screen view.
            generalAnalyticsController.logScreenViewAddPayment()
        }
    }

    override fun getCurrentTitle(): String = getString(R.string.payment_info_view_title)

    /**
     * The title never varies, so after any back stack change it is always reset to the payment
     * title.
     */
    override fun onBackStackChanged() {
        setActionBarTitle(getCurrentTitle())
    }

    override fun showError(errorCode: Int) {
        // errorCode must be a string resource id; getString throws Resources.NotFoundException if
        // it is not one.
        DialogUtils.showInfoDialog(this, getString(R.string.alert_title_error), getString(errorCode))
    }

    override fun createActivityComponent(): BaseActivityComponent {
        val component = DaggerPaymentActivityComponent.builder()
                .appComponent(PolarisApplication.getAppComponent(application))
                .activityModule(ActivityModule(this))
                .paymentActivityModule(PaymentActivityModule(this))
                .build()
        // Injection happens before the component is returned, so generalAnalyticsController is set
        // once this method finishes.
        component.inject(this)
        return component
    }

    companion object {
        /**
         * JvmStatic lets Java callers write PaymentActivity.newIntent(context) without going
         * through Companion.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, PaymentActivity::class.java)
    }
}

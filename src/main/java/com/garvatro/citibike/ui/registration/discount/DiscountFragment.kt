/*
 * Lets the user enter a gift code for the product whose id was given to newInstance, and checks
 * that code through the injected presenter. Typed text flows to the presenter, which calls
 * enableButton. A continue tap sends the product id and the code. The presenter answers with
 * showProgress and then either closes the screen or shows a dialog or error. The presenter is
 * attached in onViewCreated and detached in onDestroy, while the text stream exists only between
 * onResume and onPause.
 */
package com.garvatro.citibike.ui.registration.discount

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.OnClick

import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.setColor
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.extensions.textChangedObservable
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.registration.RegistrationFragment
import com.garvatro.citibike.ui.registration.discount.mvp.DaggerDiscountFragmentComponent
import com.garvatro.citibike.utils.DialogUtils

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class DiscountFragment: RegistrationFragment(), DiscountMVP.View {

    @Inject
    lateinit var presenter: DiscountMVP.Presenter
    @Inject
    lateinit var generalAnalyticsController: GeneralAnalyticsController

    @BindDrawable(R.drawable.ic_back) lateinit var backIcon: Drawable
    private val subscriptions = CompositeSubscription()

    @BindView(R.id.gift_code_editText) lateinit var giftCodeEditText: EditText
    @BindView(R.id.progress_bar) lateinit var progressBar: ProgressBar
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    /**
     * Builds the component from the application-wide component alone; the activity component,
     * fragment module and saved state passed in are not used.
     */
    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule,
                                 savedInstanceState: Bundle?) {
        DaggerDiscountFragmentComponent.builder()
            .appComponent(PolarisApplication.getAppComponent(PolarisApplication.instance))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Logged every time the view is created, not once per fragment instance.
        generalAnalyticsController.logScreenViewGiftCertificate()
        return inflater.inflate(R.layout.fragment_discount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onCreateView(this)
        // The button stays disabled until a text change or a finished request enables it.
        buttonEnable(false)
    }

    override fun onResume() {
        super.onResume()
        configureToolbar()
        // Asks for the soft keyboard on the code field; with no context the cast yields null and
        // the call is skipped.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
       imm?.showSoftInput(giftCodeEditText, InputMethodManager.SHOW_IMPLICIT)
        giftCodeEditText.requestFocus()

        // Subscribed on every resume and cleared on every pause; clear() keeps the
        // CompositeSubscription usable, so the next onResume can add to it again, and errors from
        // the stream are dropped.
        subscriptions.add(giftCodeEditText.textChangedObservable()
            .subscribe(
                { code -> presenter.onDiscountCodeChanged(code) },
                { }))
    }

    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    override fun onDestroy() {
        // Detached before super so the presenter clears its pending request and stops calling back
        // into this view.
        presenter.onDestroyView()
        super.onDestroy()
    }

    @OnClick(R.id.continue_button)
    fun onContinueClick() {
        val giftCode = giftCodeEditText.text.toString()
        // An empty field sends nothing; a missing product id argument falls back to emptyString().
        if (giftCode.isNotEmpty()) {
            presenter.validateDiscountCode(arguments?.getString(PRODUCT_ID) ?: emptyString(), giftCode)
        }
    }

    override fun showProgress(show: Boolean) {
        // While loading, the input and button are disabled and the progress bar replaces the
        // continue button; showProgress(false) re-enables the button whatever the code length.
        buttonEnable(show.not())
        giftCodeEditText.isEnabled = show.not()
        continueButton.visible(show.not())
        progressBar.visible(show)
    }

    override fun showDiscountCodeValid() {
        // A valid code closes this screen; by now the presenter has stored the code in the shared
        // model.
        fragmentManager?.popBackStack()
    }

    override fun enableButton(enabled: Boolean) = buttonEnable(enabled)

    override fun showDiscountCodeError() {
        context?.let {
            DialogUtils.showDialog(it, getString(R.string.promo_code_invalid_error))
        }
    }

    private fun configureToolbar() {
        backIcon.setColor(activity as Context, R.color.black)
        toolbar.navigationIcon = backIcon
        toolbar.setNavigationOnClickListener { fragmentManager?.popBackStack() }
    }

    companion object {

        /**
         * Bundle key for the product id that onContinueClick passes as the first argument of
         * validateDiscountCode.
         */
        private const val PRODUCT_ID = "product_id"

        fun newInstance(productId: String): DiscountFragment {
            val bundle = Bundle()
            bundle.putString(PRODUCT_ID, productId)
            val discountFragment = DiscountFragment()
            discountFragment.arguments = bundle
            return discountFragment
        }
    }
}

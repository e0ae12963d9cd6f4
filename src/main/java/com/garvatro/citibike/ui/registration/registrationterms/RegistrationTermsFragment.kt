/*
 * Shows one terms document in a WebView and enables an agree button only if that page loaded
 * without error. newInstance stores the URL, the disagree message and a position index in the
 * arguments. onCreate reads the URL and message back, and the click handlers read the index to
 * choose which analytics event to log. Loading starts in onViewCreated and goes through loadUrl,
 * which disables the button and clears loadFailed. The WebViewClient callbacks then set pageLoad
 * and either enable the button or show a connection-error dialog. Navigation is left to wrapper:
 * next on agree, and networkError when the connection dialog sends the user back.
 */
package com.garvatro.citibike.ui.registration.registrationterms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button

import butterknife.BindView
import butterknife.OnClick

import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.registration.purchase.InternetConnectionDialogListener
import com.garvatro.citibike.utils.DialogUtils

class RegistrationTermsFragment : BaseFragment(), InternetConnectionDialogListener {
    /**
     * Text for the disagree dialog; stays null when the argument or the whole arguments bundle is
     * absent.
     */
    private var disagree: String? = null
    @BindView(R.id.agree_button) lateinit var agreeButton: Button
    @BindView(R.id.liability_waiver_agreement_webView) lateinit var liabilityWaiverAgreementWebView: WebView

    /**
     * Read from arguments in onCreate and passed unchanged to the WebView by loadUrl.
     */
    private var url: String? = null
    // True once the terms page has finished loading without an error
    private var pageLoad: Boolean = false
    // True once the current load has reported an error
    private var loadFailed: Boolean = false

    /**
     * Gets progress and navigation calls; must be assigned before onViewCreated, which calls
     * showProgress on it.
     */
    lateinit var wrapper: RegistrationTermsFragmentWrapper
    lateinit var generalAnalyticsController: GeneralAnalyticsController

    companion object {

        const val URL_KEY = "url"
        const val DISAGREE_MESSAGES_KEY = "disagree-message"
        /**
         * Key under which onSaveInstanceState stores the WebView's vertical scroll offset for
         * restoring in onViewCreated.
         */
        private const val SCROLL_VIEW_POSITION = "scroll_y"
        /**
         * The click handlers log waiver events for index 0 and rental-agreement events for index
         * 1; any other value logs nothing.
         */
        const val INDEX = "index"

        /**
         * Puts all three values into the arguments bundle so they survive fragment re-creation.
         */
        fun newInstance(url: String, disagreeMessage: String?, index: Int): RegistrationTermsFragment {
            val args = Bundle()
            args.putString(URL_KEY, url)
            args.putString(DISAGREE_MESSAGES_KEY, disagreeMessage)
            args.putInt(INDEX, index)
            val fragment = RegistrationTermsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // With no arguments, url and disagree both stay null.
        if (arguments != null) {
            url = arguments.getString(URL_KEY)
            disagree = arguments.getString(DISAGREE_MESSAGES_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_registration_terms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webSettings: WebSettings = liabilityWaiverAgreementWebView.settings
        // Caching is turned off both through the app cache and through the per-request cache mode.
        webSettings.javaScriptEnabled = true
        webSettings.setAppCacheEnabled(false)
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        // onPageFinished derives pageLoad from loadFailed, so an error reported during the same
        // load keeps the agree button disabled.
        liabilityWaiverAgreementWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                pageLoad = !loadFailed
                pageLoad()
            }

            // Clears pageLoad, stops the spinner and shows the connection dialog with this
            // fragment as its listener, whose goBackOnMissingConnection then runs.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                loadFailed = true
                pageLoad = false
                wrapper.hideProgress()
                // Skipped when the fragment has no activity.
                activity?.let { DialogUtils.showInternetConnectionError(it, this@RegistrationTermsFragment) }
            }
        })
        // The spinner is hidden again by pageLoad() or by onReceivedError.
        wrapper.showProgress()
        loadUrl()
        // On re-creation, restores the offset saved by onSaveInstanceState.
        savedInstanceState?.let { liabilityWaiverAgreementWebView.scrollY = savedInstanceState.getInt(SCROLL_VIEW_POSITION) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SCROLL_VIEW_POSITION, liabilityWaiverAgreementWebView.scrollY)
    }

    /**
     * Resets state for a fresh load, so the button stays disabled until onPageFinished sees a load
     * with no error.
     */
    private fun loadUrl() {
        enableAgreeButton(false)
        loadFailed = false
        liabilityWaiverAgreementWebView.loadUrl(url)
    }

    /**
     * Does nothing unless the page loaded cleanly. It clears pageLoad before calling wrapper.next,
     * so a second tap is ignored until another successful load.
     */
    @OnClick(R.id.agree_button) fun onAgreePressed() {
        val index = arguments?.getInt(INDEX)
        if (pageLoad) {
            // Bundle.getInt returns 0 for a missing key, so an absent index is logged as the
            // waiver.
            if (index != null && index == 0) {
                generalAnalyticsController.logECommerceEventsWaiverAgree()
            }
            if (index != null && index == 1) {
                generalAnalyticsController.logECommerceEventsRentalAgreementAgree()
            }
            enableAgreeButton(true)
            pageLoad = false
            wrapper.next()
        }
    }

    /**
     * Runs whether or not the page loaded: it logs by index and shows the disagree dialog without
     * navigating.
     */
    @OnClick(R.id.disagree_button) fun onDisagreePressed() {
        val index = arguments?.getInt(INDEX)
        if (index != null && index == 0) {
            generalAnalyticsController.logECommerceEventsWaiverDisagree()
        }
        if (index != null && index == 1) {
            generalAnalyticsController.logECommerceEventsRentalAgreementDisagree()
        }
        activity?.let { DialogUtils.showDisagreeMessage(it, disagree) }
    }

    override fun goBackOnMissingConnection() {
        wrapper.networkError()
    }

    /**
     * Enables the button only when onPageFinished found no error, and hides the spinner in either
     * case.
     */
    private fun pageLoad() {
        if (pageLoad) {
            enableAgreeButton(true)
        }
        wrapper.hideProgress()
    }

    /**
     * Sets clickable and enabled together and switches the text colour: primary_button when
     * enabled, gray_lighter when disabled.
     */
    private fun enableAgreeButton(isEnabled: Boolean) {
        agreeButton.isClickable = isEnabled
        agreeButton.isEnabled = isEnabled
        val color = if (isEnabled) R.color.primary_button else R.color.gray_lighter
        agreeButton.setTextColor(resources.getColor(color))
    }

    /**
     * The cast needs the host's component to be a RegistrationTermsActivityComponent; any other
     * type throws ClassCastException.
     */
    override fun injectComponent(baseActivityComponent: BaseActivityComponent,
                                 fragmentModule: FragmentModule,
                                 savedInstanceState: Bundle?) {
        DaggerRegistrationTermsFragmentComponent.builder()
                .registrationTermsActivityComponent(baseActivityComponent as RegistrationTermsActivityComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }
}

/*
 * Shows a purchase summary with pass lines, discount details gathered from every quotation line,
 * taxes and the amount due now, all formatted with the currency from the app config. The quotation
 * comes from the injected wrapper when the view is created, or later through quotationLoaded. Each
 * onResume and each quotationLoaded rebuilds the three adapters and their layout managers from the
 * held quotation. The continue button stores the quotation's nowAmount in payment preferences and
 * then tells the wrapper the summary was accepted, but only once a quotation is held.
 */
package com.garvatro.citibike.ui.registration.purchase.summary

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.QuotationResponse
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.closeKeyboard
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.prefs.PaymentPreferences
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.ui.registration.purchase.PurchaseActivityComponent
import com.garvatro.citibike.utils.PriceUtils
import javax.inject.Inject

class PurchaseSummaryFragment : BaseFragment() {

    companion object {

        @JvmStatic fun newInstance() = PurchaseSummaryFragment()
    }

    @BindView(R.id.summary_discounts_recyclerView)
    lateinit var discountsRecyclerView: RecyclerView
    @BindView(R.id.purchase_summary_discount_include)
    lateinit var binDiscountLayout: LinearLayout
    @BindView(R.id.summary_taxes_recyclerView)
    lateinit var taxesRecyclerView: RecyclerView
    @BindView(R.id.summary_pass_recyclerView)
    lateinit var passRecyclerView: RecyclerView
    @BindView(R.id.total_amount_textView)
    lateinit var totalAmountTextView: TextView
    @Inject lateinit var wrapper: PurchaseSummaryFragmentWrapper
    @Inject lateinit var configDataProvider: ConfigDataProvider
    @Inject lateinit var paymentPreferences: PaymentPreferences
    @Inject lateinit var signUpPreferences: SignUpPreferences
    @Inject lateinit var generalAnalyticsController: GeneralAnalyticsController

    private var passAdapter: SummaryAdapters.PassSummaryAdapter? = null
    private var discountsAdapter: SummaryAdapters.CertificateSummaryAdapter? = null
    private var taxesAdapter: SummaryAdapters.TaxSummaryAdapter? = null
    /**
     * Last non-null quotation received. While it is null, setViews draws nothing and
     * onContinueClick ignores clicks.
     */
    private var quotationResponse: QuotationResponse? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is recreated rather than kept across configuration changes, so the
        // quotation is read from the wrapper again in onViewCreated.
        retainInstance = false
        // A null value from the wrapper is ignored by setQuotationResponse and does not clear a
        // quotation already held.
        setQuotationResponse(wrapper.quotationResponse)
        generalAnalyticsController.logECommerceEventsPurchaseSummary()
    }

    override fun onResume() {
        super.onResume()
        setViews()
        closeKeyboard()
    }

    private fun setViews() {
        // Config emissions without a currency are dropped, so nothing is drawn until a config with
        // a currency arrives. Errors are only printed. Every emission that passes the filter
        // rebuilds all three lists.
        configDataProvider.getConfig(false)
            .filter { it.keyValues.currency != null }
            .map { it.keyValues.currency!! }
            .subscribe({ currency ->
                quotationResponse?.let { response ->
                    val certificates = mutableListOf<QuotationResponse.DiscountDetail>()
                    // Discount details from all lines are merged into one list. For example, lines
                    // with 1 and 2 discount details give three certificates.
                    response.lines.flatMap { it.discountDetails.asList() }.let { certificates.addAll(it) }

                    passAdapter = SummaryAdapters.PassSummaryAdapter(layoutInflater, signUpPreferences.membershipName, currency)
                    discountsAdapter = SummaryAdapters.CertificateSummaryAdapter(context, layoutInflater, currency)
                    taxesAdapter = SummaryAdapters.TaxSummaryAdapter(context, layoutInflater, currency)

                    passAdapter?.bindData(response.lines)
                    discountsAdapter?.bindData(certificates.toTypedArray())
                    taxesAdapter?.bindData(response.taxes)

                    passRecyclerView.adapter = passAdapter
                    discountsRecyclerView.adapter = discountsAdapter
                    taxesRecyclerView.adapter = taxesAdapter

                    // Each rebuild gives every shown list a new vertical LinearLayoutManager.
                    LinearLayoutManager(context).also { it.orientation = LinearLayoutManager.VERTICAL }.let { passRecyclerView.layoutManager = it }
                    // The discounts list is hidden when no line has discount details, and it only
                    // gets a layout manager when it is shown.
                    if (certificates.isNotEmpty()) {
                        LinearLayoutManager(context).also { it.orientation = LinearLayoutManager.VERTICAL }.let { discountsRecyclerView.layoutManager = it }
                        discountsRecyclerView.visibility = View.VISIBLE
                    } else {
                        discountsRecyclerView.visibility = View.GONE
                    }
                    LinearLayoutManager(context).also { it.orientation = LinearLayoutManager.VERTICAL }.let { taxesRecyclerView.layoutManager = it }

                    // The total shows nowAmount, the same value that onContinueClick saves as the
                    // price.
                    totalAmountTextView.text = PriceUtils.getPriceStringWithDecimal(response.nowAmount, currency)
                    setBINDiscountView()
                }
            },
                { it.printStackTrace() })
    }

    private fun setBINDiscountView() {
        // The BIN discount block is shown or hidden from the stored sign-up flag.
        visible(binDiscountLayout, signUpPreferences.hasBINDiscount())
    }

    private fun setQuotationResponse(quotationResponse: QuotationResponse?) {
        // A null argument leaves the current quotation in place.
        quotationResponse?.let { this.quotationResponse = it}
    }

    @OnClick(R.id.accept_button)
    fun onContinueClick() {
        // The click is ignored until a quotation is held. The price is saved before the wrapper is
        // notified.
        quotationResponse?.let {
            paymentPreferences.setPrice(it.nowAmount)
            wrapper.summaryAccepted()
        }
    }

    /**
     * Replaces the quotation and redraws at once rather than waiting for the next onResume.
     */
    fun quotationLoaded(quotationResponse: QuotationResponse) {
        setQuotationResponse(quotationResponse)
        setViews()
    }

    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule,  savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the host's component is not a
        // PurchaseActivityComponent.
        DaggerPurchaseSummaryFragmentComponent.builder()
            .purchaseActivityComponent(baseActivityComponent as PurchaseActivityComponent)
            .fragmentModule(fragmentModule)
            .build()
            .inject(this)
    }
}

/*
 * Runs a quick-renewal flow for the signed-in member's current subscription. It checks eligibility
 * against the renewal products, fetches a quotation, and shows a confirmation dialog through the
 * action. If the user confirms, it buys the renewal and refetches the member. renew() hands
 * callers an Observable backed by a PublishSubject, and every later step (validation, quotation,
 * purchase) reports into whichever subject is current. The controller passes itself to the dialog
 * as its listener, so the dialog buttons lead to purchaseQuickRenew. All Rx work goes into one
 * CompositeSubscription, and init must be called before renew because action is lateinit.
 */
package com.garvatro.citibike.controllers.quickrenew

import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.QuotationResponse
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.models.Config
import com.garvatro.citibike.ui.main.MainMVP
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.registration.selectproduct.ProductResponse
import com.garvatro.citibike.utils.RegistrationUtils
import com.garvatro.citibike.utils.RxUtils
import com.garvatro.citibike.utils.SubscriptionUtils
import com.google.gson.Gson
import rx.Observable
import rx.functions.Func2
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class QuickRenewControllerImpl(
    private val configDataProvider: ConfigDataProvider,
    private val gson: Gson,
    private val memberData: MemberData,
    private val model: MainMVP.MainModel,
    private val interactor: MotivateLayerInteractor,
    private val generalAnalyticsController: GeneralAnalyticsController,
    private val userController: UserController,
    private val locationController: LocationController
) : QuickRenewController, QuickRenewDialogListener {

    /**
     * Set only by init; any flow step that reaches action before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var action: QuickRenewAction
    private val subscription = CompositeSubscription()
    /**
     * Replaced on every renew() call, so observables returned by earlier calls no longer get
     * results from later steps.
     */
    private var quickRenewPublishSubject = PublishSubject.create<Member>()

    override fun init(action: QuickRenewAction) {
        this.action = action
    }

    override fun renew(): Observable<Member> {

        // The config is loaded alongside the renewal products; only the products are used
        val quickRenewValidateSubscription = Observable.zip(configDataProvider.getConfig(true),
            interactor.getSubscriptionTypes("renewal", locationController.currentLocation),
            Func2<Config, ProductResponse, ProductResponse> { _, productResponse ->  productResponse })
            .flatMap {
                // A missing member or subscription type yields a null id, so no product matches
                // and a null product is checked for availability.
                val currentSubscriptionTypeId = memberData.getMember()?.getCurrentSubscriptionType()?.id
                // The inner it shadows the zipped ProductResponse; the first product whose id
                // equals the member's current type id is taken.
                val product = it.products.firstOrNull { it.id == currentSubscriptionTypeId }
                // Eligibility depends on both the matched renewal product and the stored billing
                // info.
                if (SubscriptionUtils.isQuickRenewAvailable(product, model.getUserBillingInfo())) {
                    Observable.just(true)
                } else {
                    Observable.just(false)
                }
            }
            .compose<Boolean>(RxUtils.applyMotivateLayerPolarisException(gson))
            .compose<Boolean>(RxUtils.applyNetworkSchedulers<Boolean>())
            .subscribe({
                when (it) {
                    true -> {
                        getQuickRenewQuotation()
                    }
                    false -> {
                        // When not eligible, the user is sent to the passes list with the
                        // "stationDetail" source, and the flow then fails with a plain Exception.
                        action.viewPasses("stationDetail")
                        quickRenewPublishSubject.onError(Exception())
                    }
                }
            }, {
                // Failures from either zipped source or from the error-mapping transformer end the
                // flow here.
                quickRenewPublishSubject.onError(it)
            })

        subscription.add(quickRenewValidateSubscription)
        // A new subject is created for each call, and its observable is what this call returns.
        quickRenewPublishSubject = PublishSubject.create<Member>()
        return quickRenewPublishSubject.asObservable()
    }

    override fun purchaseQuickRenew(confirmed: Boolean) {
        val member = memberData.getMember()
        if (confirmed && member != null) {
            val accessToken = model.getAccessToken()
            val memberId = member.id
            val subscriptionType = member.getCurrentSubscriptionType()
            val subscriptionTypeId = subscriptionType?.id
            val paymentStrategy = subscriptionType?.configuration?.paymentStrategy
            val subscriptionRenewalConfig = member.subscriptionRenewalConfiguration?.renewal
            val taxRegionCode = model.getTaxRegion()?.code
            // Defaults to one bike when the member or the current subscription carries no count.
            val numberOfConcurrentBikes = memberData.getMember()?.currentSubscription?.numberOfConcurrentBikes ?: 1
            // Purchase goes ahead only when the token, a non-empty member id, a payment strategy
            // and a type id are all present; the tax region code and renewal config may be null.
            if (accessToken != null && memberId.isNotEmpty() && paymentStrategy != null && subscriptionTypeId != null) {
                val subscriptionRequest = RegistrationUtils.makeSubscriptionRequestForQuickRenew(accessToken,
                    memberId, paymentStrategy, taxRegionCode, subscriptionTypeId, subscriptionRenewalConfig, numberOfConcurrentBikes)
                val quickRenewSubscription = interactor.purchase(subscriptionRequest)
                    .doOnNext {
                        // For analytics, a missing id or name is logged as an empty string, and a
                        // missing amount is logged as 0.0.
                        val productId = member.getCurrentSubscriptionType()?.id ?: ""
                        val productName = member.getCurrentSubscriptionType()?.name ?: ""
                        val amount = it.totalOriginalAmount?.toDouble() ?: 0.0
                        val taxAmount = it.totalTaxAmount?.toDouble() ?: 0.0

                        generalAnalyticsController.logECommerceEventsEcommerceEvent(productId, false, productName, amount, taxAmount, it.salesOrderId, numberOfConcurrentBikes )
                    }
                    .flatMap { memberData.fetch(true) }
                    .subscribe({
                        // After the purchase, the member is refetched with a forced fetch. The
                        // refreshed member is emitted and the flow completes.
                        quickRenewPublishSubject.onNext(it.member)
                        quickRenewPublishSubject.onCompleted()
                    }, {
                        quickRenewPublishSubject.onError(it)
                        // Besides failing the flow, the error is converted to a PolarisException
                        // and shown to the user.
                        action.showError(PolarisException.asPolarisException(it))
                    })
                subscription.add(quickRenewSubscription)
            } else {
                quickRenewPublishSubject.onError(Exception())
            }
        } else {
            // Cancel, or a missing member, fails the flow with a plain Exception.
            quickRenewPublishSubject.onError(Exception())
        }
    }

    override fun onQuickRenewConfirm() {
        purchaseQuickRenew(true)
    }

    override fun onQuickRenewCancel() {
        purchaseQuickRenew(false)
    }

    /**
     * Navigates to all passes with the "QuickRenew" source, then ends the flow through the
     * declined-purchase path.
     */
    override fun onQuickRenewShowAllPasses() {
        action.viewPasses("QuickRenew")
        purchaseQuickRenew(false)
    }

    override fun clearSubscriptions() {
        // clear() unsubscribes the current work but leaves the composite usable, so later renew
        // calls can add to it.
        subscription.clear()
    }

    private fun getQuickRenewQuotation() {
        val member = memberData.getMember()
        val subscriptionType = member?.getCurrentSubscriptionType()
        val numberOfConcurrentBikes = memberData.getMember()?.currentSubscription?.numberOfConcurrentBikes
            ?: 1
        val subscriptionTypeId = subscriptionType?.id
        val paymentStrategy = subscriptionType?.configuration?.paymentStrategy
        val taxRegion = model.getTaxRegion()
        // The nullable tax region becomes a list of zero or one element for the request.
        val taxRegionList = if (taxRegion == null) emptyList() else listOf(taxRegion)
        val request = RegistrationUtils.makeQuotationRequest(subscriptionTypeId, paymentStrategy, null, 0,
            taxRegionList, numberOfConcurrentBikes, userController)
        val quotationSubscription = interactor.quotation(request)
            .compose<QuotationResponse>(RxUtils.applyMotivateLayerPolarisException(gson))
            .compose<QuotationResponse>(RxUtils.applyNetworkSchedulers<QuotationResponse>())
            .subscribe({ response ->
                val name = response.lines[0].subscription?.type?.name ?: ""
                // The bike count shown comes from the quotation's first line, not from the member,
                // and falls back to one.
                val numberOfConcurrentBikes = response.lines[0].subscription?.numberOfConcurrentBikes ?: 1
                // For example, a count of 2 picks the multi-bike dialog with that count; 1 or a
                // missing value picks the single dialog.
                if (numberOfConcurrentBikes > 1) {
                    action.showQuickRenewDialogMultipleBikes(this, name, response.nowAmount, configDataProvider.getCurrencyCode(), numberOfConcurrentBikes)
                } else {
                    action.showQuickRenewDialog(this, name, response.nowAmount, configDataProvider.getCurrencyCode())
                }
            }, {
                quickRenewPublishSubject.onError(it)
            })

        subscription.add(quotationSubscription)
    }
}

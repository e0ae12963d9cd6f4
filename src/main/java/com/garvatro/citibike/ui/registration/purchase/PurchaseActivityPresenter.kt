/*
 * Loads a purchase quotation and keeps the latest response so it can be pushed to whichever view
 * is attached. Quotations come from two sources: the network request started in the constructor,
 * and values passed to setQuotation through a subject. Both update the cached response and notify
 * the view. A configuration change swaps the view without subscribing again, so the cache is what
 * restores the screen.
 */
package com.garvatro.citibike.ui.registration.purchase

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.QuotationResponse
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.ui.registration.RegistrationActivityPresenter
import com.garvatro.citibike.utils.RegistrationUtils
import com.garvatro.citibike.utils.RxUtils
import com.google.gson.Gson
import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class PurchaseActivityPresenter(
        interactor: MotivateLayerInteractor,
        signUpPreferences: SignUpPreferences,
        gson: Gson,
        userController: UserController
) : RegistrationActivityPresenter {

    /**
     * Receives only values emitted after its subscription, which is made in init.
     */
    private val quotationSubject = PublishSubject.create<QuotationResponse>()
    private val subscriptions = CompositeSubscription()
    /**
     * The quotation call, with errors mapped to PolarisException and work run on the network
     * schedulers.
     */
    private val apiQuotationObservable: Observable<QuotationResponse>
    private var view: ViewPurchaseListener? = null
    /**
     * Null until the first quotation arrives.
     */
    private var quotationResponse: QuotationResponse? = null

    init {
        // The request is built once, from the preferences at construction.
        apiQuotationObservable = interactor.quotation(RegistrationUtils.makeQuotationRequest(signUpPreferences, userController))
                .compose(RxUtils.applyMotivateLayerPolarisException(gson))
                .compose(RxUtils.applyNetworkSchedulers())

        // Subscribing here starts the request before any view is attached. A response that arrives
        // with no view is only stored.
        subscribe()
    }

    override fun onCreateView(view: MVP.View) {
        this.view = view as ViewPurchaseListener
        // A cached quotation means the summary can be shown right away.
        if (quotationResponse != null) {
            this.view?.showPurchaseSummaryFragment()
        }
        this.view?.showProgress()
    }

    override fun onDestroyView() {
        // Cancels the subscriptions added in subscribe(), which runs only from init, so they are
        // not re-created for a later view.
        subscriptions.safeUnsubscribe()
        this.view = null
    }

    private fun subscribe() {
        subscriptions.add(
                apiQuotationObservable
                        .subscribe({ response ->
                            this.quotationResponse = response
                            this.view?.hideProgress()
                            this.view?.quotationLoaded(quotationResponse)
                            this.view?.showPurchaseSummaryFragment()
                        }, { throwable ->
                            val polarisException = PolarisException.asPolarisException(throwable)
                            this.view?.showError(polarisException)
                        }))

        subscriptions.add(
                quotationSubject
                        .subscribe({ response ->
                            this.quotationResponse = response
                            this.view?.quotationLoaded(quotationResponse)
                        }, { throwable -> }))
    }

    override fun onConfigurationChange(view: MVP.View) {
        this.view = view as ViewPurchaseListener
        // Hands over the cached quotation, which may still be null.
        this.view?.quotationLoaded(quotationResponse)
        // Progress stays visible only while the summary fragment is current and no quotation has
        // arrived yet.
        if (this.view?.getCurrentFragment() == PurchaseActivity.PURCHASE_SUMMARY_FRAGMENT) {
            if (quotationResponse != null) {
                this.view?.hideProgress()
            } else {
                this.view?.showProgress()
            }
        } else {
            this.view?.hideProgress()
        }
    }

    fun showLiabilityWaiverAgreement(show: Boolean) {
        this.view?.showLiabilityWaiverAgreement(show)
    }

    fun liabilityWaiverAgreementAccepted() {
        this.view?.showPayment()
    }

    /**
     * Going through the subject means the response is cached and shown the same way as any other
     * subject emission.
     */
    fun setQuotation(quotationResponse: QuotationResponse) {
        quotationSubject.onNext(quotationResponse)
    }
}

/*
 * Steps through an ordered list of terms documents, telling the view which one to show and logging
 * analytics as the position changes. setTerms resets to the first document, and next and previous
 * move one step. Moving past either end ends the flow with termsAccepted or termsDeclined. When
 * updateAcceptanceTime is set, finishing the last document first calls the interactor, and
 * acceptance is reported only after that call succeeds. The view is held from onCreateView until
 * onDestroyView, and every call to it is null-safe.
 */
package com.garvatro.citibike.ui.registration.registrationterms

import android.util.Log

import com.garvatro.citibike.BaseRxPresenter
import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.helpers.GeneralAnalyticsController

class RegistrationTermsPresenter(
        private val interactor: MotivateLayerInteractor,
        private val generalAnalyticsController: GeneralAnalyticsController
) : BaseRxPresenter(), RegistrationTermsMVP.Presenter {
    companion object {
        private val TAG = "RegistrationTermsPresenter"
    }

    private var view: RegistrationTermsMVP.View? = null

    /**
     * Position in terms; while the list is non-empty it stays within 0 to terms.size - 1.
     */
    private var currentTermIndex = 0
    private var terms: List<RegistrationTermsMVP.TermsModel> = emptyList()
    /**
     * When true, accepting the last document records the acceptance time remotely before
     * termsAccepted is reported.
     */
    private var updateAcceptanceTime = false

    override fun onCreateView(view: MVP.View) {
        this.view = view as RegistrationTermsMVP.View
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view = null
    }

    override fun setUpdateAcceptanceTime(shouldUpdate: Boolean) {
        this.updateAcceptanceTime = shouldUpdate
    }

    /**
     * Expects a non-empty list: with a view attached, terms[0] throws IndexOutOfBoundsException on
     * an empty one.
     */
    override fun setTerms(terms: List<RegistrationTermsMVP.TermsModel>) {
        this.terms = terms
        currentTermIndex = 0

        view?.let {
            it.showTerms(this.terms[currentTermIndex])
            generalAnalyticsController.logScreenViewLiabilityWaiver()
        }
    }

    override fun next() {
        // With three terms, index 2 counts as last; an empty list also lands here because size - 1
        // is -1.
        if (currentTermIndex >= terms.size - 1) {
            if (updateAcceptanceTime) {
                updateAcceptanceTime()
            } else {
                generalAnalyticsController.logECommerceEventsWaiverAgree()
                view?.termsAccepted()
            }
        } else {
            currentTermIndex++
            view?.showTerms(terms[currentTermIndex])
            // Index 1 is logged as the rental agreement screen.
            if (currentTermIndex == 1) {
                generalAnalyticsController.logScreenViewRentalAgreement()
            }
        }
    }

    override fun previous() {
        if (currentTermIndex <= 0) {
            generalAnalyticsController.logECommerceEventsWaiverDisagree()
            view?.termsDeclined()
        } else {
            currentTermIndex--
            view?.showTerms(terms[currentTermIndex])
            if (currentTermIndex == 0) {
                generalAnalyticsController.logScreenViewLiabilityWaiver()
            }
        }
    }

    /**
     * A network failure steps back one document, or declines the terms when already on the first.
     */
    override fun networkError() {
        previous()
    }

    private fun updateAcceptanceTime() {
        Log.d(TAG, "updating terms acceptance time...")
        view?.showProgress()
        // Kept in subscription; on error the user stays on the last document and sees the network
        // error message.
        subscription.add(interactor.updateTermsAndConditionsAcceptanceTime()
                .subscribe(
                        {
                            Log.d(TAG, "updated terms acceptance time")
                            view?.hideProgress()
                            view?.termsAccepted()
                        },
                        {
                            Log.e(TAG, "error updateTermsAndConditionsAcceptanceTime", it)
                            view?.hideProgress()
                            view?.showNetworkErrorMessage()
                        }
                ))
    }
}

/*
 * Checks a discount code by requesting a quotation and, on success, writes the code, its name and
 * its amount into the shared purchase model before telling the view. Requests live in one
 * CompositeSubscription that onDestroyView clears, and each view call goes through a nullable
 * reference, so callbacks after detaching do nothing.
 */
package com.garvatro.citibike.ui.registration.discount

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.QuotationResponse
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.utils.RegistrationUtils

import rx.Observable
import rx.subscriptions.CompositeSubscription

class DiscountPresenter(private val interactor: MotivateLayerInteractor, private val purchaseModel: DiscountMVP.Model, private val userController: UserController
): DiscountMVP.Presenter {

    private val subscriptions = CompositeSubscription()
    private var view: DiscountMVP.View? = null

    override fun onCreateView(view: MVP.View) {
        // Throws ClassCastException if the view does not implement DiscountMVP.View.
        this.view = view as DiscountMVP.View
    }

    override fun onDestroyView() {
        subscriptions.clear()
        this.view = null
    }

    override fun validateDiscountCode(id: String, code: String) {
        view?.showProgress(true)
        subscriptions.add(isDiscountCodeValid(id, code)
            .subscribe({ discount ->
                view?.showProgress(false)
                purchaseModel.giftCode = code
                // Falls back to the typed code when the response has no promotion or no promotion
                // name.
                purchaseModel.giftCodeName = discount.promotion?.name ?: code
                purchaseModel.amount = discount.amount
                view?.showDiscountCodeValid()
            }, { e ->
                view?.showProgress(false)
                // A failed request arrives as a PolarisException; a code the server rejects ends
                // in single()'s error instead.
                if (e is PolarisException) view?.showError(e) else view?.showDiscountCodeError()
            }))
    }

    private fun isDiscountCodeValid(discountValue: String, discountCode: String): Observable<QuotationResponse.DiscountDetail> {
        return interactor.quotation(RegistrationUtils.makeQuotationRequest(discountValue, "o",
            discountCode, 0, purchaseModel.availableTaxRegions, 1, userController))
            .filter { quotationResponse -> quotationResponse.lines[0].discountDetails[0].errors == null }
            .map { quotationResponse -> quotationResponse.lines.first().discountDetails.first()}
            .single()
    }

    override fun onDiscountCodeChanged(code: String) {
        // For example, "AB" disables continue and "ABC" enables it.
        view?.enableButton(code.length >= 3)
    }
}

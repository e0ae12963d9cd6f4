/*
 * Ties the discount screen's view, presenter and shared purchase model together: the view reports
 * typed codes and continue taps, and the presenter answers with progress, button and result
 * callbacks.
 */
package com.garvatro.citibike.ui.registration.discount

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.TaxRegion

interface DiscountMVP {


    /**
     * The presenter reads availableTaxRegions and writes giftCode, giftCodeName and amount after a
     * code passes.
     */
    interface Model: MVP.Model {
        var availableTaxRegions: List<TaxRegion>
        var giftCode: String
        var giftCodeName: String
        var amount: Int

        val membershipId: String
        val paymentStrategy: String

        var numberOfConcurrentBikes: Int
    }

    interface View: MVP.View {
        fun showProgress(b: Boolean)
        fun showDiscountCodeValid()
        fun enableButton(enable: Boolean)
        fun showDiscountCodeError()
        fun showError(error: PolarisException)
    }

    interface Presenter: MVP.Presenter {
        fun validateDiscountCode(discountValue: String, discountCode: String)
        fun onDiscountCodeChanged(code: String)
    }
}

/*
 * Checks that DiscountPresenter reports a failing quotation request as an error rather than as an
 * invalid discount code.
 */
package com.garvatro.citibike.ui.registration.discount

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.QuotationRequest
import com.garvatro.citibike.api.model.QuotationResponse
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import rx.Observable

@RunWith(AppTestRunner::class)
class DiscountPresenterTest {

    @Test
    fun aQuotationThatFailsShowsTheErrorNotAnInvalidCode() {
        val component = TestSupport.component
        // Kotlin delegation forwards every call to the real interactor except quotation, which
        // fails with a networking exception.
        val offline = object : MotivateLayerInteractor by component.getMotivateLayerInteractor() {
            override fun quotation(request: QuotationRequest): Observable<QuotationResponse> =
                    Observable.error(PolarisException.makeNetworkingException())
        }
        // The view stub records each result callback as a string; progress and button calls are
        // ignored, so the list holds only what the user would be told.
        val shown = mutableListOf<String>()
        val presenter = DiscountPresenter(offline, component.getSignUpPreferences(), component.getUserController())
        presenter.onCreateView(object : DiscountMVP.View {
            override fun showProgress(b: Boolean) {}
            override fun showDiscountCodeValid() { shown += "valid" }
            override fun enableButton(enable: Boolean) {}
            override fun showDiscountCodeError() { shown += "invalid code" }
            override fun showError(error: PolarisException) { shown += "network error: ${error.isNetworkingError}" }
        })
        // No idling follows this call, so the result must reach the view before
        // validateDiscountCode returns.
        presenter.validateDiscountCode("day-pass", "WELCOME")
        // Exactly one entry means neither "invalid code" nor "valid" was shown, and the exception
        // passed reports itself as a networking error.
        assertEquals(listOf("network error: true"), shown)
    }
}

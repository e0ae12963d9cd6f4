/*
 * Drives the product detail screen by looking up a product in the signup model and showing it on
 * the attached view, together with the gift code name and its amount formatted in the configured
 * currency. Product selection and gift code removal are passed straight to the model. A quotation
 * fetch sets the displayed price. The view is held from onCreateView until onDestroyView, and
 * every callback goes through the nullable reference, so results that arrive after destruction are
 * dropped.
 */
package com.garvatro.citibike.ui.registration.productdetail

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.QuotationResponse
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.ui.registration.SignupModel
import com.garvatro.citibike.ui.registration.productdetail.mvp.ProductDetailMVP
import com.garvatro.citibike.ui.registration.selectproduct.Product
import com.garvatro.citibike.utils.PriceUtils
import kotlin.Pair

class ProductDetailPresenter(private val signupModel: SignupModel, private val configDataProvider: ConfigDataProvider) : ProductDetailMVP.Presenter {

    private var view: ProductDetailMVP.View? = null

    override fun onCreateView(view: MVP.View) {
        this.view = view as ProductDetailMVP.View
    }

    override fun onDestroyView() {
        this.view = null
    }

    override fun loadProductDetails(productId: String) {
        val product = signupModel.getProductFromId(productId)

        // An empty id on the returned product is treated as the not-found case.
        if (product.id.isNotEmpty()) {
            view?.onProductDetailsLoaded(product, signupModel.getGiftCodeName(), PriceUtils.getPriceStringWithMaybeDecimal(signupModel.getGiftCodeAmount(), configDataProvider.getCurrencyCode()))
        } else {
            view?.productNotFound()
        }
    }

    override fun selectProduct(productData: Pair<Product, Int>) {
        signupModel.saveProductForSignup(productData)
    }

    override fun removeDiscountCode() {
        signupModel.removeGiftCode()
    }

    override fun updateProduct(product: Product, quantity: Int) {
        signupModel.getQuotationObservable(product, quantity).subscribe(
                { response ->
                    val taxSum = response.lines.first().originalNowAmount
                    val tax = response.lines.first().discountDetails.firstOrNull()?.amount ?: 0
                    view?.setPrice((taxSum - tax))
                },
                {
                    // If the quotation fails, the price falls back to the product's own price
                    // string, parsed as an integer.
                    view?.setPrice(Integer.parseInt(product.price))
                }
        )
    }
}

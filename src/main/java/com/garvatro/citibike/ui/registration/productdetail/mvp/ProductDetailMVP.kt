/*
 * Contract for the product detail screen. The presenter loads a product by id and answers the view
 * with either its details or a not-found call, and later price updates arrive through setPrice.
 */
package com.garvatro.citibike.ui.registration.productdetail.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.ui.registration.selectproduct.Product
import kotlin.Pair

interface ProductDetailMVP {
    interface View : MVP.View {
        /**
         * giftCodeAmount arrives already formatted as a price string, not as a number.
         */
        fun onProductDetailsLoaded(product: Product, giftCodeName: String, giftCodeAmount: String)
        fun productNotFound()
        /**
         * Receives an integer amount, either from a quotation or parsed from the product's price.
         */
        fun setPrice(price: Int)
    }

    interface Presenter : MVP.Presenter {
        fun loadProductDetails(productId: String)
        fun selectProduct(productData: Pair<Product, Int>)
        fun removeDiscountCode()
        fun updateProduct(product: Product, quantity: Int)
    }

    interface Model : MVP.Model {
        /**
         * Declared nullable here, while the presenter checks the id of the product the model
         * returns.
         */
        fun getProductFromId(productId: String): Product?
        fun saveProductForSignup(productData: Pair<Product, Int>)
    }
}

/*
 * Contract for the product-selection screen's MVP layers: the Model streams products as an RxJava
 * Observable, the Presenter reacts once permissions are checked, and the View shows products,
 * errors or a loading interstitial.
 */
package com.garvatro.citibike.ui.registration.selectproduct.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.ui.registration.selectproduct.Product
import rx.Observable

interface SelectProductMVP : MVP {

    interface View : MVP.View {
        fun checkLocationPermissions()

        fun getIntentExtra(): String?

        fun onProductsLoaded(products: List<Product> = listOf())

        fun onError()

        fun showLoadingInterstitial()
    }

    interface Model : MVP.Model {
        fun productsObservable(): Observable<List<Product>>

        fun clear()
    }

    interface Presenter : MVP.Presenter {
        fun onPermissionsChecked()
    }

}

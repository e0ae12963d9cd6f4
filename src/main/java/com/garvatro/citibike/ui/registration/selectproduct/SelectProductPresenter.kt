/*
 * Drives the product-selection step of signup: on view creation it resets the signup model, logs
 * an analytics event and asks the view to check location permissions. When the view reports back,
 * it shows a loading state and fetches products off the main thread, delivering active ones to the
 * view or an error. The attached view and product subscription are its only state; onDestroyView
 * cancels the fetch and detaches the view.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import com.garvatro.citibike.MVP
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.registration.SignupModel
import com.garvatro.citibike.ui.registration.selectproduct.mvp.SelectProductMVP
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SelectProductPresenter(private val signupModel: SignupModel,
                             private val generalAnalyticsController: GeneralAnalyticsController)
    : SelectProductMVP.Presenter {
    private var view: SelectProductMVP.View? = null
    private var productsSubscription: Subscription? = null

    override fun onCreateView(view: MVP.View) {
        // The cast throws if the view is not a SelectProductMVP.View.
        this.view = view as SelectProductMVP.View

        signupModel.clear()
        logEvent()
        view.checkLocationPermissions()
    }

    override fun onDestroyView() {
        productsSubscription?.safeUnsubscribe()
        view = null
    }

    override fun onPermissionsChecked() {
        view?.showLoadingInterstitial()
        loadProducts()
    }

    private fun logEvent() {
        // Falls back to emptyString() when the view is detached or returns null.
        val intentExtra = view?.getIntentExtra() ?: emptyString()
        generalAnalyticsController.logECommerceEventsGetAPass(intentExtra)
    }

    private fun loadProducts() {
        // Flattens the emitted list, keeps active products and regroups them, so three products
        // with one active yield a one-item list; any error becomes an empty list.
        productsSubscription = signupModel.productsObservable()
                .flatMapIterable { it }
                .filter { it.productExtras.active }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { products -> onProductsLoaded(products) },
                        { onProductsLoaded(ArrayList()) })
    }

    private fun onProductsLoaded(products: List<Product>) {
        // An empty result, from the filter or an error, goes to onError.
        if (products.isNotEmpty()) {
            view?.onProductsLoaded(products)
        } else {
            view?.onError()
        }
    }
}

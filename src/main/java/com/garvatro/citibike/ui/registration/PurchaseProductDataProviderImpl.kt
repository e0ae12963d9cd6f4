/*
 * Builds a PurchaseProductBundle by zipping three streams: the config, the products offered to the
 * user, and the account billing data. Observable.zip emits only after each source has emitted, and
 * an error from any one source fails the whole bundle. The product type depends on full
 * membership, and the billing request is made only for logged-in users. Work runs on the IO
 * scheduler and results reach subscribers on the Android main thread.
 */
package com.garvatro.citibike.ui.registration

import com.garvatro.citibike.api.model.AccountBillingResponse
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.models.Config
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.registration.selectproduct.ProductResponse
import retrofit2.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func3
import rx.schedulers.Schedulers

/**
 * Depends on the injected config, API, location and user controllers; it keeps no state of its own
 * between calls.
 */
class PurchaseProductDataProviderImpl
(private val configDataProvider: ConfigDataProvider,
 private val apiInteractor: MotivateLayerInteractor,
 private val locationController: LocationController,
 private val userController: UserController) : PurchaseProductDataProvider {

    override fun getPurchaseProductBundle() : Observable<PurchaseProductBundle> {
        return productBundleObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun productBundleObservable(): Observable<PurchaseProductBundle> {
        // Config is requested with true, and the billing Response is unwrapped with body(), which
        // in Retrofit is null for a non-successful HTTP reply as well as for a logged-out user.
        return Observable.zip(
                configDataProvider.getConfig(true),
                getProducts(),
                getBilling(),
                Func3<Config, ProductResponse, Response<AccountBillingResponse>?, PurchaseProductBundle>(
                        { config, productResponse, accountBillingResponse ->
                            PurchaseProductBundle.toProductBundle(config, productResponse, accountBillingResponse?.body()) }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getProducts(): Observable<ProductResponse> {

        // Full members are offered renewal products; everyone else, including guests and partial
        // members, gets registration products.
        val productType = if (userController.isFullMember()) "renewal" else "registration"

        // Without a known location the products are requested with a null location
        return locationController.getLastLocation()
                .onErrorResumeNext { Observable.just(null) }
                .flatMap { location -> apiInteractor.getSubscriptionTypes(productType, location) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // Billing data exists only for logged-in users; otherwise a null response is emitted
    private fun getBilling(): Observable<out Response<AccountBillingResponse>?> {
        // The check runs once, when the observable is built, not when it is subscribed.
        return when {
            userController.isLoggedIn() -> apiInteractor.getAccountBilling()
            else -> Observable.just(null)
        }
    }
}

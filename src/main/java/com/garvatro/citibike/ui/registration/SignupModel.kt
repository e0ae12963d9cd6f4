/*
 * Loads the purchasable products for sign-up and keeps the data the rest of the flow reads. On
 * load it wipes and refills the sign-up and payment preferences, saves card details from the
 * billing response and caches the product list. That cached list backs lookups by id, and a chosen
 * product also decides whether an address must be collected. It also handles the gift code and
 * asks the quotation service for prices.
 */
package com.garvatro.citibike.ui.registration

import com.garvatro.citibike.api.model.QuotationResponse
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.prefs.PaymentPreferences
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.registration.productdetail.mvp.ProductDetailMVP
import com.garvatro.citibike.ui.registration.selectproduct.Product
import com.garvatro.citibike.ui.registration.selectproduct.mvp.SelectProductMVP
import com.garvatro.citibike.utils.DateUtils
import com.garvatro.citibike.utils.RegistrationUtils

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SignupModel(
        private val purchaseProductDataProvider: PurchaseProductDataProvider,
        private val userController: UserController,
        private val locationController: LocationController,
        private val signUpPreferences: SignUpPreferences,
        private val paymentPreferences: PaymentPreferences,
        private val motivateLayerInteractor: MotivateLayerInteractor)
    : ProductDetailMVP.Model, SelectProductMVP.Model {

    /**
     * Empty until the products observable emits, so lookups before then find nothing.
     */
    private var products = listOf<Product>()

    /**
     * The preferences are wiped and refilled from the current user before the products arrive, so
     * saved bundle data lands on a clean state.
     */
    override fun productsObservable(): Observable<List<Product>> {
        resetSignupPreferences()
        locationController.startLocationUpdates()
        return getProductsObservable()
    }

    /**
     * Unlike resetSignupPreferences, this wipes both stores but does not refill member data.
     */
    override fun clear() {
        signUpPreferences.restartSignUp()
        paymentPreferences.restartPayment()
    }

    /**
     * Falls back to an empty Product() when the list is not loaded yet or no product has that id.
     */
    override fun getProductFromId(productId: String) = products.firstOrNull() { it.id == productId } ?: Product()

    private fun getProductsObservable(): Observable<List<Product>> {
        // The steps run in order: save the bundle and card, refresh user data, then cache and emit
        // the products. These steps, including the write to products, run on the io scheduler, and
        // only the result is delivered on the main thread.
        return purchaseProductDataProvider.getPurchaseProductBundle()
                .doOnNext { saveDataForSignup(it) }
                .doOnNext { userController.updateUserData() }
                .map {
                    products = it.products
                    it.products
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    private fun saveDataForSignup(bundle: PurchaseProductBundle) {
        signUpPreferences.saveDataForSignup(bundle)
        val accountBillingResponse = bundle.accountBillingResponse
        val creditCardResponse = accountBillingResponse?.creditCard
        // A card counts as missing if there is no billing response or no card, or if the number
        // was deleted or must be updated before the next purchase.
        if (accountBillingResponse == null || creditCardResponse == null || creditCardResponse.numberDeleted || creditCardResponse.mandatoryUpdateOnNextSubscriptionPurchase) {
            paymentPreferences.hasCreditCard = false
        } else {
            // Puts a space after each group of four characters, e.g. "1234567890123456" becomes
            // "1234 5678 9012 3456 " with a trailing space.
            val maskedCardNumber = creditCardResponse.number?.replace("....".toRegex(), "$0 ")
            // Drops the first two characters, so a four-digit year keeps only its last two digits.
            val expirationYear = creditCardResponse.expirationYear?.substring(2)
            paymentPreferences.hasCreditCard = true
            paymentPreferences.creditCardMaskNumber = maskedCardNumber
            paymentPreferences.creditCardExpMonth = DateUtils.twoDigitsMonth(creditCardResponse.expirationMonth)
            paymentPreferences.creditCardExpYear = expirationYear
            paymentPreferences.creditCardHolder = creditCardResponse.holderName
        }
    }

    override fun saveProductForSignup(productData: Pair<Product, Int>) {
        signUpPreferences.saveProductForSignup(productData)
        setNeedsAddress(productData.first)
    }

    /**
     * Example: a full member who picks a product with a free first key, no address flag and no
     * need for a first key gets needsAddress false.
     */
    private fun setNeedsAddress(product: Product) {
        val isFullMember = userController.isFullMember()
        // Address needed if the product asks for it, or a free first key goes to a new or partial
        // member, or to a full member who still needs a first key.
        signUpPreferences.needsAddress = (product.needsAddress
                || (!isFullMember && product.firstBikeKeyFree)
                || (isFullMember && (product.firstBikeKeyFree && userController.needsFirstKey())))
    }

    private fun resetSignupPreferences() {
        signUpPreferences.restartSignUp()
        paymentPreferences.restartPayment()
        signUpPreferences.populateMemberData(userController.getUser())
    }

    fun getGiftCodeName(): String = signUpPreferences.giftCodeName

    fun removeGiftCode() {
        signUpPreferences.giftCode = ""
        signUpPreferences.giftCodeName = ""
    }

    fun getGiftCodeAmount() = signUpPreferences.amount

    /**
     * The caller picks the threads, since no schedulers are set here, unlike the products
     * observable.
     */
    fun getQuotationObservable(product: Product, subscriptionToBuy: Int): Observable<QuotationResponse> {
        val quotationRequest = RegistrationUtils.makeQuotationRequest(
                product.id,
                "o",
                signUpPreferences.giftCode,
                0,
                signUpPreferences.availableTaxRegions,
                subscriptionToBuy,
                userController)
        return motivateLayerInteractor.quotation(quotationRequest)
    }
}

/*
 * Carries out the payment step of registration against the Motivate layer for two cases: signup
 * creates the account and its first subscription in one request and then logs the new user in,
 * while renew buys a subscription for an existing member. Both encrypt the card details through
 * CryptoHelper first, then build request objects with getSignupRequest and getSubscriptionRequest,
 * and report to the PaymentMVP.View by switching the purchase progress on at the start and off on
 * success or failure. Only the encrypted card value is sent as the card number; the plain number
 * contributes just its first six and last four digits.
 */
package com.garvatro.citibike.ui.registration.payment.creditcardpayment

import android.text.TextUtils

import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.Birthday
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.MotivateLayerLoginResponse
import com.garvatro.citibike.api.model.ShippingAddress
import com.garvatro.citibike.api.model.SignUpRequest
import com.garvatro.citibike.api.model.SingleSignupRequest
import com.garvatro.citibike.api.model.SingleSignupResponse
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.api.model.SubscriptionResponse
import com.garvatro.citibike.api.model.TaxRegion
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.helpers.CryptoHelper
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.LoginHelper
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.registration.payment.PaymentMVP
import com.garvatro.citibike.utils.RegistrationUtils

import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse

import rx.Observable
import rx.functions.Func1

class SingleSignUpPayment(private val view: PaymentMVP.View,
                          private val motivateLayerInteractor: MotivateLayerInteractor,
                          private val resProvider: ResProvider,
                          private val cryptoHelper: CryptoHelper,
                          private val loginHelper: LoginHelper,
                          private val generalAnalyticsController: GeneralAnalyticsController,
                          private val locationController: LocationController) {

    /**
     * The card and security code must be present here; a null zip code is encrypted as an empty
     * string but still omits the billing address from the request.
     */
    fun signup(cardNumber: String,
               expirationMonth: Int,
               expirationYear: Int,
               zipCode: String?,
               cardHolder: String,
               securityCode: String,
               signUpModel: PaymentMVP.SignUpModel,
               userModel: PaymentMVP.UserModel) {
        view.showPurchaseProgress(true)

        // The chain is Rx 1: encrypt, then single signup, then login, and a failure at any stage
        // skips the remaining stages and goes to the error callback.
        cryptoHelper.encrypt(cardNumber, expirationMonth.toString(), expirationYear.toString(), securityCode, zipCode ?: "")
                .flatMap { response ->
                    val request = SingleSignupRequest()
                    // Both halves of the request reuse the same encrypted dataValue, so the card
                    // is encrypted only once per signup.
                    request.signup = getSignupRequest(signUpModel, response.dataValue, cardNumber, expirationMonth, expirationYear, zipCode, cardHolder)
                    request.subscription = getSubscriptionRequest(signUpModel, userModel, response.dataValue, cardNumber, expirationMonth, expirationYear, zipCode, cardHolder)

                    motivateLayerInteractor.singleSignup(request)
                }
                .flatMap(Func1<SingleSignupResponse, Observable<MotivateLayerLoginResponse>> { signupResponse ->
                    generalAnalyticsController.logECommerceEventsEcommerceEvent(
                            signUpModel.membershipId,
                            true,
                            signUpModel.membershipName,
                            signupResponse.totalOriginalAmount.toDouble(),
                            signupResponse.totalTaxAmount.toDouble(),
                            signupResponse.salesOrderId ?: "0",
                            signUpModel.numberOfConcurrentBikes
                    )

                    // The login result is only used to signal success; if login fails after the
                    // signup call succeeded, the user sees the login error even though the account
                    // and subscription were created.
                    loginHelper.login(signUpModel.userEmail, signUpModel.userPassword)
                })
                .subscribe({ response ->
                    view.showPurchaseProgress(false)
                    view.subscriptionPurchased()
                }, { error ->
                    view.showPurchaseProgress(false)

                    // Errors that are not PolarisException, such as encryption or transport
                    // failures, are replaced by a generic unknown exception so the view always
                    // receives a PolarisException.
                    if (error is PolarisException) {
                        view.showError(error)
                    } else {
                        view.showError(PolarisException.makeUnknownException())
                    }
                })

    }

    /**
     * Unlike signup, the card fields are nullable: with no new card the request carries no billing
     * block and the server side works from the member's existing payment data.
     */
    fun renew(cardNumber: String?,
              expirationMonth: Int,
              expirationYear: Int,
              zipCode: String?,
              cardHolder: String?,
              securityCode: String?,
              signUpModel: PaymentMVP.SignUpModel, userModel: PaymentMVP.UserModel) {
        view.showPurchaseProgress(true)

        // Card data is only encrypted when a new card was entered; otherwise the stored card is renewed
        val encryptObservable = if (cardNumber != null) {
            // A card number without a security code is also not encrypted, so
            // getSubscriptionRequest then gets a null encrypted value and leaves billing out, even
            // though a card number was entered.
            if (securityCode != null) {
                cryptoHelper.encrypt(cardNumber, expirationMonth.toString(), expirationYear.toString(), securityCode, zipCode ?: "")
            } else {
                Observable.just(null)
            }
        } else {
            Observable.just(null)
        }

        // The explicit Func1 type lets the nullable encrypt response from Observable.just(null)
        // and the real encryption result share one flatMap.
        encryptObservable.flatMap(Func1<EncryptTransactionResponse?, Observable<SubscriptionResponse>> { response ->
            val request = getSubscriptionRequest(signUpModel, userModel, response?.dataValue, cardNumber, expirationMonth, expirationYear, zipCode, cardHolder)

            motivateLayerInteractor.renew(request)
        }).subscribe({ response ->
            view.showPurchaseProgress(false)
            view.subscriptionPurchased()

            // Unlike signup, analytics are logged after the view is told of the purchase, and
            // missing amounts are logged as 0.0 instead of failing the conversion.
            generalAnalyticsController.logECommerceEventsEcommerceEvent(
                    signUpModel.membershipId,
                    false,
                    signUpModel.membershipName,
                    response.totalOriginalAmount?.toDouble() ?: 0.0,
                    response.totalTaxAmount?.toDouble() ?: 0.0,
                    response.salesOrderId,
                    signUpModel.numberOfConcurrentBikes
            )
        }, { error ->
            view.showPurchaseProgress(false)
            if (error is PolarisException) {
                view.showError(error)
            } else {
                view.showError(PolarisException.makeUnknownException())
            }
        })

    }

    /**
     * Builds the account-holder, billing and tax-region parts of a single signup; the subscription
     * part is built separately by getSubscriptionRequest.
     */
    private fun getSignupRequest(signUpModel: PaymentMVP.SignUpModel,
                                 encryptedValue: String,
                                 cardNumber: String,
                                 expirationMonth: Int,
                                 expirationYear: Int,
                                 zipCode: String?,
                                 cardHolder: String?): SignUpRequest {

        val singleSignUpRequest = SignUpRequest()

        val accountHolderRequest = SignUpRequest.AccountHolder()
        accountHolderRequest.type = SignUpRequest.ACCOUNT_HOLDER
        accountHolderRequest.password = signUpModel.userPassword
        accountHolderRequest.email = signUpModel.userEmail
        accountHolderRequest.firstName = signUpModel.userFirstName
        accountHolderRequest.lastName = signUpModel.userLastName
        accountHolderRequest.language = signUpModel.userLanguage
        // The external id is a fixed literal for every signup.
        accountHolderRequest.externalId = "1"

        // The correspondence flag is sent only where the resource configuration requires an
        // opt-in; otherwise the field stays at the request's default.
        if (resProvider.correspondenceOptInRequired()) {
            accountHolderRequest.setEmailCorrespondence(signUpModel.isCorrespondenceOptInRequested)
        }
        accountHolderRequest.phoneNumber = signUpModel.userPhone

        val birthday = Birthday()
        birthday.day = signUpModel.userDateOfBirthDay
        birthday.month = signUpModel.userDateOfBirthMonth
        birthday.year = signUpModel.userDateOfBirthYear
        accountHolderRequest.birthday = birthday

        // The gender choice from the model is mapped to the code expected by the server through
        // ResProvider.
        accountHolderRequest.gender = resProvider.getGenderCode(signUpModel.userGender)

        if (signUpModel.needsAddress) {
            val shippingAddress = ShippingAddress()
            // Empty house number and apartment strings are sent as null so that optional address
            // parts are omitted, while the other address fields are sent as entered.
            shippingAddress.houseNumber = if (signUpModel.userHouseNumber != "") signUpModel.userHouseNumber else null
            shippingAddress.street = signUpModel.userStreet
            shippingAddress.apartment = if (signUpModel.userApartment != "") signUpModel.userApartment else null
            shippingAddress.city = signUpModel.userCity
            shippingAddress.country = signUpModel.userCountry
            shippingAddress.countryRegion = signUpModel.userState
            shippingAddress.postalCode = signUpModel.userZipcode

            accountHolderRequest.setShippingAddress(shippingAddress)
        }

        accountHolderRequest.termsAndConditionsAcceptanceDateMs = signUpModel.termsAndConditionsAccepted

        singleSignUpRequest.accountHolder = accountHolderRequest


        val billingRequest = BillingRequest()

        // The billing address holds only the postal code, and is left out entirely when no zip
        // code was given.
        if (zipCode != null) {
            val address = ShippingAddress()
            address.postalCode = zipCode
            billingRequest.address = address
        }

        val creditCard = CreditCardRequest()
        creditCard.holderName = cardHolder
        // The number field carries the encrypted card data rather than the plain card number, and
        // the first six and last four digits are derived from the plain number.
        creditCard.number = encryptedValue
        creditCard.first6 = RegistrationUtils.getFirst6(cardNumber)
        creditCard.last4 = RegistrationUtils.getLast4(cardNumber)
        creditCard.expirationMonth = expirationMonth
        creditCard.expirationYear = expirationYear
        billingRequest.creditCard = creditCard

        singleSignUpRequest.billing = billingRequest

        val taxRegion = TaxRegion()
        // The tax region is picked from the model's available regions by RegistrationUtils; the
        // same choice is repeated in getSubscriptionRequest, so a signup request sends it twice.
        taxRegion.code = RegistrationUtils.getLocalTaxCode(signUpModel.availableTaxRegions)
        singleSignUpRequest.taxRegion = taxRegion

        return singleSignUpRequest
    }

    /**
     * Builds a one-line subscription order for userModel.memberId; billing is attached only when
     * card data was encrypted.
     */
    private fun getSubscriptionRequest(signUpModel: PaymentMVP.SignUpModel,
                                       userModel: PaymentMVP.UserModel,
                                       encryptedValue: String?,
                                       cardNumber: String?,
                                       expirationMonth: Int, expirationYear: Int,
                                       zipCode: String?,
                                       cardHolder: String?): SubscriptionRequest {

        val subscriptionRequest = SubscriptionRequest()

        val taxRegion = TaxRegion()
        taxRegion.code = RegistrationUtils.getLocalTaxCode(signUpModel.availableTaxRegions)
        subscriptionRequest.taxRegion = taxRegion

        val line = SubscriptionRequest.Line()
        val subscription = SubscriptionRequest.Subscription()
        subscription.paymentStrategy = signUpModel.paymentStrategy
        subscription.typeId = signUpModel.membershipId

        // Auto-renewal is touched only when renewalType is "s": with an opt-in required it follows
        // the checkbox on the view, without one it is always true, and for any other renewal type
        // the field is left unset.
        if (resProvider.autoRenewOptInRequired() && signUpModel.renewalType == "s") {
            subscription.enableRenewalOnSubscriptionExpiry = view.isAutoRenewOptInRequested
        } else if (!resProvider.autoRenewOptInRequired() && signUpModel.renewalType == "s") {
            subscription.enableRenewalOnSubscriptionExpiry = signUpModel.renewalType == "s"
        }

        subscription.numberOfConcurrentBikes = signUpModel.numberOfConcurrentBikes

        // The gift code is sent only when it is non-null and non-empty, so a blank field does not
        // redeem anything.
        if (!TextUtils.isEmpty(signUpModel.giftCode)) {
            subscription.giftCertificateRedemptionNumber = signUpModel.giftCode
        }

        // The first-key distribution mode is set only when the plan offers a free first key and
        // this user still needs one.
        if (signUpModel.firstBikeKeyFree && userModel.needsFirstKey()) {
            subscription.firstBikeKeyDistributionMode = "s"
        }

        line.subscription = subscription
        line.memberId = userModel.memberId
        subscriptionRequest.lines = listOf(line)

        // Both the encrypted value and the plain card number are required because the plain number
        // supplies first6 and last4; with either one missing, the request has no billing block.
        if (encryptedValue != null && cardNumber != null) {
            val billingRequest = BillingRequest()

            if (zipCode != null) {
                val address = ShippingAddress()
                address.postalCode = zipCode
                billingRequest.address = address
            }

            val creditCard = CreditCardRequest()
            creditCard.holderName = cardHolder
            creditCard.number = encryptedValue
            creditCard.first6 = RegistrationUtils.getFirst6(cardNumber)
            creditCard.last4 = RegistrationUtils.getLast4(cardNumber)
            creditCard.expirationMonth = expirationMonth
            creditCard.expirationYear = expirationYear
            billingRequest.creditCard = creditCard
            subscriptionRequest.billing = billingRequest
        }

        // The security code is always sent as null, because it travels only inside the encrypted
        // card data.
        subscriptionRequest.creditCardSecurityCode = null

        return subscriptionRequest
    }
}

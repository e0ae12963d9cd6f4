package com.garvatro.citibike.utils

import android.text.TextUtils
import com.garvatro.citibike.api.model.QuotationRequest
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.api.model.TaxRegion
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.ui.registration.payment.PaymentMVP
import java.util.ArrayList

/**
 * Helper class for building out quotation requests consistently
 */
object RegistrationUtils {
    /*
     * alternate methods of making the quotation object. Some request only need the pars shown.
     */
    @JvmStatic
    fun makeQuotationRequest(signUpModel: PaymentMVP.SignUpModel, userController: UserController): QuotationRequest {
        // No card is known yet, so the BIN is sent as 0.
        return makeQuotationRequest(signUpModel, 0, userController)
    }

    @JvmStatic
    fun makeQuotationRequest(signUpModel: PaymentMVP.SignUpModel, ccBin: Int, userController: UserController): QuotationRequest {
        return makeQuotationRequest(signUpModel.membershipId,
                signUpModel.paymentStrategy,
                signUpModel.giftCode,
                ccBin,
                signUpModel.availableTaxRegions,
                signUpModel.numberOfConcurrentBikes,
                userController)
    }

    /**
     * @param membershipId membership type id
     * @param paymentStrategy payment strategy of the subscription
     * @param couponId  gift certificate redemption number, if any
     * @param ccBin     credit card BIN
     * @param taxRegion available tax regions, the local one is used
     * @param numberOfConcurrentBikes number of bikes the member may ride at once
     * @param userController supplies the member id when logged in
     * @return Quotation obj for getQuotation api call
     */
    fun makeQuotationRequest(membershipId: String?, paymentStrategy: String?, couponId: String?,
                             ccBin: Int, taxRegion: List<TaxRegion>?,
                             numberOfConcurrentBikes: Int, userController: UserController): QuotationRequest {
        val request = QuotationRequest()
        val tax = TaxRegion()
        // Picks the "NYC" region when offered; null or empty lists leave the code null.
        tax.code = getLocalTaxCode(taxRegion)
        request.taxRegion = tax
        request.creditCardBin = ccBin
        val subscription = QuotationRequest.Subscription()
        subscription.typeId = membershipId
        subscription.paymentStrategy = paymentStrategy
        subscription.numberOfConcurrentBikes = numberOfConcurrentBikes

        // The gift certificate is only set for a non-empty code, so an empty string is never sent.
        if (!couponId.isNullOrEmpty()) {
            subscription.giftCertificateRedemptionNumber = couponId
        }

        val lines = QuotationRequest.Lines()
        lines.subscription = subscription
        lines.externalId = "1"

        // Guests get a quotation without a member id.
        if (userController.isLoggedIn()) {
            lines.memberId = userController.memberId()
        }

        request.lines = arrayOf(lines)
        return request
    }

    @JvmStatic
    fun getLocalTaxCode(taxRegions: List<TaxRegion>?): String? {

        if (taxRegions == null || taxRegions.isEmpty()) {
            return null
        }
        for (region in taxRegions) {
            if (region.code == "NYC") {
                return region.code
            }
        }
        return taxRegions[0].code //if no NYC return first
    }

    /**
     * Quick renewal request object.
     */
    @JvmStatic
    fun makeSubscriptionRequestForQuickRenew(memberAccessToken: String, memberId: String, paymentStrategy: String, taxId: String?,
                                             membershipId: String, autorenew: String?, numberOfConcurrentBikes: Int): SubscriptionRequest {
        val request = SubscriptionRequest()
        request.memberAccessToken = memberAccessToken

        val tax = TaxRegion()
        // An empty or null taxId still sends a tax region, just without a code.
        if (!TextUtils.isEmpty(taxId)) {
            tax.code = taxId
        }
        val subscription = SubscriptionRequest.Subscription()
        subscription.paymentStrategy = paymentStrategy
        subscription.typeId = membershipId

        // Any other non-empty value turns renewal off; null or empty leaves the field unset.
        if (!TextUtils.isEmpty(autorenew)) {
            // "s" means renewal on expiry is enabled
            subscription.enableRenewalOnSubscriptionExpiry = autorenew == "s"
        }

        subscription.numberOfConcurrentBikes = numberOfConcurrentBikes

        val line = SubscriptionRequest.Line()
        line.subscription = subscription
        line.memberId = memberId

        val lines = ArrayList<SubscriptionRequest.Line>()
        lines.add(line)

        request.taxRegion = tax
        request.lines = lines

        return request
    }

    /**
     * @param cardNumber Credit card number without dashes or spaces
     * @return first six digits of the number
     */
    @JvmStatic
    fun getFirst6(cardNumber: String): String {

        // Numbers shorter than six digits are returned whole, e.g. "4111" stays "4111".
        return cardNumber.substring(0, Math.min(6, cardNumber.length))
    }

    /**
     * @param cardNumber Credit card number without dashes or spaces
     * @return last four digits of the number
     */
    @JvmStatic
    fun getLast4(cardNumber: String): String {
        // Numbers shorter than four digits are returned whole.
        return cardNumber.substring(Math.max(cardNumber.length - 4, 0),
                cardNumber.length)
    }
}

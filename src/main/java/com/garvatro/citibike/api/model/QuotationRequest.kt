/*
 * Builds a quotation request as a tree of mutable objects: the top level carries the card BIN, tax
 * region and lines, and each line may hold a subscription and a helmet.
 */
package com.garvatro.citibike.api.model

class QuotationRequest {
    // Only read when the request is serialized
    private val endpoint = "mobile"
    var creditCardBin: Int = 0
    var taxRegion: TaxRegion? = null
    var lines: Array<Lines>? = null

    class Lines {
        var externalId: String? = null
        var memberId: String? = null
        var subscription: Subscription? = null
        var helmet: Helmet? = null
    }

    /**
     * Promotion and CorporateProgram each pair a code or account id with a password.
     */
    class Subscription {
        var typeId: String? = null
        var paymentStrategy: String? = null
        var giftCertificateRedemptionNumber: String? = null
        var numberOfConcurrentBikes: Int = 0
        var promotion: Promotion? = null
        var corporateProgram: CorporateProgram? = null
    }

    class CorporateProgram {
        var corporateAccountId: String? = null
        var corporateProgramPassword: String? = null
    }

    class Promotion {
        var promotionCode: String? = null
        var promotionPassword: String? = null
    }

    class Helmet {
        var size: String? = null
    }

    companion object {
        /**
         * A fixed external id value; nothing here assigns it to a line.
         */
        const val EXTERNAL_ID = "1"
    }
}

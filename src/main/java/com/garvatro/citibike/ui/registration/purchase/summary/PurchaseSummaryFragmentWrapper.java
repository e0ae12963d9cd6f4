/*
 * Gives the summary fragment a quotation response and a callback for when the summary is accepted.
 */
package com.garvatro.citibike.ui.registration.purchase.summary;

import com.garvatro.citibike.api.model.QuotationResponse;

public interface PurchaseSummaryFragmentWrapper {
    QuotationResponse getQuotationResponse();

    void summaryAccepted();
}

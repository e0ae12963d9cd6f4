/*
 * Declares the callbacks a purchase screen's view offers: receiving a loaded quotation, reporting
 * the current fragment, and switching to payment, summary or liability waiver content. It
 * redeclares the inherited showError.
 */
package com.garvatro.citibike.ui.registration.purchase;

import com.garvatro.citibike.api.model.QuotationResponse;
import com.garvatro.citibike.ui.registration.ViewRegistrationListener;

public interface ViewPurchaseListener extends ViewRegistrationListener {

    void quotationLoaded(QuotationResponse quotationResponse);

    int getCurrentFragment();

    @Override
    void showError(int error);

    void showPayment();

    void showPurchaseSummaryFragment();

    void showLiabilityWaiverAgreement(boolean isTermsChecked);
}

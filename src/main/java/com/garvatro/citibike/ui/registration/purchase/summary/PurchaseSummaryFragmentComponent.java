/*
 * Declares the fragment-scoped component that injects a PurchaseSummaryFragment's dependencies.
 */
package com.garvatro.citibike.ui.registration.purchase.summary;

import com.garvatro.citibike.dagger.FragmentScope;

@FragmentScope
public interface PurchaseSummaryFragmentComponent {

    void inject(PurchaseSummaryFragment purchaseSummaryFragment);
}

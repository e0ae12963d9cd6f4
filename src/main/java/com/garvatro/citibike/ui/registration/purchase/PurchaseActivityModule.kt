/*
 * Dagger module bound to one PurchaseActivity instance. It builds a StateMaintainer from the
 * injected FragmentManager and exposes the activity as the summary fragment wrapper.
 */
package com.garvatro.citibike.ui.registration.purchase

import android.support.v4.app.FragmentManager
import com.garvatro.citibike.StateMaintainer
import com.garvatro.citibike.ui.registration.purchase.summary.PurchaseSummaryFragmentWrapper
import dagger.Module
import dagger.Provides

@Module
class PurchaseActivityModule constructor(private val purchaseActivity: PurchaseActivity) {

    @Provides
    fun provideStateMaintainer(fragmentManager: FragmentManager): StateMaintainer {
        // Uses the activity class's simple name, "PurchaseActivity", as the StateMaintainer tag.
        return StateMaintainer(fragmentManager, PurchaseActivity::class.java.simpleName)
    }

    @Provides
    fun providePurchaseSummaryFragmentWrapper(): PurchaseSummaryFragmentWrapper {
        // Returning the activity compiles only because PurchaseActivity is a
        // PurchaseSummaryFragmentWrapper.
        return purchaseActivity
    }
}

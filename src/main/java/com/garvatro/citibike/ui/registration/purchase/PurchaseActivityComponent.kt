/*
 * Activity-scoped Dagger component for the purchase flow. It hands out the summary fragment
 * wrapper, the activity presenter, the network interactor, signup preferences, configuration, the
 * user controller, analytics and a StateMaintainer, and it injects PurchaseActivity. The wrapper
 * and the StateMaintainer come from PurchaseActivityModule.
 */
package com.garvatro.citibike.ui.registration.purchase

import com.garvatro.citibike.StateMaintainer
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.ui.registration.purchase.summary.PurchaseSummaryFragmentWrapper

@ActivityScope
interface PurchaseActivityComponent : BaseActivityComponent {

    /**
     * Resolves to the PurchaseActivity instance itself, through PurchaseActivityModule.
     */
    fun providePurchaseSummaryFragmentWrapper(): PurchaseSummaryFragmentWrapper
    fun providePurchasePresenter(): PurchaseActivityPresenter
    fun getMotivateLayerInteractor(): MotivateLayerInteractor
    /**
     * Overrides the getter declared on the base activity component so this scope's graph provides
     * it.
     */
    override fun getSignUpPreferences(): SignUpPreferences
    fun getConfigDataProvider(): ConfigDataProvider
    fun getUserController(): UserController
    fun getGeneralAnalyticsController(): GeneralAnalyticsController
    fun provideStateMaintainer(): StateMaintainer
    fun inject(activity: PurchaseActivity)
}

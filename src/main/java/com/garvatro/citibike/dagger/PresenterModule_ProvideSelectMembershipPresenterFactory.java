/*
 * Supplies the SelectProductMVP presenter. Each get() takes a SignupModel and a
 * GeneralAnalyticsController from their providers and hands them to
 * PresenterModule.provideSelectMembershipPresenter.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.ui.registration.SignupModel;
import com.garvatro.citibike.ui.registration.selectproduct.mvp.SelectProductMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSelectMembershipPresenterFactory implements Factory<SelectProductMVP.Presenter> {
    private final PresenterModule module;

    private final Provider<SignupModel> signupModelProvider;

    /**
     * This provider supplies the analytics controller, and its get() is not called until the
     * presenter is requested.
     */
    private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

    public PresenterModule_ProvideSelectMembershipPresenterFactory(PresenterModule module, Provider<SignupModel> signupModelProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {  
        this.module = module;
        this.signupModelProvider = signupModelProvider;
        this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
    }

    @Override 
    public SelectProductMVP.Presenter get() {  
        // Each call reads both providers afresh and forwards their values to the module. A null
        // result raises NullPointerException rather than reaching the injection site.
        return Preconditions.checkNotNull(module.provideSelectMembershipPresenter(signupModelProvider.get(), generalAnalyticsControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This is the static entry for wiring code. It wraps the three arguments without calling any
     * provider, so dependencies are resolved only when get() runs.
     */
    public static Factory<SelectProductMVP.Presenter> create(PresenterModule module, Provider<SignupModel> signupModelProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {  
        return new PresenterModule_ProvideSelectMembershipPresenterFactory(module, signupModelProvider, generalAnalyticsControllerProvider);
    }
}

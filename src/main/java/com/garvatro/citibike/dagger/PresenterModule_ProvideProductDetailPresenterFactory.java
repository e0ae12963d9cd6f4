/*
 * Supplies the ProductDetailMVP presenter to the Dagger graph. Each get() pulls a SignupModel and
 * a ConfigDataProvider from their providers, passes them to
 * PresenterModule.provideProductDetailPresenter, and rejects a null result.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.ui.registration.SignupModel;
import com.garvatro.citibike.ui.registration.productdetail.mvp.ProductDetailMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideProductDetailPresenterFactory implements Factory<ProductDetailMVP.Presenter> {
    private final PresenterModule module;

    private final Provider<SignupModel> signupModelProvider;

    private final Provider<ConfigDataProvider> configDataProvider;

    public PresenterModule_ProvideProductDetailPresenterFactory(PresenterModule module, Provider<SignupModel> signupModelProvider, Provider<ConfigDataProvider> configDataProvider) {  
        this.module = module;
        this.signupModelProvider = signupModelProvider;
        this.configDataProvider = configDataProvider;
    }

    @Override 
    public ProductDetailMVP.Presenter get() {  
        // Both providers are asked in argument order on every call, so whether the presenter is
        // new or shared depends on the module and on how the providers are scoped. A null from the
        // module throws NullPointerException with the given message.
        return Preconditions.checkNotNull(module.provideProductDetailPresenter(signupModelProvider.get(), configDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProductDetailMVP.Presenter> create(PresenterModule module, Provider<SignupModel> signupModelProvider, Provider<ConfigDataProvider> configDataProvider) {  
        return new PresenterModule_ProvideProductDetailPresenterFactory(module, signupModelProvider, configDataProvider);
    }
}

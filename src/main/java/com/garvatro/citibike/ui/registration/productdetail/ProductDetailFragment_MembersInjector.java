/*
 * Fills the three injected fields of a ProductDetailFragment from providers handed in at
 * construction. DaggerProductDetailFragmentComponent builds one through create and then calls
 * injectMembers for each fragment. Each injectMembers call asks every provider for a value with
 * get(), so the providers alone decide whether instances are shared between fragments.
 */
package com.garvatro.citibike.ui.registration.productdetail;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.ui.registration.productdetail.mvp.ProductDetailMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailFragment_MembersInjector implements MembersInjector<ProductDetailFragment> {
  /**
   * Providers are only stored here. Nothing is fetched from them until injectMembers runs.
   */
  private final Provider<ProductDetailMVP.Presenter> presenterProvider;

  private final Provider<ConfigDataProvider> configDataProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public ProductDetailFragment_MembersInjector(Provider<ProductDetailMVP.Presenter> presenterProvider, Provider<ConfigDataProvider> configDataProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.presenterProvider = presenterProvider;
    this.configDataProvider = configDataProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  /**
   * Static factory that does the same as the constructor. DaggerProductDetailFragmentComponent
   * calls it with the provider order presenter, config, analytics.
   */
  public static MembersInjector<ProductDetailFragment> create(Provider<ProductDetailMVP.Presenter> presenterProvider, Provider<ConfigDataProvider> configDataProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new ProductDetailFragment_MembersInjector(presenterProvider, configDataProvider, generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(ProductDetailFragment instance) {
    // The null check comes before any provider is consulted, so a null target never triggers a
    // get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in order: presenter, config, analytics. If a provider throws, the fields
    // before it stay set and the ones after it are left untouched.
    instance.presenter = presenterProvider.get();
    instance.configDataProvider = configDataProvider.get();
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}

/*
 * Sets a DiscountFragment's presenter and analytics controller fields from two providers, supplied
 * either through the constructor or through create().
 */
package com.garvatro.citibike.ui.registration.discount;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscountFragment_MembersInjector implements MembersInjector<DiscountFragment> {
  private final Provider<DiscountMVP.Presenter> presenterProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public DiscountFragment_MembersInjector(
      Provider<DiscountMVP.Presenter> presenterProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.presenterProvider = presenterProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<DiscountFragment> create(
      Provider<DiscountMVP.Presenter> presenterProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new DiscountFragment_MembersInjector(presenterProvider, generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(DiscountFragment instance) {
    // A null fragment fails fast, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on both providers at each injection. Whether two fragments share a presenter
    // depends entirely on the provider passed in.
    instance.presenter = presenterProvider.get();
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}

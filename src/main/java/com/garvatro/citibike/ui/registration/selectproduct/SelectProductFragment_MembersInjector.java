/*
 * Injects a SelectProductFragment's presenter field from a Provider supplied at construction, and
 * create is a static shorthand for the constructor. Each injectMembers call asks the provider
 * again, so whether fragments share a presenter depends on that provider.
 */
package com.garvatro.citibike.ui.registration.selectproduct;

import com.garvatro.citibike.ui.registration.selectproduct.mvp.SelectProductMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectProductFragment_MembersInjector implements MembersInjector<SelectProductFragment> {
  private final Provider<SelectProductMVP.Presenter> presenterProvider;

  public SelectProductFragment_MembersInjector(
      Provider<SelectProductMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectProductFragment> create(
      Provider<SelectProductMVP.Presenter> presenterProvider) {
    return new SelectProductFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectProductFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Sets WrenchReportActivity's presenter field from a provider, reading the provider once for each
 * injectMembers call.
 */
package com.garvatro.citibike.ui.wrenchreport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WrenchReportActivity_MembersInjector implements MembersInjector<WrenchReportActivity> {
  private final Provider<WrenchReportMVP.Presenter> presenterProvider;

  public WrenchReportActivity_MembersInjector(Provider<WrenchReportMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WrenchReportActivity> create(Provider<WrenchReportMVP.Presenter> presenterProvider) {
    return new WrenchReportActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WrenchReportActivity instance) {
    // A null activity fails before the provider is read, so no presenter is made for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

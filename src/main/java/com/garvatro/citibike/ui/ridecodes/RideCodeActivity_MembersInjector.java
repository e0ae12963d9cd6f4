/*
 * Sets RideCodeActivity's presenter field from a provider each time injectMembers runs.
 */
package com.garvatro.citibike.ui.ridecodes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideCodeActivity_MembersInjector implements MembersInjector<RideCodeActivity> {
  private final Provider<RideCodeMVP.Presenter> presenterProvider;

  public RideCodeActivity_MembersInjector(Provider<RideCodeMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RideCodeActivity> create(
      Provider<RideCodeMVP.Presenter> presenterProvider) {
    return new RideCodeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RideCodeActivity instance) {
    // A null activity fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written straight to the field, so presenter must stay visible within this package; each call
    // takes a new value from the provider.
    instance.presenter = presenterProvider.get();
  }
}

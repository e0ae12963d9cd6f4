/*
 * Dagger members injector that sets ProfileFragment's presenter from its provider, calling get()
 * once per injectMembers call, so whether the fragment gets a shared or a new presenter is up to
 * that provider. A null fragment throws a NullPointerException and nothing is assigned.
 */
package com.garvatro.citibike.ui.menu;

import com.garvatro.citibike.ui.menu.mvp.ProfileMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfileMVP.Presenter> presenterProvider;

  public ProfileFragment_MembersInjector(Provider<ProfileMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<ProfileMVP.Presenter> presenterProvider) {
    return new ProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

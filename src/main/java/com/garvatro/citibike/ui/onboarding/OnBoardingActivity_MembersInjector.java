/*
 * Fills the onboarding activity's presenter field with one instance taken from the stored provider
 * each time injectMembers runs.
 */
package com.garvatro.citibike.ui.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<OnBoardingMVP.Presenter> presenterProvider;

  public OnBoardingActivity_MembersInjector(Provider<OnBoardingMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(
      Provider<OnBoardingMVP.Presenter> presenterProvider) {
    return new OnBoardingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // A null activity fails right away, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the field directly, so presenter must stay visible to this package, not private.
    instance.presenter = presenterProvider.get();
  }
}

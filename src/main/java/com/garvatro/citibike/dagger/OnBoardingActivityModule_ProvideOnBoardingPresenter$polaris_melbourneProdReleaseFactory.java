/*
 * Supplies the onboarding presenter from OnBoardingActivityModule, which needs no other
 * dependencies. Each get call invokes the module's provider method directly and rejects a null
 * result with a NullPointerException. The create method is a plain static wrapper around the
 * constructor.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.ui.onboarding.OnBoardingMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnBoardingActivityModule_ProvideOnBoardingPresenter$polaris_melbourneProdReleaseFactory implements Factory<OnBoardingMVP.Presenter> {
  private final OnBoardingActivityModule module;

  public OnBoardingActivityModule_ProvideOnBoardingPresenter$polaris_melbourneProdReleaseFactory(
      OnBoardingActivityModule module) {
    this.module = module;
  }

  @Override
  public OnBoardingMVP.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideOnBoardingPresenter$polaris_melbourneProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnBoardingMVP.Presenter> create(OnBoardingActivityModule module) {
    return new OnBoardingActivityModule_ProvideOnBoardingPresenter$polaris_melbourneProdReleaseFactory(module);
  }
}

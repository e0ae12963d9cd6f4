/*
 * Sets the presenter field of a RewardPlanNumberActivity from a provider given at creation,
 * fetching a value on every injectMembers call.
 */
package com.garvatro.citibike.ui.rewardplan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardPlanNumberActivity_MembersInjector implements MembersInjector<RewardPlanNumberActivity> {
  private final Provider<RewardPlanNumberMVP.Presenter> presenterProvider;

  public RewardPlanNumberActivity_MembersInjector(Provider<RewardPlanNumberMVP.Presenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RewardPlanNumberActivity> create(Provider<RewardPlanNumberMVP.Presenter> presenterProvider) {
      return new RewardPlanNumberActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RewardPlanNumberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks presenterProvider again; in this component that runs providePresenter
    // once per inject.
    instance.presenter = presenterProvider.get();
  }
}

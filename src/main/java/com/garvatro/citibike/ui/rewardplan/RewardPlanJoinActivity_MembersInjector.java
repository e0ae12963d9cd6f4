/*
 * Sets the analytics controller on a RewardPlanJoinActivity from a provider fixed at creation;
 * DaggerRewardPlanComponent builds one through create() and calls injectMembers on each inject.
 */
package com.garvatro.citibike.ui.rewardplan;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardPlanJoinActivity_MembersInjector implements MembersInjector<RewardPlanJoinActivity> {
  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public RewardPlanJoinActivity_MembersInjector(Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {  
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<RewardPlanJoinActivity> create(Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
      return new RewardPlanJoinActivity_MembersInjector(generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(RewardPlanJoinActivity instance) {
    // A null activity is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read at injection time, not in the constructor.
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}

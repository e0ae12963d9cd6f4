/*
 * Adapts RewardPlanModule.providePresenter to the Factory interface by holding the module and
 * three providers whose values become its arguments. Each get() resolves all three providers and
 * calls the module once, with no caching here.
 */
package com.garvatro.citibike.ui.rewardplan;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RewardPlanModule_ProvidePresenterFactory implements Factory<RewardPlanNumberMVP.Presenter> {
  private final RewardPlanModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public RewardPlanModule_ProvidePresenterFactory(RewardPlanModule module, Provider<UserPreferences> userPreferencesProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {  
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.interactorProvider = interactorProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override
  public RewardPlanNumberMVP.Presenter get() {
    // Arguments are resolved left to right: user preferences, then the interactor, then the
    // analytics controller. A null from providePresenter becomes a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providePresenter(userPreferencesProvider.get(), interactorProvider.get(), generalAnalyticsControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the given references as they are; a null provider passed here fails only later, when
   * get() calls it.
   */
  public static Factory<RewardPlanNumberMVP.Presenter> create(RewardPlanModule module, Provider<UserPreferences> userPreferencesProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new RewardPlanModule_ProvidePresenterFactory(module, userPreferencesProvider, interactorProvider, generalAnalyticsControllerProvider);
  }
}

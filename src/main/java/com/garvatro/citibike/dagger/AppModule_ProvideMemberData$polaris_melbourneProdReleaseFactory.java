/*
 * Supplies MemberData by combining three dependencies, UserPreferences, MotivateLayerInteractor
 * and TimeProvider, through AppModule's provideMemberData$polaris_melbourneProdRelease method. The
 * providers are kept unresolved and each is asked for a value on every get() call, in the order
 * user preferences, interactor, time. The module's result is checked for null before it is handed
 * back.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.interfaces.TimeProvider;
import com.garvatro.citibike.prefs.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMemberData$polaris_melbourneProdReleaseFactory
    implements Factory<MemberData> {
  private final AppModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  /**
   * Named like the other fields but holds a Provider of TimeProvider, so timeProvider.get() yields
   * a TimeProvider object, not a time value.
   */
  private final Provider<TimeProvider> timeProvider;

  public AppModule_ProvideMemberData$polaris_melbourneProdReleaseFactory(
      AppModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.interactorProvider = interactorProvider;
    this.timeProvider = timeProvider;
  }

  /**
   * A null MemberData from the module raises a NullPointerException instead of being returned.
   */
  @Override
  public MemberData get() {
    return Preconditions.checkNotNull(
        module.provideMemberData$polaris_melbourneProdRelease(
            userPreferencesProvider.get(), interactorProvider.get(), timeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MemberData> create(
      AppModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<TimeProvider> timeProvider) {
    return new AppModule_ProvideMemberData$polaris_melbourneProdReleaseFactory(
        module, userPreferencesProvider, interactorProvider, timeProvider);
  }
}

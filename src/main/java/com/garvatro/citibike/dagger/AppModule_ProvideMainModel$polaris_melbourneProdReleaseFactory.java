/*
 * Supplies the MainMVP.MainModel by passing a UserPreferences instance to AppModule's
 * provideMainModel$polaris_melbourneProdRelease method. The UserPreferences is obtained from its
 * provider when get() runs, not when the factory is built, so each get() uses whatever that
 * provider returns at that moment.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.main.MainMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMainModel$polaris_melbourneProdReleaseFactory
    implements Factory<MainMVP.MainModel> {
  private final AppModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  public AppModule_ProvideMainModel$polaris_melbourneProdReleaseFactory(
      AppModule module, Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Rejects a null model with a NullPointerException carrying the message below.
   */
  @Override
  public MainMVP.MainModel get() {
    return Preconditions.checkNotNull(
        module.provideMainModel$polaris_melbourneProdRelease(userPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as calling the constructor with these arguments.
   */
  public static Factory<MainMVP.MainModel> create(
      AppModule module, Provider<UserPreferences> userPreferencesProvider) {
    return new AppModule_ProvideMainModel$polaris_melbourneProdReleaseFactory(
        module, userPreferencesProvider);
  }
}

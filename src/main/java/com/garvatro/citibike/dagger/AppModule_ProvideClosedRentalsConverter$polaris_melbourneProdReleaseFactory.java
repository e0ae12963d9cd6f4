/*
 * Supplies the ClosedRentalsDeserializer by calling AppModule's
 * provideClosedRentalsConverter$polaris_melbourneProdRelease, handing it UserPreferences wrapped
 * as a lazy value instead of a resolved instance.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.ClosedRentalsDeserializer;
import com.garvatro.citibike.prefs.UserPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideClosedRentalsConverter$polaris_melbourneProdReleaseFactory implements Factory<ClosedRentalsDeserializer> {
  private final AppModule module;
  private final Provider<UserPreferences> userPreferencesProvider;

  public AppModule_ProvideClosedRentalsConverter$polaris_melbourneProdReleaseFactory(AppModule module, Provider<UserPreferences> userPreferencesProvider) {  
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override 
  public ClosedRentalsDeserializer get() {
    // DoubleCheck.lazy defers userPreferencesProvider.get() until the deserializer first asks for
    // the value and then reuses that result within the Lazy, so building the deserializer does not
    // itself create UserPreferences; a null deserializer throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideClosedRentalsConverter$polaris_melbourneProdRelease(DoubleCheck.lazy(userPreferencesProvider)), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClosedRentalsDeserializer> create(AppModule module, Provider<UserPreferences> userPreferencesProvider) {  
    return new AppModule_ProvideClosedRentalsConverter$polaris_melbourneProdReleaseFactory(module, userPreferencesProvider);
  }
}

/*
 * Assembles the GeneralAnalyticsController by passing four dependencies to the module's
 * provideGeneralAnalyticsController. These are an MParticleController, a FirebaseEventHelper, a
 * LocationController and SignUpPreferences, each drawn from its own Provider. The factory stores
 * only the module and the providers, so every get() requests all four again and calls the module
 * again. Whether those dependencies are shared across calls depends on their own bindings.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.MParticleController;
import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.ui.map.LocationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideGeneralAnalyticsControllerFactory implements Factory<GeneralAnalyticsController> {
  private final ControllerModule module;

  private final Provider<MParticleController> mParticleControllerProvider;

  private final Provider<FirebaseEventHelper> firebaseEventHelperProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  public ControllerModule_ProvideGeneralAnalyticsControllerFactory(ControllerModule module, Provider<MParticleController> mParticleControllerProvider, Provider<FirebaseEventHelper> firebaseEventHelperProvider, Provider<LocationController> locationControllerProvider, Provider<SignUpPreferences> signUpPreferencesProvider) {  
    this.module = module;
    this.mParticleControllerProvider = mParticleControllerProvider;
    this.firebaseEventHelperProvider = firebaseEventHelperProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
  }

  @Override
  public GeneralAnalyticsController get() {  
    // Providers are asked in the written order, MParticle first and SignUpPreferences last, so one
    // that throws stops the later ones from being requested. A null controller becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGeneralAnalyticsController(mParticleControllerProvider.get(), firebaseEventHelperProvider.get(), locationControllerProvider.get(), signUpPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each provider type is distinct, so passing them in the wrong order here is a compile error
   * instead of a miswired graph.
   */
  public static Factory<GeneralAnalyticsController> create(ControllerModule module, Provider<MParticleController> mParticleControllerProvider, Provider<FirebaseEventHelper> firebaseEventHelperProvider, Provider<LocationController> locationControllerProvider, Provider<SignUpPreferences> signUpPreferencesProvider) {  
    return new ControllerModule_ProvideGeneralAnalyticsControllerFactory(module, mParticleControllerProvider, firebaseEventHelperProvider, locationControllerProvider, signUpPreferencesProvider);
  }
}

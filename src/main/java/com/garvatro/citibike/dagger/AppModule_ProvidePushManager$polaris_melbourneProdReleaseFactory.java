/*
 * Supplies a PushManager by passing UserPreferences, a FirebaseInteractor and a Context to
 * AppModule's providePushManager$polaris_melbourneProdRelease method. The three providers are held
 * unresolved and each is queried on every get(), so this factory keeps no PushManager between
 * calls.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePushManager$polaris_melbourneProdReleaseFactory
    implements Factory<PushManager> {
  private final AppModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FirebaseInteractor> firebaseInteractorProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePushManager$polaris_melbourneProdReleaseFactory(
      AppModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FirebaseInteractor> firebaseInteractorProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.firebaseInteractorProvider = firebaseInteractorProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers are read in argument order: user preferences, then the Firebase interactor, then the
   * Context. If the module returns null, checkNotNull throws NullPointerException with the message
   * below.
   */
  @Override
  public PushManager get() {
    return Preconditions.checkNotNull(
        module.providePushManager$polaris_melbourneProdRelease(
            userPreferencesProvider.get(), firebaseInteractorProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory from the module and the three providers, in the constructor's order.
   */
  public static Factory<PushManager> create(
      AppModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FirebaseInteractor> firebaseInteractorProvider,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePushManager$polaris_melbourneProdReleaseFactory(
        module, userPreferencesProvider, firebaseInteractorProvider, contextProvider);
  }
}

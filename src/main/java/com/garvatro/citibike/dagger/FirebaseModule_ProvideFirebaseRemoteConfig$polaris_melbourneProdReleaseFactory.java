/*
 * Supplies FirebaseRemoteConfig by calling FirebaseModule on every get(); the factory holds only
 * the module and keeps no instance of its own.
 */
package com.garvatro.citibike.dagger;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseRemoteConfig$polaris_melbourneProdReleaseFactory
    implements Factory<FirebaseRemoteConfig> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseRemoteConfig$polaris_melbourneProdReleaseFactory(
      FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // A null from the module throws NullPointerException with this message instead of being
    // returned to the caller.
    return Preconditions.checkNotNull(
        module.provideFirebaseRemoteConfig$polaris_melbourneProdRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseRemoteConfig> create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseRemoteConfig$polaris_melbourneProdReleaseFactory(module);
  }
}

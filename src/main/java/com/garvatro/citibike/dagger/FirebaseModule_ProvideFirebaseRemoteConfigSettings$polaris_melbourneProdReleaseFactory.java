/*
 * Supplies FirebaseRemoteConfigSettings by asking FirebaseModule on each get(). The factory holds
 * only the module, so whether the settings object is shared is up to the module.
 */
package com.garvatro.citibike.dagger;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseRemoteConfigSettings$polaris_melbourneProdReleaseFactory
    implements Factory<FirebaseRemoteConfigSettings> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseRemoteConfigSettings$polaris_melbourneProdReleaseFactory(
      FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfigSettings get() {
    // Null settings from the module throw NullPointerException with this message rather than being
    // handed on to the caller.
    return Preconditions.checkNotNull(
        module.provideFirebaseRemoteConfigSettings$polaris_melbourneProdRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseRemoteConfigSettings> create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseRemoteConfigSettings$polaris_melbourneProdReleaseFactory(
        module);
  }
}

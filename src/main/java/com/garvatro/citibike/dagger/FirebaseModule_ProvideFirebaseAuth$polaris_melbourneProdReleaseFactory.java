/*
 * Supplies FirebaseAuth by asking FirebaseModule again on every get(), so any sharing of one
 * instance rests on the module or the component, not on this class.
 */
package com.garvatro.citibike.dagger;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the FirebaseAuth instance from FirebaseModule.
 */
public final class FirebaseModule_ProvideFirebaseAuth$polaris_melbourneProdReleaseFactory implements Factory<FirebaseAuth> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseAuth$polaris_melbourneProdReleaseFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    // A null from the module throws NullPointerException here, at injection time, instead of
    // leaving a null field in the object being built.
    return Preconditions.checkNotNull(
        module.provideFirebaseAuth$polaris_melbourneProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAuth> create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseAuth$polaris_melbourneProdReleaseFactory(module);
  }
}

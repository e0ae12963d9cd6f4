/*
 * Supplies the FirebaseDatabase by asking FirebaseModule on every get(), keeping no instance
 * itself.
 */
package com.garvatro.citibike.dagger;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

public final class FirebaseModule_ProvideDatabase$polaris_melbourneProdReleaseFactory
    implements Factory<FirebaseDatabase> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideDatabase$polaris_melbourneProdReleaseFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDatabase get() {
    // Unlike the remote config factories, this passes the result through without a null check, so
    // a null database reaches the caller.
    return module.provideDatabase$polaris_melbourneProdRelease();
  }

  public static Factory<FirebaseDatabase> create(FirebaseModule module) {
    return new FirebaseModule_ProvideDatabase$polaris_melbourneProdReleaseFactory(module);
  }
}

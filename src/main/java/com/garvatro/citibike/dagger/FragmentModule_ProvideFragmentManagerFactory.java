/*
 * Supplies a FragmentManager by asking FragmentModule on each get(), with no caching.
 */
package com.garvatro.citibike.dagger;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

public final class FragmentModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final FragmentModule module;

  public FragmentModule_ProvideFragmentManagerFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // Returned without a null check, so whatever the module gives, null included, goes straight to
    // the caller.
    return module.provideFragmentManager();
  }

  public static Factory<FragmentManager> create(FragmentModule module) {
    return new FragmentModule_ProvideFragmentManagerFactory(module);
  }
}

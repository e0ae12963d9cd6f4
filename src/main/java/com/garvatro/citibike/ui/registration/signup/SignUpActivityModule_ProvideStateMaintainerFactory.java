/*
 * Adapts SignUpActivityModule's state-maintainer method into a Dagger Factory by pairing the
 * module with a FragmentManager provider. The constructor and create() only store both references.
 * Nothing is requested until get(), which asks the module again on each call without caching the
 * result.
 */
package com.garvatro.citibike.ui.registration.signup;

import android.support.v4.app.FragmentManager;

import com.garvatro.citibike.StateMaintainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The FragmentManager is fetched on every get(), so each StateMaintainer uses whatever manager the
 * provider returns at that moment.
 */
public final class SignUpActivityModule_ProvideStateMaintainerFactory implements Factory<StateMaintainer> {
  private final SignUpActivityModule module;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public SignUpActivityModule_ProvideStateMaintainerFactory(SignUpActivityModule module, Provider<FragmentManager> fragmentManagerProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public StateMaintainer get() {
    // The manager provider is resolved before the module is called. A null StateMaintainer from
    // the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideStateMaintainer(fragmentManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateMaintainer> create(SignUpActivityModule module, Provider<FragmentManager> fragmentManagerProvider) {
    return new SignUpActivityModule_ProvideStateMaintainerFactory(module, fragmentManagerProvider);
  }
}

/*
 * Supplies a StateMaintainer by taking a FragmentManager from its provider and passing it to the
 * module's provide method, checking the result for null. The provider is read only when get()
 * runs, not when the factory is built.
 */
package com.garvatro.citibike.ui.registration.purchase;

import android.support.v4.app.FragmentManager;

import com.garvatro.citibike.StateMaintainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseActivityModule_ProvideStateMaintainerFactory implements Factory<StateMaintainer> {
  private final PurchaseActivityModule module;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public PurchaseActivityModule_ProvideStateMaintainerFactory(PurchaseActivityModule module, Provider<FragmentManager> fragmentManagerProvider) {  
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  /**
   * The FragmentManager is requested again on each call, before the module runs; a null module
   * result throws NullPointerException with the message below.
   */
  @Override
  public StateMaintainer get() {  
    return Preconditions.checkNotNull(
        module.provideStateMaintainer(fragmentManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateMaintainer> create(PurchaseActivityModule module, Provider<FragmentManager> fragmentManagerProvider) {  
    return new PurchaseActivityModule_ProvideStateMaintainerFactory(module, fragmentManagerProvider);
  }
}

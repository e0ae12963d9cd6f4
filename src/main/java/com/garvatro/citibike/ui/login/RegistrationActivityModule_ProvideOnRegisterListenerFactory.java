/*
 * Hands Dagger the OnRegisterListener from RegistrationActivityModule.provideOnRegisterListener(),
 * asking the module again on every get(); a null result throws a NullPointerException with the
 * message below instead of reaching the injected field.
 */
package com.garvatro.citibike.ui.login;

import com.garvatro.citibike.interfaces.OnRegisterListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationActivityModule_ProvideOnRegisterListenerFactory implements Factory<OnRegisterListener> {
  private final RegistrationActivityModule module;

  public RegistrationActivityModule_ProvideOnRegisterListenerFactory(RegistrationActivityModule module) {
    this.module = module;
  }

  @Override
  public OnRegisterListener get() {
    return Preconditions.checkNotNull(
        module.provideOnRegisterListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that builds the factory around one module instance.
   */
  public static Factory<OnRegisterListener> create(RegistrationActivityModule module) {
    return new RegistrationActivityModule_ProvideOnRegisterListenerFactory(module);
  }
}

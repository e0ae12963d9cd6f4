/*
 * Turns SignUpActivityModule's address-wrapper method into a Dagger Factory. Construction through
 * create() or the constructor only keeps the module. The module is consulted on each get(), with
 * no caching in between.
 */
package com.garvatro.citibike.ui.registration.signup;

import com.garvatro.citibike.ui.registration.signup.createaddress.CreateAddressFragmentWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CreateAddressFragmentWrapper from the activity module, which returns the activity itself.
 */
public final class SignUpActivityModule_ProvideCreateAddressFragmentWrapperFactory implements Factory<CreateAddressFragmentWrapper> {
  private final SignUpActivityModule module;

  public SignUpActivityModule_ProvideCreateAddressFragmentWrapperFactory(SignUpActivityModule module) {
    this.module = module;
  }

  @Override
  public CreateAddressFragmentWrapper get() {
    // A null result throws NullPointerException at this point, so a consumer never receives null.
    return Preconditions.checkNotNull(
        module.provideCreateAddressFragmentWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateAddressFragmentWrapper> create(SignUpActivityModule module) {
    return new SignUpActivityModule_ProvideCreateAddressFragmentWrapperFactory(module);
  }
}

/*
 * Exposes SignUpActivityModule's password-wrapper method as a Dagger Factory. The module is stored
 * at construction and asked again on every get(), so this class holds no wrapper of its own.
 */
package com.garvatro.citibike.ui.registration.signup;

import com.garvatro.citibike.ui.registration.signup.createpassword.CreatePasswordFragmentWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CreatePasswordFragmentWrapper from the activity module, which returns the activity itself.
 */
public final class SignUpActivityModule_ProvideCreatePasswordFragmentWrapperFactory implements Factory<CreatePasswordFragmentWrapper> {
  private final SignUpActivityModule module;

  public SignUpActivityModule_ProvideCreatePasswordFragmentWrapperFactory(SignUpActivityModule module) {
    this.module = module;
  }

  @Override
  public CreatePasswordFragmentWrapper get() {
    // A module that returns null makes this get() throw NullPointerException rather than return
    // it.
    return Preconditions.checkNotNull(
        module.provideCreatePasswordFragmentWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreatePasswordFragmentWrapper> create(SignUpActivityModule module) {
    return new SignUpActivityModule_ProvideCreatePasswordFragmentWrapperFactory(module);
  }
}

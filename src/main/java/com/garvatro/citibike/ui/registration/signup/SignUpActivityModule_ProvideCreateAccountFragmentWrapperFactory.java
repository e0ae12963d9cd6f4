/*
 * Wraps one provides method of SignUpActivityModule as a Dagger Factory, so a component can ask
 * for the create-account wrapper on demand. The constructor and create() only store the module.
 * get() calls the module on every request and keeps nothing.
 */
package com.garvatro.citibike.ui.registration.signup;

import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountFragmentWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CreateAccountFragmentWrapper from the activity module, which returns the activity itself.
 */
public final class SignUpActivityModule_ProvideCreateAccountFragmentWrapperFactory implements Factory<CreateAccountFragmentWrapper> {
  private final SignUpActivityModule module;

  public SignUpActivityModule_ProvideCreateAccountFragmentWrapperFactory(SignUpActivityModule module) {
    this.module = module;
  }

  @Override
  public CreateAccountFragmentWrapper get() {
    // A null from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(
        module.provideCreateAccountFragmentWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateAccountFragmentWrapper> create(SignUpActivityModule module) {
    return new SignUpActivityModule_ProvideCreateAccountFragmentWrapperFactory(module);
  }
}
